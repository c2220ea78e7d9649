/*
 * Runnable that gathers facts about an installed package and reports them. It looks up the
 * installer and the installed APK path, hashes the installed file and compares its digest with
 * that of the expected APK. An external source is flagged as an error, and everything goes out as
 * event 5 through DownloadState. When autoReport is set and tags exist, it also runs a PreloadTask
 * carrying the hash, installer, package name and scene.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.daltedex.ads.naga.NagaAds;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.telemetry.StringDecryptor;

public class InstallInfoReporter implements Runnable {
    public final String packageName;
    public final String expectedApkPath;
    public final AdSource2 source;
    public final boolean autoReport;
    public final AdFormat type;
    public final DownloadEntry request;
    public final AdMode scene;
    public final boolean persist;
    public final List tags;

    public InstallInfoReporter(String packageName, String expectedApkPath, AdSource2 source, boolean autoReport, AdFormat type,
                               DownloadEntry request, AdMode scene, boolean persist, List tags) {
        this.packageName = packageName;
        this.expectedApkPath = expectedApkPath;
        this.source = source;
        this.autoReport = autoReport;
        this.type = type;
        this.request = request;
        this.scene = scene;
        this.persist = persist;
        this.tags = tags;
    }

    @Override
    public void run() {
        Context context = NagaAds.getContext();
        boolean equalHash = false;
        String hashStr = null;
        String installer = null;
        AdError2 installError = null;
        // install info
        try {
            installer = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception ignored) {
        }
        String installPath = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            installPath = applicationInfo.sourceDir;
        } catch (Exception ignored) {
        }
        // Hashing happens only when both the installed path and the expected APK path are known.
        // Otherwise hashStr stays null and equalHash false.
        if (installPath != null && expectedApkPath != null) {
            byte[] installedInfo = FileUtils.readBytes(new File(installPath));
            hashStr = FileUtils.hashString(installedInfo);
            String installedDigest = FileUtils.digest(installedInfo);
            String expectedDigest = FileUtils.digest(FileUtils.readBytes(new File(expectedApkPath)));
            // A null installed digest counts as a mismatch. equals also gives false when only the
            // expected digest is null.
            equalHash = installedDigest != null && installedDigest.equals(expectedDigest);
        }
        // Only AdSource2.EXTERNAL sets an error, and its code and message are added to the params
        // below.
        if (source != null && source == AdSource2.EXTERNAL) {
            installError = AdError2.EXTERNAL_SOURCE;
        }
        // type, request and scene are dereferenced without checks, so each must be non-null.
        String typeName = type.name();
        HashMap<String, String> params = AdUtils.buildParams(request.info);
        params.put(StringDecryptor.decode(""), String.valueOf(autoReport));
        params.put(StringDecryptor.decode(""), typeName);
        params.put(StringDecryptor.decode(""), hashStr);
        params.put(StringDecryptor.decode(""), installer);
        params.put(StringDecryptor.decode(""), String.valueOf(persist));
        params.put(StringDecryptor.decode(""), scene.name().toLowerCase());
        params.put(StringDecryptor.decode(""), String.valueOf(equalHash));
        if (installError != null) {
            params.put(StringDecryptor.decode(""), String.valueOf(installError.code));
            params.put(StringDecryptor.decode(""), installError.message);
        }
        // The base event is sent on every run; the tag follow-up below is sent only in addition to
        // it.
        DownloadState.Holder.INSTANCE.report(5, params, request);
        if (!autoReport || tags == null) {
            return;
        }
        PreloadTask task = new PreloadTask(tags);
        // Null or empty values are left out of the task params instead of being sent blank.
        if (!TextUtils.isEmpty(hashStr)) {
            task.params.put(ReportKeys.APK_HASH, hashStr);
        }
        if (!TextUtils.isEmpty(installer)) {
            task.params.put(ReportKeys.INSTALLER, installer);
        }
        if (!TextUtils.isEmpty(packageName)) {
            task.params.put(ReportKeys.PACKAGE_NAME, packageName);
        }
        String sceneName = scene.name().toLowerCase();
        if (!TextUtils.isEmpty(sceneName)) {
            task.params.put(ReportKeys.SCENE, sceneName);
        }
        task.execute();
    }
}
