/*
 * Navigates to the lottery feature by opening, through the shared router, the route string that
 * the assets' getSubtitle supplies.
 */
package app.telemetry;

import android.content.Context;

// 抽奖跳转实现
public final class LotteryNavigatorImpl implements LotteryNavigator {

    // 跳转至活动目标
    @Override
    public void navigate(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        ActivityUtils.ROUTER.open(
                context,
                LotteryAssetsHolder.INSTANCE.getAssets().getSubtitle()
        );
    }

}
