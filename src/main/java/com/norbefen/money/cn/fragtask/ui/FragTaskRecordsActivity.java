/*
 * Shows a paged list of fragment-task records with pull-to-refresh and load-more. The adapter is
 * built with an empty list in the constructor and attached in onCreate. Both refresh callbacks
 * feed onLoadFinish, which fetches ten records on an IO thread and applies the response on the
 * main thread. A null cursor means start over and clear the adapter, while a record id means
 * append after that record. Each subscription is kept in a CompositeDisposable that onDestroy
 * disposes, and the back button is the only click handled.
 */
package com.norbefen.money.cn.fragtask.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.fragtask.api.bean.FragRecords;
import com.norbefen.money.cn.fragtask.api.bean.GetFragRecordsResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import app.telemetry.DisposableUtils;
import app.telemetry.FragRecordsAdapter;
import app.telemetry.FragTaskRepository;
import app.telemetry.IoScheduler;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import shared.common.core.util.LoadMoreCallback;
import app.telemetry.MainScheduler;
import app.telemetry.Preconditions2;
import app.telemetry.RecordsClickAdvice;
import shared.common.core.util.RefreshHost;
import shared.common.core.util.RefreshCallback;
import app.telemetry.StringDecryptor;
import app.telemetry.UiHelper;

public final class FragTaskRecordsActivity extends BaseScreen implements View.OnClickListener {
    private static JoinPoint2.StaticPart ajc$tjp_0 = null;
    public static final Companion Companion;
    private HashMap viewCache7;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FragRecordsAdapter adapter;

    static {
        ajc$preClinit();
        Companion = new Companion(null);
    }

    /**
     * Delegates to the companion, which ignores a null context.
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory;
        ajc$tjp_0 = (factory = new JoinPointFactory("FragTaskRecordsActivity.kt", FragTaskRecordsActivity.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskRecordsActivity",
                "android.view.View", "", "", "void"), 45);
    }

    @Override
    public View findView(int id) {
        if (viewCache7 == null) {
            viewCache7 = new HashMap<>();
        }
        View view = (View) viewCache7.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache7.put(id, view);
        }
        return view;
    }

    /**
     * The adapter is created here, before onCreate, so getAdapter and the refresh callbacks can
     * use it at any later point. Its list starts empty.
     */
    public FragTaskRecordsActivity() {
        Context context = this;
        ArrayList<FragRecords> list = new ArrayList<>();
        adapter = new FragRecordsAdapter(context, list);
    }

