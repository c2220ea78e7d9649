package app.telemetry;

import kotlin.TuplesKt;

public final class StatsLogger {

    // 解密字符串常量
    private static final String ON_LABEL = StringDecryptor.decode("");
    private static final String OFF_LABEL = StringDecryptor.decode("");

    public static final StatsLogger INSTANCE = new StatsLogger();

    public static final String EVENT_ONE = StringDecryptor.decode("");
    public static final String EVENT_TWO = StringDecryptor.decode("");
    public static final String EVENT_THREE = StringDecryptor.decode("");
    public static final String EVENT_FOUR = StringDecryptor.decode("");
    public static final String EVENT_FIVE = StringDecryptor.decode("");
    public static final String EVENT_SIX = StringDecryptor.decode("");
    public static final String EVENT_SEVEN = StringDecryptor.decode("");

    private StatsLogger() {
    }

    public final void track01() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track02() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track03() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track04(String menuStyle) {
        Preconditions2.requireNonNull(menuStyle, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), menuStyle));
    }

    public final void track05() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track06(boolean isCheck) {
        String stateLabel = isCheck ? ON_LABEL : OFF_LABEL;
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), stateLabel));
    }

    public final void track07() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track08() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track09() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track10() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track11(String parentCode) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), parentCode));
    }

    public final void track12(String taskId) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), taskId));
    }

    public final void track13(String taskId) {
        Preconditions2.requireNonNull(taskId, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), taskId));
    }

    public final void track14() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track15(String rewardId) {
        Preconditions2.requireNonNull(rewardId, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), rewardId));
    }

    public final void track16() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track17() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track18(String centerLogin) {
        Preconditions2.requireNonNull(centerLogin, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), centerLogin));
    }

    public final void track19() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track20() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track21() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track22() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track23() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track24() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track25() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track26() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track27() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track28(String goodsId) {
        Preconditions2.requireNonNull(goodsId, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), goodsId));
    }

    public final void track29(String networkType, String errorMsg) {
        Preconditions2.requireNonNull(networkType, StringDecryptor.decode(""));
        Preconditions2.requireNonNull(errorMsg, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), networkType),
                TuplesKt.to(StringDecryptor.decode(""), errorMsg));
    }

    public final void track30(String reason) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), reason));
    }

    public final void track31(String centerLogin) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), centerLogin));
    }

    public final void track32() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track33(String shareType) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), shareType));
    }

    public final void track34() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track35(String shareType) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), shareType));
    }

    public final void track36() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void track37(String reason) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), reason));
    }

    public final void trackBack(String page) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), page));
    }

    public final void trackContactUsClick() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackLogoutClick() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackNotifySettingClick() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackPrivacyClick() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackPageShown() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackDialogShown() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackDialogClick(String button) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), button));
    }

    public final void trackButtonClick(String button) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), button));
    }

    public final void trackLoginResult(String result) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), result));
    }
}
