// Stand-in for the maker's naga ad SDK's material (app.telemetry.AdMaterialWrapper), which no registry serves: a loaded
// native material seen as a naga image ad; the stand-in's materials carry no image and report no click.
package app.telemetry;

import android.view.View;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;

public class AdMaterialWrapper {
    private final IEmbeddedMaterial material;

    public AdMaterialWrapper(IEmbeddedMaterial material) {
        this.material = material;
    }

    /** The ad's image: none. */
    public String getImageUrl() {
        return null;
    }

    /** Hands the clicked view to the material: there is no network to report it to here. */
    public void bindView(View view) {
    }
}
