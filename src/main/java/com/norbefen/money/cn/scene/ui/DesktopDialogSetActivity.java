/*
 * Shows a settings screen with one switch for each registered share target whose cached params
 * carry a true flag. initContent styles the status bar, sets the layout and calls initView, which
 * reads the intent extra, wires the back button and fills the list through addViews. The same
 * extra is read again by onBackPressed and needsFinishReceiver. Each switch's listener reports
 * changes through resolveTarget and stores the new state under the target's key, which is the key
 * addViews reads to set the switch.
 */
package com.norbefen.money.cn.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.norbefen.money.cn.scene.R;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.DesktopDialogBaseActivity;
import app.telemetry.DesktopDialogSdk;
import app.telemetry.EventReporter7;
import app.telemetry.ParamsStore;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.ShareTarget;
import app.telemetry.ShareTargetRegistry;
import app.telemetry.StatusBarHelper;
import app.telemetry.StringDecryptor;

public final class DesktopDialogSetActivity extends DesktopDialogBaseActivity {
    /**
     * Maps view ids to the views found by findCachedView; it is created lazily on the first
     * lookup.
     */
    private HashMap viewCache84;

    /**
     * Accessor for resolveTarget, used by the switch listener.
     */
    public static final String resolveTargetFor(DesktopDialogSetActivity activity, String factoryId) {
        return activity.resolveTarget(factoryId);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        StatusBarHelper.INSTANCE.setLightStatusBar(getWindow(), true);
        // -1 as an ARGB color int is opaque white.
        StatusBarHelper.INSTANCE.setStatusBarColor(this, -1);
        setContentView(R.layout.activity_dialog_set);
        initView();
    }

    private final void initView() {
        Intent intent = getIntent();
        String factoryId = intent.getStringExtra(StringDecryptor.decode(""));
        ImageView backButton = (ImageView) findCachedView(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this, factoryId));
        }
        addViews();
        // One of two decoded event names is picked by whether the extra matches the decoded value.
        EventReporter7.INSTANCE.sendPairAlt(StringDecryptor.decode(Preconditions2.areEqual(factoryId, StringDecryptor.decode("")) ? "" : ""), StringDecryptor.decode(""));
    }

    private final void addViews() {
        Intent intent = getIntent();
        String factoryId = intent.getStringExtra(StringDecryptor.decode(""));
        Map<String, ShareTarget> registry = ((ShareTargetRegistry) ShareTargetRegistry.INSTANCE).getTargets();
        for (Map.Entry<String, ShareTarget> entry : ((Map<String, ShareTarget>) registry).entrySet()) {
            ParamsStore paramsStore = DesktopDialogSdk.INSTANCE.getDataCache();
            Object flag = null;
            if (paramsStore != null) {
                Map<String, Object> params = paramsStore.loadParams(entry.getKey());
                if (params != null) {
                    flag = params.get(StringDecryptor.decode(""));
                }
            }
            // A row is added only when the flag equals true. A null data cache, a missing params
            // map, a missing key or any other value leaves flag unmatched, so the entry is
            // skipped.
            if (Preconditions2.areEqual(flag, true)) {
                LayoutInflater inflater = LayoutInflater.from(this);
                // The root is passed so the row gets its layout params. attachToRoot is false
                // because the row is added below, after its views are set up.
                View itemView = inflater.inflate(R.layout.layout_remind_item, (LinearLayout) findCachedView(R.id.root), false);
                TextView titleView = (TextView) itemView.findViewById(R.id.tv_remind_title);
                SwitchCompat toggle = (SwitchCompat) itemView.findViewById(R.id.sw_remind);
                if (titleView != null) {
                    titleView.setText(entry.getValue().getKey());
                }
                if (toggle != null) {
                    // The checked state is set before the listener is attached, so restoring the
                    // saved value neither reports nor saves anything.
                    toggle.setChecked(SceneNavigator.INSTANCE.getBoolean(entry.getKey()));
                }
                if (toggle != null) {
                    toggle.setOnCheckedChangeListener(new RemindCheckListener(entry, this, factoryId));
                }
                ((LinearLayout) findCachedView(R.id.root)).addView(itemView);
            }
        }
    }

    /**
     * Maps a factory id to one of three decoded values, or to null for any other id. Each case
     * checks the string's hash first and then confirms with equals, since different strings can
     * share a hash.
     */
    private final String resolveTarget(String factoryId) {
        String firstKey = StringDecryptor.decode("");
        String secondKey = StringDecryptor.decode("");
        String thirdKey = StringDecryptor.decode("");
        switch (factoryId.hashCode()) {
            case -2060508633:
                if (factoryId.equals(firstKey)) {
                    return StringDecryptor.decode("");
                }
                return null;
            case -217912865:
                if (factoryId.equals(secondKey)) {
                    return StringDecryptor.decode("");
                }
                return null;
            case 1175380885:
                if (factoryId.equals(thirdKey)) {
                    return StringDecryptor.decode("");
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        String factoryId = intent.getStringExtra(StringDecryptor.decode(""));
        if (Preconditions2.areEqual(factoryId, StringDecryptor.decode(""))) {
            SceneNavigator.INSTANCE.startDefaultActivity(this, "", StringDecryptor.decode(""));
        }
        EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Mirrors BackClickListener.handleClick, but lets the base class close the activity
        // instead of calling finish directly.
        super.onBackPressed();
    }

    @Override
    public boolean needsFinishReceiver() {
        Intent intent = getIntent();
        String factoryId = intent.getStringExtra(StringDecryptor.decode(""));
        // Returns false only when the intent extra matches the decoded value.
        return !Preconditions2.areEqual(factoryId, StringDecryptor.decode(""));
    }

    @Override
    public View findCachedView(int id) {
        // A null result from findViewById is stored as well, but get then returns null again, so a
        // missing view is looked up anew on each call.
        if (viewCache84 == null) viewCache84 = new HashMap();
        View cached = (View) viewCache84.get(id);
        if (cached == null) {
            cached = findViewById(id);
            viewCache84.put(id, cached);
        }
        return cached;
    }
}
