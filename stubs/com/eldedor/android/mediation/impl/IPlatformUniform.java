// Stand-in for the ad mediation core's services to its platforms (com.eldedor.android.mediation.impl.IPlatformUniform),
// declared by no file here: what an adapter asks of the host (ids, channel, token, the screen in front, the parser of a
// material's ad markup, where it records its events). Called members only.
package com.eldedor.android.mediation.impl;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface IPlatformUniform {
    DataCollector getDataCollector();

    String getRecommendChannelCode();

    String getToken();

    String getOAID();

    String getIdentifier(Context context) throws Exception;

    Activity getActivityContext();

    Class<?> getAdmParserClass();

    // Records a platform material's click and its show (with the platform's own ad behind it).
    void trackAdClick(MaterialImpl material);

    void trackAdExpose(Object platformAd, MaterialImpl material);

    // Hands a destroyed native material's resources to the core's sampling.
    void collectNativeResourceSample(EmbeddedMaterialImpl material);

    interface DataCollector {
        void recordData(String category, String action, Map params);

        void recordData(String event, Map params);

        void send();
    }
}
