package app.telemetry;

import com.eldedor.android.mediation.api.IMediationUtility;

/** The app's side of the mediation SDK's utility interface, over the app's config. */
public class UtilityAdapter implements IMediationUtility {
    private final AppConfig configProvider;

    public UtilityAdapter(AppConfig configProvider) {
        this.configProvider = configProvider;
    }
}
