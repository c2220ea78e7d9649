/*
 * Shows the lucky-reminder settings screen as a desktop dialog. initContent styles the status bar,
 * inflates the layout and wires the views, and from then on the back icon and the reminder switch
 * hand off to their own listener classes. The launching intent's entrance extra is read again
 * wherever it is needed. When it matches a decoded key, leaving the screen first opens a default
 * activity, and the same comparison decides needsFinishReceiver. View lookups go through
 * findCachedView, which keeps found views in a lazily created map.
 */
package com.norbefen.money.cn.scene.ui.lucky;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.norbefen.money.cn.scene.R;

import java.util.HashMap;

import app.telemetry.DesktopDialogBaseActivity;
import app.telemetry.EventReporter7;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.StatusBarHelper;
import app.telemetry.StringDecryptor;

public final class LuckyDesktopDialogSetActivity extends DesktopDialogBaseActivity {
    private HashMap _$_findViewCache;

    @Override
    public void initContent(Bundle savedInstanceState) {
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        Window window = getWindow();
        Preconditions2.checkNotNull(window, StringDecryptor.decode(""));
        statusBarHelper.setLightStatusBar(window, true);
        StatusBarHelper.INSTANCE.setStatusBarColor((Activity) this, -1);
        setContentView(R.layout.activity_lucky_dialog_set);
        initView();
    }

    private final void initView() {
        // May be null when the intent has no such extra; it is handed to both listeners and also
        // picks the report key below.
        String entrance = getIntent().getStringExtra(StringDecryptor.decode(""));
        ImageView imageView = (ImageView) findCachedView(R.id.iv_back);
        if (imageView != null) {
            imageView.setOnClickListener((android.view.View.OnClickListener) new LuckyDesktopDialogSetActivity$BackClickListener(this, entrance));
        }
        SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.sw_lucky_remind);
        if (switchCompat != null) {
            // The stored value is restored before any listener is attached, so this setChecked
            // triggers neither a report nor a save.
            switchCompat.setChecked(SceneNavigator.INSTANCE.getBoolean(StringDecryptor.decode("")));
        }
        // Looked up a second time, but findCachedView answers from its map after the first lookup.
        SwitchCompat switchCompat2 = (SwitchCompat) findCachedView(R.id.sw_lucky_remind);
        if (switchCompat2 != null) {
            switchCompat2.setOnCheckedChangeListener(new LuckyDesktopDialogSetActivity$RemindSwitchListener(entrance));
        }
        EventReporter7 instance = EventReporter7.INSTANCE;
        // Sent once each time the screen is set up, with the first key chosen by the entrance
        // comparison.
        String firstKeyReportAlt = StringDecryptor.decode(Preconditions2.isEqual((Object) entrance, (Object) StringDecryptor.decode("")) ? "" : "");
        String secondKeyReport = StringDecryptor.decode("");
        instance.sendPairAlt(firstKeyReportAlt, secondKeyReport);
    }

    @Override
    public void onBackPressed() {
        String entrance = getIntent().getStringExtra(StringDecryptor.decode(""));
        if (Preconditions2.isEqual((Object) entrance, (Object) StringDecryptor.decode(""))) {
            SceneNavigator.INSTANCE.startDefaultActivity((Context) this, StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        super.onBackPressed();
    }

    @Override
    public boolean needsFinishReceiver() {
        String stringExtra = getIntent().getStringExtra(StringDecryptor.decode(""));
        // XOR with true negates the comparison, so this returns false only for the matching
        // entrance and true for every other value.
        return true ^ Preconditions2.isEqual((Object) stringExtra, (Object) StringDecryptor.decode(""));
    }

    @Override
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
