// Stand-in for the ad mediation core's platform (com.eldedor.android.mediation.impl.IPlatform), declared by no file
// here: one ad platform's adapter, named and versioned, with the loader types it offers for each kind of slot, the
// check of its init config and its init.
package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.eldedor.android.mediation.api.IInstallToastHelper;
import com.eldedor.android.mediation.tracking.IAdmUtils;

import java.util.List;

import org.json.JSONObject;

public interface IPlatform {
    String getName();

    String getVersion();

    IAdmUtils getAdmUtils();

    IInstallToastHelper getInstallToastHelper();

    List<IMaterialLoaderType> getEmbeddedType();

    List<IMaterialLoaderType> getStripType();

    List<IMaterialLoaderType> getDrawType();

    List<IMaterialLoaderType> getIncentiveType();

    List<IMaterialLoaderType> getSplashType();

    List<IMaterialLoaderType> getPopupType();

    List<IMaterialLoaderType> getNotificationType();

    boolean checkInitConfig(Context context, JSONObject config);

    boolean initialize(Context context, IPlatformUniform uniform);
}