    /**
     * Static accessor that lets the anonymous callbacks reach the private adapter.
     */
    public static final FragRecordsAdapter getAdapter(FragTaskRecordsActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_task_records);
        ImmersionBar bar = ImmersionBar.with(this);
        Preconditions2.checkNotNullExpression(bar, StringDecryptor.decrypt(""));
        bar.statusBarColorInt(Color.parseColor(StringDecryptor.decrypt("")));
        bar.fitsSystemWindows(true);
        bar.statusBarDarkFont(true);
        bar.init();
        // Listeners are registered before the adapter is attached. The list stays empty until a
        // refresh or load-more callback calls onLoadFinish.
        initListeners();
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        Preconditions2.checkNotNullExpression(recyclerView, StringDecryptor.decrypt(""));
        recyclerView.setAdapter(adapter);
        SmartRefreshLayout layout = (SmartRefreshLayout) findView(R.id.sr_step_history_refresh);
        if (layout != null) {
            layout.cbe();
        }
    }

    /**
     * Only a click whose view id is iv_back closes the activity. A null view gives a null id and
     * does nothing.
     */
    public static final void onClick_aroundBody0(FragTaskRecordsActivity activity, View view, JoinPoint2 joinPoint) {
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        if (viewId != null && viewId.intValue() == R.id.iv_back) {
            activity.finish();
        }
    }

    // The click body runs through the click aspect.
    @Override
    public void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new RecordsClickAdvice(args).linkClosureAndJoinPoint(69648));
    }

    private final void initListeners() {
        ImageView backView = (ImageView) findView(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }
        SmartRefreshLayout layout = (SmartRefreshLayout) findView(R.id.sr_step_history_refresh);
        if (layout != null) {
            // A refresh always reloads from the start by passing a null cursor.
            layout.caz(new RefreshCallback() {
                @Override
                public final void onRefresh(RefreshHost refreshLayout) {
                    Preconditions2.checkNotNullParameter(refreshLayout, StringDecryptor.decrypt(""));
                    FragTaskRecordsActivity.this.onLoadFinish(null);
                }
            });
        }
        SmartRefreshLayout layout1 = (SmartRefreshLayout) findView(R.id.sr_step_history_refresh);
        if (layout1 != null) {
            layout1.caz(new LoadMoreCallback() {
                @Override
                public final void onLoadMore(RefreshHost refreshLayout) {
                    Preconditions2.checkNotNullParameter(refreshLayout, StringDecryptor.decrypt(""));
                    FragTaskRecordsActivity activity = FragTaskRecordsActivity.this;
                    // The id of the last loaded record is the cursor for the next page. If
                    // getLast() returns null, the cursor is null and load-more behaves like a
                    // refresh, clearing the list.
                    FragRecords records = FragTaskRecordsActivity.getAdapter(activity).getLast();
                    activity.onLoadFinish(records != null ? Long.valueOf(records.getId()) : null);
                }
            });
        }
    }

    // Loads a page of records; a null cursor starts from the first page.
    public final void onLoadFinish(Long records) {
        CompositeDisposable disposables1 = this.disposables;
        // Asks for 10 records after the given cursor. subscribeOn moves the request onto the IO
        // scheduler, and observeOn brings both callbacks back to the main thread, where the views
        // are touched.
        Disposable disposable = FragTaskRepository.INSTANCE.getFragRecords(10L, records)
                .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                handleResponse((GetFragRecordsResp) o);
            }

            public final void handleResponse(GetFragRecordsResp resp) {
                // A null response leaves the list, the empty view and the layout untouched.
                if (resp != null) {
                    SmartRefreshLayout layout = (SmartRefreshLayout) FragTaskRecordsActivity.this.findView(R.id.sr_step_history_refresh);
                    if (layout != null) {
                        layout.cay(0);
                    }
                    SmartRefreshLayout layout1 = (SmartRefreshLayout) FragTaskRecordsActivity.this.findView(R.id.sr_step_history_refresh);
                    if (layout1 != null) {
                        layout1.caz(0);
                    }
                    SmartRefreshLayout layout2 = (SmartRefreshLayout) FragTaskRecordsActivity.this.findView(R.id.sr_step_history_refresh);
                    if (layout2 != null) {
                        // Passes the negation of isOver: false when the pagination reports the
                        // last page, otherwise true.
                        layout2.cbe(!resp.getPagination().getIsOver());
                    }
                    // Clearing only for a null cursor makes a refresh replace the list while a
                    // load-more appends. Example: with 10 records shown, a load-more returning 4
                    // leaves 14, while a refresh returning 10 leaves 10.
                    if (records == null) {
                        FragTaskRecordsActivity.getAdapter(FragTaskRecordsActivity.this).clear();
                    }
                    FragTaskRecordsActivity.getAdapter(FragTaskRecordsActivity.this).addRecords(resp.getRecords());
                    // The empty view is updated after the add, so it reflects the merged list and
                    // not just this page.
                    LinearLayout emptyLayout = (LinearLayout) FragTaskRecordsActivity.this.findView(R.id.ll_empty);
                    if (emptyLayout != null) {
                        ViewKt.setVisible(emptyLayout,
                                FragTaskRecordsActivity.getAdapter(FragTaskRecordsActivity.this).isEmpty());
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }

            // On failure the stack trace is printed and cay(0) and caz(0) are called as on
            // success, but the adapter and the empty view keep their earlier contents.
            public final void handleError(Throwable e) {
                e.printStackTrace();
                SmartRefreshLayout layout = (SmartRefreshLayout) FragTaskRecordsActivity.this.findView(R.id.sr_step_history_refresh);
                if (layout != null) {
                    layout.cay(0);
                }
                SmartRefreshLayout layout1 = (SmartRefreshLayout) FragTaskRecordsActivity.this.findView(R.id.sr_step_history_refresh);
                if (layout1 != null) {
                    layout1.caz(0);
                }
            }
        });
        Preconditions2.checkNotNullExpression(disposable, StringDecryptor.decrypt(""));
        // Tracking the subscription lets onDestroy dispose it, so a response that arrives after
        // the activity is gone does not reach its views.
        DisposableUtils.add(disposables1, disposable);
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy(), so no pending callback runs against views that are
        // being torn down.
        disposables.dispose();
        super.onDestroy();
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is skipped; otherwise the activity starts with an empty array of extras.
         */
        public final void start(Context context) {
            if (context != null) {
                UiHelper.startActivityWithExtras(context, FragTaskRecordsActivity.class, new Pair[0]);
            }
        }
    }
}
