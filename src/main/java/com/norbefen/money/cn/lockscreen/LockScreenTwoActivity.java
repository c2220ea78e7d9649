/*
 * Shows the lock-screen layout, puts a StepFragment into its fragment container on first creation,
 * then logs a telemetry flag. findView memoizes view lookups by id. The tag passed when adding the
 * fragment is the same decoded value used to look it up, so the two call sites must stay in step.
 */
package com.norbefen.money.cn.lockscreen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.BaseLockScreenActivity;
import app.telemetry.LockScreenEventLogger;
import app.telemetry.StringDecryptor;

public final class LockScreenTwoActivity extends BaseLockScreenActivity {

    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_lock_screen);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a duplicate. commitAllowingStateLoss lets the
        // commit go ahead even after state has been saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.fragment_container,
                    this.findOrCreateStepFragment(),
                    StringDecryptor.decode(""))
                    .commitAllowingStateLoss();
        }

        LockScreenEventLogger.INSTANCE.logEventFlagTwo(false);
    }

    // 复用已添加的 StepFragment，没有则新建
    private StepFragment findOrCreateStepFragment() {

        // The tag must match the one used when adding in onCreate. A fragment of another type
        // under this tag is treated as absent.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(StringDecryptor.decode(""));
        StepFragment stepFragment = fragment instanceof StepFragment ? (StepFragment) fragment : null;
        return stepFragment == null ? StepFragment.Companion.newInstance() : stepFragment;

    }

    @Override
    public View findView(int i) {
        // The cache is created lazily on the first lookup.
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);
        // A null result is stored too, but get returns null for it, so the lookup repeats on every
        // call for ids missing from the layout.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

}
