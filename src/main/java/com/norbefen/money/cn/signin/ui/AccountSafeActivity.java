package com.norbefen.money.cn.signin.ui;

import app.telemetry.BaseScreen;

/**
 * The account safety screen that the settings screen opens for a signed-in user. Its own source is not in this commit
 * (only its click aspects, app.telemetry.AccountSafeTask and CheckedChangeClosure, are); here it is the screen's class
 * the settings screen starts.
 */
public final class AccountSafeActivity extends BaseScreen {
}
