/*
 * A settings screen shown as a desktop dialog. initContent gives it a light status bar with colour
 * -1 (opaque white as an ARGB int), sets the layout and then wires the views in initView. initView
 * reads a string extra from the intent, passes it to both listeners, sets the switch from a stored
 * boolean and sends an opening event. The back button and the system back key take the same steps:
 * an optional launch of the default activity, an event, then closing. Views are looked up through
 * an id-to-view cache that is built on first use.
 */
package com.norbefen.money.cn.scene.ui.report;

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

public final class ReportDesktopDialogSetActivity extends DesktopDialogBaseActivity {




















    @Override
    public void initContent(Bundle bundle) {
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        Window window = getWindow();
        // Checks the window before the status bar helper uses it.
        Preconditions2.checkNotNullParameter(window, StringDecryptor.decode(""));
        statusBarHelper.setLightStatusBar(window, true);
        StatusBarHelper.INSTANCE.setStatusBarColor(this, -1);
        // Must come before initView, because findCachedView relies on findViewById, which finds
        // nothing until the layout is set.
        setContentView(R.layout.activity_report_dialog_set);
        initView();
    }

    private final void initView() {
        String str = getIntent().getStringExtra(StringDecryptor.decode(""));
        ImageView imageViewFindCachedView = (ImageView) findCachedView(R.id.iv_back);
        if (imageViewFindCachedView != null) {
            imageViewFindCachedView.setOnClickListener(new BackClickListener(this, str));
        }
        SwitchCompat switchStepMonitor = (SwitchCompat) findCachedView(R.id.sw_lucky_remind);
        if (switchStepMonitor != null) {
            // The switch is set before its listener is attached below, so this initial value does
            // not fire LuckyRemindListener: no event is sent and nothing is written.
            switchStepMonitor.setChecked(SceneNavigator.INSTANCE.getBoolean(StringDecryptor.decode("")));
        }
        // This second lookup of the same id is served from the cache.
        SwitchCompat switchStepMonitor2 = (SwitchCompat) findCachedView(R.id.sw_lucky_remind);
        if (switchStepMonitor2 != null) {
            switchStepMonitor2.setOnCheckedChangeListener(new LuckyRemindListener(str));
        }
        // The opening event's first value depends on whether the extra equals a decoded constant.
        EventReporter7.INSTANCE.sendPairAlt(StringDecryptor.decode(Preconditions2.areEqual((Object) str, (Object) StringDecryptor.decode("")) ? "" : ""), StringDecryptor.decode(""));
    }

    @Override
    public void onBackPressed() {
        // Takes the same steps as BackClickListener.onClickBody, but ends with super.onBackPressed
        // instead of finish.
        if (Preconditions2.areEqual((Object) getIntent().getStringExtra(StringDecryptor.decode("")), (Object) StringDecryptor.decode(""))) {
            SceneNavigator.INSTANCE.startDefaultActivity(this, StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        super.onBackPressed();
    }

    @Override
    public boolean needsFinishReceiver() {
        // Returns true unless the extra equals the decoded constant; a null extra gives a result
        // that depends on Preconditions2.areEqual.
        return !Preconditions2.areEqual((Object) getIntent().getStringExtra(StringDecryptor.decode("")), (Object) StringDecryptor.decode(""));
    }

    /**
     * A raw map keyed by boxed view id; it stays null until the first lookup.
     */
    private HashMap viewCache87;

    @Override
    public View findCachedView(int i) { if (viewCache87 == null) viewCache87 = new HashMap(); View view = (View) viewCache87.get(i); if (view == null) {view = findViewById(i); viewCache87.put(i, view); } return view; }
}
