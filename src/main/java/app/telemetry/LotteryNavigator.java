package app.telemetry;

import android.content.Context;

// 抽奖跳转
public interface LotteryNavigator {

    // 跳转至活动
    void navigate(Context context);

}
