/*
 * Builds a small settings screen with a back view and one switch. initContent sets a light status
 * bar on a white background, inflates the layout and then calls initView. initView reads a
 * launch-source extra from the intent and passes it to both listeners, so their navigation and
 * reporting depend on how the screen was opened. needsFinishReceiver and onBackPressed compare the
 * same extra, and findCachedView keeps each findViewById result in a map that is created on first
 * use.
 */
package com.norbefen.money.cn.scene.ui.fragtask;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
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

public final class FragTaskDesktopDialogSetActivity extends DesktopDialogBaseActivity {
    private HashMap viewCache85;

    @Override
    public void initContent(Bundle savedInstanceState) {
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        Window window = getWindow();
        Preconditions2.checkNotNull(window, StringDecryptor.decode(""));
        statusBarHelper.setLightStatusBar(window, true);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, which suits the light status bar icons set
        // just before.
        StatusBarHelper.INSTANCE.setStatusBarColor((Activity) this, -1);
        // Must come before initView, because findCachedView searches the inflated layout; without
        // it every lookup returns null and the null checks skip all of the wiring.
        setContentView(R.layout.activity_frag_task_dialog_set);
        initView();
    }

    private final void initView() {
        // The extra may be absent, in which case null is passed on to both listeners unchanged.
        String fromWhere = getIntent().getStringExtra(StringDecryptor.decode(""));
        ImageView backImg = (ImageView) findCachedView(R.id.iv_back);
        if (backImg != null) {
            backImg.setOnClickListener((View.OnClickListener) new BackClickListener(this, fromWhere));
        }
        SwitchCompat luckyRemindSw = (SwitchCompat) findCachedView(R.id.sw_lucky_remind);
        if (luckyRemindSw != null) {
            // The saved value is applied before the change listener is attached below, so loading
            // it does not fire the listener and does not report or save again.
            luckyRemindSw.setChecked(SceneNavigator.INSTANCE.getBoolean(StringDecryptor.decode("")));
        }
        // This lookup hits the cache and returns the same switch as above.
        SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.sw_lucky_remind);
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) new LuckyRemindCheckListener(fromWhere));
        }
        // The first argument picks one of two decoded values by whether fromWhere matches a fixed
        // value, so each launch source is reported apart.
        EventReporter7.INSTANCE.sendPairAlt(StringDecryptor.decode(Preconditions2.areEqual((Object) fromWhere, (Object) StringDecryptor.decode("")) ? "" : ""), StringDecryptor.decode(""));
    }

    @Override
    public void onBackPressed() {
        // This repeats BackClickListener.handleClick, except that super.onBackPressed closes the
        // screen instead of finish().
        if (Preconditions2.areEqual((Object) getIntent().getStringExtra(StringDecryptor.decode("")), (Object) StringDecryptor.decode(""))) {
            SceneNavigator.INSTANCE.startDefaultActivity((Context) this, StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        super.onBackPressed();
    }

    @Override
    public boolean needsFinishReceiver() {
        // Negated, so it returns true for every launch source except the one matched value.
        return !Preconditions2.areEqual((Object) getIntent().getStringExtra(StringDecryptor.decode("")), (Object) StringDecryptor.decode(""));
    }

    @Override
    public View findCachedView(int resId) {
        if (this.viewCache85 == null) {
            this.viewCache85 = new HashMap();
        }
        View view = (View) viewCache85.get(resId);
        if (view == null) {
            view = findViewById(resId);
            // A null result is stored too, but since get then returns null again, the next call
            // repeats findViewById rather than keeping the miss.
            viewCache85.put(resId, view);
        }
        return view;
    }
}
