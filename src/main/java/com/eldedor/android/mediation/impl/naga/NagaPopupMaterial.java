/*
 * Wraps a loaded Naga interstitial as a popup material. The constructor attaches a
 * NagaPopupListener so the ad's events reach this material. showAsPopup uses the current activity,
 * or a relay activity when none is available.
 */
package com.eldedor.android.mediation.impl.naga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltedex.ads.naga.InterstitialAd;
import com.eldedor.android.mediation.impl.PopupMaterialImpl;

class NagaPopupMaterial extends PopupMaterialImpl {
    InterstitialAd ad;
    private Context context;
    
    NagaPopupMaterial(Context context, InterstitialAd ad) {
        this.ad = ad;
        this.context = context;
        ad.setAdListener(new NagaPopupListener(this));
    }

    @Override
    public String getLineItemId() {
        return ad.getItemId();
    }

    @Override
    public boolean isInteractionMaterial() {
        // Interaction type 2 marks an interaction material; any other value does not.
        return ad.getInteractionType() == 2;
    }
    
    @Override
    public int getMaterialType() {
        return 70;
    }
    
    @Override
    public boolean showAsPopup() {
        // Needs NGPlatform.initialize to have set platformUniform.
        Activity activity = NGPlatform.platformUniform.getActivityContext();
        if (activity != null) {
            ad.show(activity);
        } else {
            // The ad goes to the relay activity through a static field, and NEW_TASK lets it start
            // from a non-activity context.
            NGRelayActivity.pendingAd = ad;
            Intent intent = new Intent();
            intent.setClass(context, NGRelayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Returns true whether the ad showed directly or through the relay.
        return true;
    }
    
    @Override
    public void destroy() {
    
    }
    
}
