/*
 * Fixed lottery assets: text getters return decoded constants and image getters return R.drawable
 * ids, and the class holds no state of its own.
 */
package app.telemetry;

import com.norbefen.money.cn.R;

public final class LotteryAssetsImpl implements LotteryAssets {

    @Override
    public String getName() {
        // Each text getter decodes on every call; nothing is cached.
        return StringDecryptor.decode("");
    }

    @Override
    public String getSubtitle() {
        // LotteryNavigatorImpl opens this value as its route, so it has to remain a valid route
        // name.
        return StringDecryptor.decode("");
    }

    @Override
    public String getActionText() {
        return StringDecryptor.decode("");
    }

    @Override
    public int getHeaderImageRes() {
        return R.drawable.image_lottery_header2_v2;
    }

    @Override
    public int getTopImageRes() {
        return R.drawable.lucky_chest_top_image;
    }

    @Override
    public int getPhoneFragmentIconRes() {
        return R.drawable.ic_lucky_chest_phone_fragment;
    }

    @Override
    public int getGuideMaskRes() {
        return R.drawable.lucky_chest_lottery_guide_mask;
    }

    @Override
    public int getWidgetIconRes() {
        return R.drawable.ic_widget_phone;
    }

    @Override
    public int getNotificationIconRes() {
        return R.drawable.bg_notifi_lucky_wheel;
    }

}
