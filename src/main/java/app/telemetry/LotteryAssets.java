/*
 * Three text values and seven drawable ids for the lottery screens; LotteryNavigatorImpl also uses
 * getSubtitle as a route.
 */
package app.telemetry;

public interface LotteryAssets {

    String getName();
    String getSubtitle();
    String getActionText();

    int getHeaderImageRes();
    int getTopImageRes();
    int getPhoneFragmentIconRes();
    int getGuideMaskRes();
    int getWidgetIconRes();
    int getNotificationIconRes();

}
