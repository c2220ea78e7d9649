/*
 * Closing screen whose title is formatted from a string passed in the launching Intent. Callers
 * open it through start, which puts three string extras into the Intent. onCreate styles the
 * status bar, attaches close and OK listeners that finish the screen, fills the title and message
 * from string resources, and logs an event built from two Intent extras. Leaving with back also
 * logs an event.
 */
package com.norbefen.money.cn.shoulderneck.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.EventTracker9;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ShoulderNeckFinishActivity extends BaseScreen {

    private String extraValue;
    /**
     * Cache from view id to View, created on first use by findView.
     */
    private HashMap viewCache88;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion(){}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context, String type, String title, String suggestion) {
            Preconditions2.checkNotNullParameter(type, StringDecryptor.decrypt(""));
            // A null context means nothing is started. type must not be null, while title and
            // suggestion may be.
            if (context != null) {
                Intent intent = new Intent(context, ShoulderNeckFinishActivity.class);
                intent.putExtra(StringDecryptor.decrypt(""), type);
                intent.putExtra(StringDecryptor.decrypt(""), title);
                intent.putExtra(StringDecryptor.decrypt(""), suggestion);
                context.startActivity(intent);
            }
        }
    }

    public static void start(Context context, String type, String title, String suggestion) {
        Companion.start(context, type, title, suggestion);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shoulder_neck_finish);
        ImmersionBar with = ImmersionBar.with(this);
        Preconditions2.checkNotNullExpressionValue(with, StringDecryptor.decrypt(""));
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        // Kept in a field because the logEvent2 call at the end of onCreate passes it on.
        extraValue = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        ImageView closeView = (ImageView) findView(R.id.btnClose);
        // Each button is wired only if the layout contains it, so a missing view is skipped
        // instead of failing.
        if (closeView != null) {
            closeView.setOnClickListener(new ShoulderNeckFinishActivity$CloseClickListener(this));
        }
        TextView okView = (TextView) findView(R.id.btnOk);
        if (okView != null) {
            okView.setOnClickListener(new ShoulderNeckFinishActivity$OkClickListener(this));
        }
        String stringExtra = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        // A missing extra becomes an empty string, so the formatted title shows nothing in its
        // place instead of the text null.
        if (stringExtra == null) {
            stringExtra = "";
        }
        TextView titleView = (TextView) findView(R.id.titleView);
        Preconditions2.checkNotNullExpressionValue(titleView, StringDecryptor.decrypt(""));
        titleView.setText((CharSequence) getString(R.string.shoulder_neck_finish_title, stringExtra));
        TextView msgView = (TextView) findView(R.id.msgView);
        Preconditions2.checkNotNullExpressionValue(msgView, StringDecryptor.decrypt(""));
        msgView.setText((CharSequence) getString(R.string.shoulder_neck_finish_msg));
        String stringExtra2 = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        // This extra is passed on without a null default, unlike the title extra.
        EventTracker9.INSTANCE.logEvent2(stringExtra2, extraValue);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is logged after the superclass has handled the back press.
        EventTracker9.INSTANCE.logEvent3(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public View findView(int i) {
        // Views exist only after setContentView, which onCreate calls before any lookup. A null
        // result is stored but reads back as null, so findViewById runs again on the next call for
        // that id.
        if (this.viewCache88 == null) {
            this.viewCache88 = new HashMap();
        }
        View findViewById = (View) this.viewCache88.get(Integer.valueOf(i));
        if (findViewById == null) {
            findViewById = findViewById(i);
            this.viewCache88.put(Integer.valueOf(i), findViewById);
        }
        return findViewById;
    }
}
