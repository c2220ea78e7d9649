// Stand-in for the ad mediation SDK's mediation as MediationHub holds it before init (app.telemetry.MediationImpl),
// which no registry serves: the SDK's entry with no fill (com.eldedor.android.mediation.sdk.Mediation's stand-in).
package app.telemetry;

import com.eldedor.android.mediation.sdk.Mediation;

public class MediationImpl extends Mediation {
}
