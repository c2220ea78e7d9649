// Stand-in for vivo push's notification as the push service hands it (com.vivo.push.model.InsideNotificationItem),
// which no registry serves: the message with whether its big picture may load over a mobile network.
package com.vivo.push.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InsideNotificationItem extends UPSNotificationMessage {
    boolean showBigPicOnMobileNet;

    public InsideNotificationItem(JSONObject json) {
        super(json);
        showBigPicOnMobileNet = json.optBoolean("showBigPicOnMobileNet");
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("showBigPicOnMobileNet", showBigPicOnMobileNet);
        } catch (JSONException ignored) {
            // the key is never null
        }
        return json;
    }

    public boolean isShowBigPicOnMobileNet() {
        return showBigPicOnMobileNet;
    }

    public void clearCoverUrl() {
        coverUrl = null;
    }

    public void clearPurePicUrl() {
        purePicUrl = null;
    }
}
