// Stand-in for the ad mediation SDK's install toast helper (com.eldedor.android.mediation.api.IInstallToastHelper), which
// no registry serves: what a platform hands the core to tell of an app it installs; no member of it is called here.
package com.eldedor.android.mediation.api;

public interface IInstallToastHelper {
}
