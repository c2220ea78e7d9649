/*
 * Handles a loaded embedded ad by revealing its container, rendering the material into it as a
 * 300x250 ad, and reporting both the load and every later click through bbase.cbl(). The material
 * id and request id captured at construction go with both reports.
 */
package app.telemetry;

import android.view.ViewGroup;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.OnMaterialClickListener;

public final class EmbeddedAdListener implements AdMaterialManager.EmbeddedMaterialCallback {
    final ViewGroup container;
    final int materialId;
    final String adRequestId;

    EmbeddedAdListener(ViewGroup viewGroup, int i, String str) {
        this.container = viewGroup;
        this.materialId = i;
        this.adRequestId = str;
    }

    @Override
    public void onEmbeddedLoaded(IEmbeddedMaterial ad) {
        Preconditions2.checkNotNullParameter(ad, StringDecryptor.decode(""));
        // 0 is View.VISIBLE, so the container becomes visible only once an ad has arrived.
        this.container.setVisibility(0);
        AdMaterialManager.INSTANCE.showAd300x250(this.container, ad);
        ad.setOnMaterialClickListener(new OnMaterialClickListener() {
            @Override
            public final void onMaterialClick() {
                // Sent on each click, with the same material and request ids as the load report
                // below.
                bbase.cbl().cay(EmbeddedAdListener.this.materialId, EmbeddedAdListener.this.adRequestId, null);
            }
        });
        bbase.cbl().caz(this.materialId, this.adRequestId, null);
    }
}
