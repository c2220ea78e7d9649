// Stand-in for vivo push's message callback (com.vivo.push.sdk.PushMessageCallback), which no registry serves: what
// the app is told of the messages and tag results the push client hands it.
package com.vivo.push.sdk;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

import java.util.List;

public interface PushMessageCallback {
    boolean onNotificationMessageArrived(Context context, UPSNotificationMessage message);

    void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    void onTransmissionMessage(Context context, UnvarnishedMessage message);

    boolean isAllowNet(Context context);

    void onSetTags(Context context, int code, List<String> tags, String requestId);

    void onSetAlias(Context context, int code, List<String> aliases, String requestId);

    void onDelTags(Context context, int code, List<String> tags, String requestId);

    void onDelAlias(Context context, int code, List<String> aliases, String requestId);
}
