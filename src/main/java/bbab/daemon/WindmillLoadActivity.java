/*
 * Shows a popup ad material for the id passed in the intent, with a loading view meanwhile and a
 * failure view offering close and retry when no material arrives. startLoad requests the material
 * from MediationFacade and arms a 2-second show timer plus an optional give-up timer. The popup
 * appears only once both the show timer has fired and the request has finished, whichever comes
 * last. The flags shared by timers and callbacks are reset on each attempt, lifecycle events go to
 * the listener in MediationHolder, and the activity finishes once stopped or after showing.
 */
package bbab.daemon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.daltedex.tark.windmill.R;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;

import app.telemetry.MediationFacade;
import app.telemetry.MediationHolder;
import app.telemetry.StringDecryptor;

/**
 * 直接 show material，如果没取到，展示 UI，手动 try
 */
public class WindmillLoadActivity extends Activity{
    /**
     * Intent extra keys read in onCreate; a positive material id must be supplied or the activity
     * ends at once.
     */
    public static final String EXTRA_MATERIAL_ID = StringDecryptor.decode("");
    public static final String EXTRA_DELAY_SECONDS = StringDecryptor.decode("");

    private Context appContext;
    private Handler handler;

    private View rainingView;
    private View loadFailView;
    private View closeButton;
    private View tryAgainButton;
    private int materialId = 0;
    /**
     * Seconds before giving up; zero or less arms no give-up timer.
     */
    private int delaySeconds = 0;

    /**
     * Set once a popup has been shown; releaseResources uses it to decide whether to clear the
     * mediation listener.
     */
    private boolean popupShown = false;
    private IPopupMaterial popupMaterial;

    private boolean loadFinished = false;
    private boolean timeoutReached = false;
    private boolean stopped;

    /**
     * Fires 2 s after each load starts. It and the load callbacks each check the other's flag, so
     * whichever comes second acts: a request finishing at 0.5 s waits for this at 2 s, while one
     * finishing at 3 s is shown by its own callback.
     */
    private Runnable showTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutReached = true;
            if (loadFinished) {
                if (popupMaterial != null) {
                    showPopup();
                } else {
                    showFailView();
                }
            }
        }
    };

    private Runnable failTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Gives up only when no usable material is in hand; a finished load with a material is
            // left to the show timer.
            if (!loadFinished || popupMaterial == null) {
                giveUp();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0,0);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (null != intent) {
            materialId = intent.getIntExtra(EXTRA_MATERIAL_ID, 0);
            delaySeconds = intent.getIntExtra(EXTRA_DELAY_SECONDS, 0);
        }

        // A missing or non-positive material id ends the activity before any view or handler is
        // set up.
        if (materialId <= 0) {
            if (!this.isFinishing()) {
                finish();
                return;
            }
        }
        
        appContext = getApplicationContext();
        // The handler uses the main looper, so the timer runnables run on the UI thread and may
        // change view visibility.
        handler = new Handler(appContext.getMainLooper());

        setContentView(R.layout.activity_lucky_windmill_load);

        rainingView = findViewById(R.id.raining_view);
        loadFailView = findViewById(R.id.load_fail_view);
        closeButton = findViewById(R.id.btn_fail_close);
        tryAgainButton = findViewById(R.id.btn_try_again);

        closeButton.setOnClickListener(new FailCloseClickListener(this));
        tryAgainButton.setOnClickListener(new TryAgainClickListener(this));
        if (MediationHolder.getListener() != null) {
            MediationHolder.getListener().onShown();
        }

        startLoad();
    }

    @Override
    protected void onStart() {
        super.onStart();

        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Any stop cancels both timers, ends the request and finishes; the stopped flag also makes
        // a later showPopup return early.
        stopped = true;
        releaseResources();
        finish();
    }

    private void releaseResources() {
        handler.removeCallbacks(showTimeoutRunnable);
        handler.removeCallbacks(failTimeoutRunnable);
        MediationFacade.finishRequest2(materialId);
        if (MediationHolder.getListener() != null) {
            MediationHolder.getListener().onDismissed();
            // After a popup was shown the listener is kept so the popup's click and close
            // callbacks can still reach it; otherwise it is cleared here.
            if (!popupShown) {
                MediationHolder.setListener(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        releaseResources();
    }

    /**
     * Shared by onCreate and the retry button: it resets the flags, cancels timers left from an
     * earlier attempt and sends a new request. popupMaterial is not reset, so a material fetched
     * earlier and not yet shown can still be used.
     */
    final void startLoad() {
        popupShown = false;
        loadFinished = false;
        timeoutReached = false;

        handler.removeCallbacks(showTimeoutRunnable);
        handler.removeCallbacks(failTimeoutRunnable);

        handler.postDelayed(showTimeoutRunnable, 2000);
        if (delaySeconds > 0) {
            // Seconds become milliseconds here, so a delay of 5 arms the timer for 5000 ms.
            handler.postDelayed(failTimeoutRunnable, delaySeconds * 1000);
        }

        rainingView.setVisibility(View.VISIBLE);
        loadFailView.setVisibility(View.GONE);

        MediationFacade.requestMaterial2(materialId, new LoadMaterialCallBack() {
            @Override
            public void onFinished() {
                loadFinished = true;
                IPopupMaterial pm = MediationFacade.fetchPopupMaterial2(materialId);
                // A null fetch keeps any material already held instead of overwriting it.
                if (pm != null) {
                    popupMaterial = pm;
                }
                if (timeoutReached) {
                    if (popupMaterial != null) {
                        showPopup();
                    } else {
                        showFailView();
                    }
                }
            }

            @Override
            public void onFailed() {
                loadFinished = true;
                if (timeoutReached) {
                    showFailView();
                }
            }
        });
    }

    private void showFailView() {
        handler.removeCallbacks(showTimeoutRunnable);
        handler.removeCallbacks(failTimeoutRunnable);

        rainingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.VISIBLE);
    }

    private void giveUp() {
        handler.removeCallbacks(showTimeoutRunnable);
        handler.removeCallbacks(failTimeoutRunnable);

        MediationFacade.finishRequest2(materialId);

        showFailView();
    }

    private void showPopup() {
        // Nothing is shown once the activity has stopped, before the show timer has fired, or
        // without a material.
        if (stopped == true) {
            return;
        } else if (!timeoutReached || popupMaterial == null) {
            return;
        }

        handler.removeCallbacks(failTimeoutRunnable);

        try {
            popupMaterial.setOnMaterialClickListener(new OnMaterialClickListener() {
                @Override
                public void onMaterialClick() {
                    if (MediationHolder.getListener() != null) {
                        MediationHolder.getListener().onClicked();
                    }
                }
            });
            popupMaterial.setOnMaterialCloseListener(new OnMaterialCloseListener() {
                @Override
                public void onMaterialClose() {
                    if (MediationHolder.getListener() != null) {
                        MediationHolder.getListener().onFailed();
                        MediationHolder.setListener(null);
                    }
                }
            });
            popupMaterial.showAsPopup();
            // The material is dropped after one showing so a later call cannot show it again.
            popupMaterial = null;
            popupShown = true;
            if (MediationHolder.getListener() != null) {
                MediationHolder.getListener().onLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The activity finishes after any attempt to show, including one that threw.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0); // no finish transition
    }
}
