// Stand-in for the ad mediation SDK's view style (com.eldedor.android.mediation.api.IMaterialViewStyle), which no
// registry serves: how the SDK lays out a native ad's view.
package com.eldedor.android.mediation.api;

public interface IMaterialViewStyle {
}
