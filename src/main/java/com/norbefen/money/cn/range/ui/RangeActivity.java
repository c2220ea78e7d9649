/*
 * Shows a screen that hosts a RangeFragment in a container view, after making the status bar
 * transparent with light icons. The id passed in the launching intent is kept in extraValue,
 * handed to the fragment when the fragment is first created, and sent to the analytics tracker
 * together with the current login state. RangeLauncher.launch is the entry point that builds that
 * intent. Pressing back runs the default handling first and then logs an event. findView caches
 * view lookups by id.
 */
package com.norbefen.money.cn.range.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.AnalyticsTracker5;
import app.telemetry.BaseScreen;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.UserSession;

public final class RangeActivity extends BaseScreen {

    /**
     * Id from the launching intent; null when the extra is absent, which is why onCreate
     * substitutes a fallback before logging.
     */
    private String extraValue;

    public static final RangeLauncher Companion = new RangeLauncher(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_range);
        // The bar settings only take effect once init() is called at the end of this chain.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        Preconditions2.checkNotNull(mImmersionBar, StringDecryptor.decode(""));
        mImmersionBar.transparentStatusBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
        this.extraValue = this.getIntent().getStringExtra(StringDecryptor.decode(""));
        // Only add the fragment on first creation; after recreation the FragmentManager restores
        // the existing fragment, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            FragmentManager manager = this.getSupportFragmentManager();
            Preconditions2.checkNotNull(manager, StringDecryptor.decode(""));
            FragmentTransaction transaction = manager.beginTransaction();
            Preconditions2.checkNotNull(transaction, StringDecryptor.decode(""));
            transaction.replace(com.daltedex.ads.naga.R.id.container, (Fragment) RangeFragment.Companion.newInstance(StringDecryptor.decode(""), this.extraValue));
            // commitNow applies the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            transaction.commitNow();
        }

        String value = this.extraValue;
        // Fallback so the tracker is never given a null label when the intent carried no id.
        if (value == null) {
            value = StringDecryptor.decode("");
        }
        AnalyticsTracker5.INSTANCE.logBoolAction(UserSession.INSTANCE.isLoggedIn(), value);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsTracker5.INSTANCE.logValidatedEvent(StringDecryptor.decode(""));
    }

    /**
     * Map from view id to view, created lazily on the first findView call.
     */
    private HashMap viewCache70;

    @Override
    public View findView(int id) {
        if (viewCache70 == null) {
            viewCache70 = new HashMap();
        }

        View view = (View) viewCache70.get(id);
        // A lookup that returns null is stored as null, so the next call for that id queries
        // findViewById again.
        if (view == null) {
            view = findViewById(id);
            viewCache70.put(id, view);
        }

        return view;
    }

    public static final class RangeLauncher {
        private RangeLauncher() {
        }

        public RangeLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The id must be non-null; a null context silently skips starting the screen.
         */
        public final void launch(Context context, String vrId) {
            Preconditions2.checkParameterIsNotNull(vrId, StringDecryptor.decode(""));
            if (context != null) {
                Intent intent = new Intent(context, RangeActivity.class);
                intent.putExtra(StringDecryptor.decode(""), vrId);
                context.startActivity(intent);
            }
        }
    }
}
