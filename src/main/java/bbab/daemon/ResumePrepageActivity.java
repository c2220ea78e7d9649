package bbab.daemon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.daltedex.business.R;
import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;
import com.daltedex.business.func.material.resume.ResumeMaterial;
import com.eldedor.android.mediation.api.ISplashListener;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import app.telemetry.AdManager2;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.DeviceInfo4;
import io.reactivex.disposables.Disposable;
import app.telemetry.EventLogger;
import app.telemetry.IoScheduler;
import app.telemetry.LaunchActivity;
import app.telemetry.MainScheduler;
import io.reactivex.Observable;
import app.telemetry.PageProvider;

public final class ResumePrepageActivity extends LaunchActivity {
    private ViewGroup adContainer;
    private Disposable countdownDisposable;
    private long totalDurationMillis;
    private long remainingMillis;
    private boolean resumed;
    private boolean adPresented;
    public static final Launcher Companion = new Launcher(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bbase_activity_resume_prepage);
        overridePendingTransition(0, 0);
        ResumeMaterial material = bbase.materials().getResumeMaterial();
        this.totalDurationMillis = material.getDurationMillis();
        this.remainingMillis = this.totalDurationMillis;
        ResumeMaterial material2 = bbase.materials().getResumeMaterial();
        PageProvider pageProvider = material2.getPageProvider();
        Fragment fragment = pageProvider != null ? pageProvider.getFragment() : null;
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
            ResumeMaterial material3 = bbase.materials().getResumeMaterial();
            if (material3.isAdEnabled()) {
                EventLogger eventLogger = bbase.eventLogger();
                ResumeMaterial material4 = bbase.materials().getResumeMaterial();
                AccountConfig.MaterialBean materialBean = material4.getMaterialBean();
                eventLogger.reportEvent(materialBean.getDavinciId());
                loadAdWhenStarted(fragment);
            }
        }
    }

    // Shows the splash ad inside the fragment's container once the fragment has started.
    private final void loadAdWhenStarted(Fragment fragment) {
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            private boolean started;

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public final void onStart() {
                if (this.started) {
                    return;
                }
                this.started = true;
                ResumeMaterial material = bbase.materials().getResumeMaterial();
                PageProvider pageProvider = material.getPageProvider();
                int tabIndex = pageProvider != null ? pageProvider.getTabIndex() : -1;
                View view = fragment.getView();
                View containerView = view != null ? view.findViewById(tabIndex) : null;
                ResumePrepageActivity.this.adContainer = (ViewGroup) containerView;
                ResumeMaterial material2 = bbase.materials().getResumeMaterial();
                if (material2.isAdEnabled() && ResumePrepageActivity.this.adContainer != null) {
                    ViewGroup viewGroup = ResumePrepageActivity.this.adContainer;
                    if (viewGroup != null) {
                        viewGroup.setVisibility(0);
                    }
                    ResumePrepageActivity.this.adPresented = false;
                    ResumeMaterial material3 = bbase.materials().getResumeMaterial();
                    AccountConfig.MaterialBean materialBean = material3.getMaterialBean();
                    final int davinciId = materialBean.getDavinciId();
                    final String md5Hex = DeviceInfo4.md5Hex(bbase.instanceId() + getClass().getName() + System.currentTimeMillis());
                    AdManager2 adManager = bbase.adManager();
                    ResumePrepageActivity activity = ResumePrepageActivity.this;
                    adManager.requestSplash(davinciId, md5Hex, activity, activity.adContainer, new ISplashListener() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onClick() {
                            bbase.eventLogger().reportClicked(davinciId, new HashMap<>(), md5Hex, null);
                            if (ResumePrepageActivity.this.isFinishing()) {
                                return;
                            }
                            ResumePrepageActivity.this.finish();
                        }

                        @Override
                        public void onSkipOrFinish() {
                            ResumePrepageActivity.this.finish();
                        }

                        @Override
                        public void onPresent() {
                            bbase.eventLogger().reportFillResult(davinciId, new HashMap<>(), md5Hex, null);
                            ResumePrepageActivity.this.adPresented = true;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        startCountdown();
    }

    // Counts down in 100 ms ticks; when time runs out the page closes unless an ad is showing.
    private final void startCountdown() {
        this.countdownDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS).take(this.remainingMillis, TimeUnit.MILLISECONDS).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) {
                onTick(l.longValue());
            }

            public final void onTick(long j) {
                ResumePrepageActivity.this.remainingMillis = ResumePrepageActivity.this.totalDurationMillis - (100 * j);
                ResumeMaterial material = bbase.materials().getResumeMaterial();
                if (material.getProgressListener() != null && j % 10 == 0) {
                    ResumeMaterial material2 = bbase.materials().getResumeMaterial();
                    material2.getProgressListener().onProgress(100 * j);
                }
            }
        }, ErrorPrinter.INSTANCE, new Action() {
            @Override
            public final void run() {
                boolean wasResumed = ResumePrepageActivity.this.resumed;
                if (!ResumePrepageActivity.this.adPresented) {
                    ViewGroup container = ResumePrepageActivity.this.adContainer;
                    if (container != null) {
                        container.setVisibility(4);
                    }
                    ResumePrepageActivity.this.finish();
                }
                if (wasResumed) {
                    bbase.materials().getResumeMaterial().onClosed();
                    bbase.materials().getResumeMaterial().reload();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.countdownDisposable = null;
        }
    }

    @Override
    public void onBackPressed() {
        ResumeMaterial material = bbase.materials().getResumeMaterial();
        if (material.isBackBlocked()) {
            return;
        }
        super.onBackPressed();
        bbase.materials().getResumeMaterial().onClosed();
        bbase.materials().getResumeMaterial().reload();
    }

    @Override
    public void finish() {
        super.finish();
        bbase.materials().getResumeMaterial().lastFinishedAt = System.currentTimeMillis();
    }

    public static final void start(Context context) {
        Companion.start(context);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, ResumePrepageActivity.class);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
