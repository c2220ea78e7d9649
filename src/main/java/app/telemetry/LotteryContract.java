/*
 * Declares the callbacks that a lottery view receives as results arrive.
 */
package app.telemetry;

import com.norbefen.money.cn.coin.bean.ConsumeResp;

public interface LotteryContract {
  /**
   * Every callback except onMessage carries a nextTaskId and an awardWay alongside its payload,
   * and onLotteryDrawTask also takes a text; onMessage instead pairs a message with an integer
   * type.
   */
  interface Callback2 extends MvpView {
    void onMessage(String message, int messageType);

    void onNotifyConfig(NotifyConfig notifyConfig, int nextTaskId, String awardWay);

    void onLotteryInfo(LotteryInfo lotteryInfo, int nextTaskId, String awardWay);

    void onDrawStatusInfo(DrawStatusInfo drawStatusInfo, int nextTaskId, String awardWay);

    void onLotteryDrawInfo(LotteryDrawInfo lotteryDrawInfo, int nextTaskId, String awardWay);

    void onLotteryInfo2(LotteryInfo2 lotteryInfo2, int nextTaskId, String awardWay);

    void onLotteryDrawTask(LotteryDrawTask lotteryDrawTask, String text, int nextTaskId, String awardWay);

    void onConsumeResult(ConsumeResp consumeResp, int nextTaskId, String awardWay);
  }
}
