package com.daltedex.ads.naga.internal;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class RewardCallback implements RewardedVideoCache.RewardSink
{
    public final RewardHost host;

    public RewardCallback(RewardHost host)
    {
        this.host = host;
    }

    @Override
    public void onReward(boolean isCached, String actionKey)
    {
        JsDispatcher eventSink = host.sink;
        JSONObject js = new JSONObject();
        try
        {
            String firstKey = StringDecryptor.decode("");
            js.put(firstKey, String.valueOf(isCached));
            if (!isCached)
            {
                String secondKey = StringDecryptor.decode("");
                js.put(secondKey, actionKey);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        String jsonString = js.toString();
        String eventKey = StringDecryptor.decode("");
        eventSink.dispatch(jsonString, eventKey);
    }
}
