package com.norbefen.money.cn.debug;

import android.content.Context;
import android.content.Intent;

import app.telemetry.BaseScreen;

/**
 * The hidden debug menu that the settings screen's version entry opens while the debug flags are on. Its own source is
 * not in this commit (only its click listeners' aspect closures, app.telemetry.TestActivity*Task, are); here it has
 * only the entry the settings screen calls.
 */
public final class TestActivity extends BaseScreen {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void launch(Context context) {
            context.startActivity(new Intent(context, TestActivity.class));
        }
    }
}
