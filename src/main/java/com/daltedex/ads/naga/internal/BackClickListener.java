package com.daltedex.ads.naga.internal;

import android.view.View;

import bbab.daemon.VideoBrowserActivity;

public class BackClickListener implements View.OnClickListener {
    public final VideoBrowserActivity activity;

    public BackClickListener(VideoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
