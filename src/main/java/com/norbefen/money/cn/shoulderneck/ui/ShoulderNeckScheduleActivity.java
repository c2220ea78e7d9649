/*
 * Screen showing the shoulder-neck schedule layout. start() opens it from any context, and
 * onCreate wires the close image to a CloseListener that holds this activity.
 */
package com.norbefen.money.cn.shoulderneck.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.telemetry.BaseScreen;
import com.norbefen.money.cn.R;

public final class ShoulderNeckScheduleActivity extends BaseScreen {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShoulderNeckScheduleActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoulder_neck_schedule);
        // The layout must contain img_schedule_close; otherwise findViewById returns null and this
        // line throws.
        findViewById(R.id.img_schedule_close).setOnClickListener(new ShoulderNeckScheduleActivity$CloseListener(this));
    }
}
