package app.telemetry;

import com.eldedor.android.mediation.api.ICustomMaterialView;

public interface RatioMaterialView extends ICustomMaterialView {

    /**
     * @return the ratio of this view
     */
    float getRatio();
}
