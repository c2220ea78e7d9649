/*
 * Adapts end-card events to AdViewCallbacks. A replay goes to replayCard. A card click reports the
 * touch durations, then tracks a click on the given URL, or on the ad's landing URL when the URL
 * is null. A card show reports the durations before tracking exposure.
 */
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.core.view.reward.EndCardView;

import java.util.List;

import app.telemetry.StringDecryptor;

public class EndCardListener2 implements EndCardView.Listener {
    public final AdViewCallbacks endCard;

    public EndCardListener2(AdViewCallbacks endCard) {
        this.endCard = endCard;
    }

    @Override
    public void onReplay() {
        AdViewCallbacks.replayCard(endCard);
    }

    @Override
    public void onCardClick(String url, List<Integer> durationList) {
        AdViewCallbacks.reportTouchPoints(endCard, durationList);

        endCard.trackClick(url == null ? endCard.adData.info.landingUrl: url, StringDecryptor.decode(""));
    }

    @Override
    public void onCardShow(List<Integer> durationList) {
        AdViewCallbacks.reportEndCard(endCard, durationList);

        endCard.trackExposure(StringDecryptor.decode(""));
    }
}
