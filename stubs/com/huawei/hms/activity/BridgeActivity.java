// Stand-in for HMS' bridge screen (com.huawei.hms.activity.BridgeActivity), which no registry serves: it creates the delegate class named in its intent and hands its lifecycle on to it.
package com.huawei.hms.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public class BridgeActivity extends Activity {
    private static final String EXTRA_DELEGATE = "intent.extra.DELEGATE_CLASS_OBJECT";
    private IBridgeActivityDelegate delegate;

    public static Intent getIntentStartBridgeActivity(Activity activity, String delegateClassName) {
        Intent intent = new Intent(activity, BridgeActivity.class);
        intent.putExtra(EXTRA_DELEGATE, delegateClassName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_DELEGATE);
        try {
            delegate = Class.forName(name).asSubclass(IBridgeActivityDelegate.class).newInstance();
        } catch (Exception e) {
            finish();
            return;
        }
        delegate.onBridgeActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onBridgeActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onBridgeConfigurationChanged();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (delegate != null) {
            delegate.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }
}
