package com.norbefen.money.cn.lottery.activity;

import android.app.Activity;

/**
 * The lottery screen that ModuleHub.openLotteryActivity starts; the first commit has no file for it.
 * Only the class is called yet: its click listeners (HeaderFirstClickListener and the others) stay out.
 */
public class LotteryActivity extends Activity {
}
