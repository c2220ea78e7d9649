/*
 * A single-method callback that delivers a chosen MessageOption to its listener.
 */
package app.telemetry;

import com.norbefen.money.cn.plans.bean.MessageOption;

public interface MessageOptionCallback {
    void onMessageOption(MessageOption messageOption);
}
