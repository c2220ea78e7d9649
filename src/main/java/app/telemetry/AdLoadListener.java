/*
 * Callback for a successfully loaded embedded ad. It makes the holder's container visible, renders
 * the material into it in the 300x250 style, registers a click listener on the material, and then
 * calls bbase.cbl().caz with the slot and request id.
 */
package app.telemetry;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.OnMaterialClickListener;

public final class AdLoadListener implements AdMaterialManager.EmbeddedMaterialCallback {
    AdLoadListener(app.telemetry.AdViewHolder holder, int adPos, String requestId) {
        this.holder = holder;
        this.adPos = adPos;
        this.requestId = requestId;
    }

    @Override
    public void onEmbeddedLoaded(IEmbeddedMaterial iEmbeddedMaterial) {
        // Visibility comes first because a reused holder may still be GONE from an earlier
        // AdFailListener call.
        holder.getAdContainer().setVisibility(android.view.View.VISIBLE);

        AdMaterialManager.INSTANCE.showAd300x250NewStyle(holder.getAdContainer(), iEmbeddedMaterial);

        iEmbeddedMaterial.setOnMaterialClickListener(new OnMaterialClickListener() {
            @Override
            public final void onMaterialClick() {
                // Each click passes the same adPos and requestId captured at load time to cay,
                // with null as the third argument.
                bbase.cbl().cay(adPos, requestId, null);
            }
        });
        bbase.cbl().caz(adPos, requestId, null);
    }

    final AdViewHolder holder;
    final int adPos;
    final String requestId;

}
