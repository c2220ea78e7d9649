/*
 * Collects app version, user nickname, device model, OS release, distribution channel and install
 * and update times into one text block. That block becomes the extra text of an EmailChooser,
 * which report then launches. buildInfoString queries PackageManager once and reuses the
 * PackageInfo for both the version and the date lines.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.daltedex.business.base.ChannelConfig;
import com.daltedex.business.bbase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds a report with app and device information and hands it to an EmailChooser.
 */
public final class AppInfoReporter {

    public static final AppInfoReporter instance = new AppInfoReporter();

    private AppInfoReporter() {}

    /**
     * A null context returns without building or launching anything.
     */
    public final void report(Context context) {
        if (context == null) {
            return;
        }
        EmailChooser emailChooser = new EmailChooser(context, StringDecryptor.decode(""));
        emailChooser.setSubject(StringDecryptor.decode(""));
        // Device info is switched off on the chooser while the body itself carries model and OS
        // lines.
        emailChooser.setIncludeDeviceInfo(false);
        emailChooser.setExtraText(buildInfoString(context));
        emailChooser.launch();
    }

    private final String buildInfoString(Context context) {
        // version stays blank when the package lookup throws or versionName is empty.
        String version = "";
        if (context == null) {
            return "";
        }
        PackageInfo packageInfo = (PackageInfo) null;
        try {
            PackageManager packageManager = context.getPackageManager();
            String str = context.getPackageName();
            packageInfo = packageManager.getPackageInfo(str, 0);
            // The first test is on a literal and is always true, so version is taken whenever
            // versionName is non-empty.
            if (TextUtils.isEmpty((CharSequence) "") && !TextUtils.isEmpty((CharSequence) packageInfo.versionName)) {
                String pn = packageInfo.versionName;
                Preconditions2.checkNotNullExpressionValue(pn, StringDecryptor.decode(""));
                version = pn;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
        }
        StringBuilder buildString = new StringBuilder();
        // Fixed text segments are appended in order before the first value. Inserting or removing
        // a segment shifts every label after it.
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        // Each value sits between fixed segments, so move values together with their surrounding
        // appends.
        buildString.append(version);
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        // If getNickname returns null, StringBuilder.append writes the four characters "null".
        buildString.append(UserSession.INSTANCE.getNickname());
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(Build.MODEL);
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        buildString.append(Build.VERSION.RELEASE);
        buildString.append(StringDecryptor.decode(""));
        buildString.append(StringDecryptor.decode(""));
        ChannelConfig channelConfig = bbase.cbc();
        Preconditions2.checkNotNullExpressionValue(channelConfig, StringDecryptor.decode(""));
        buildString.append(channelConfig.getChannel());
        buildString.append(StringDecryptor.decode(""));
        // Date lines appear only when the package lookup succeeded.
        if (packageInfo != null) {
            // Locale.ENGLISH keeps any month or day names in the pattern independent of the device
            // language.
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.ENGLISH);
            buildString.append(StringDecryptor.decode(""));
            // firstInstallTime and lastUpdateTime are milliseconds since the epoch, which is what
            // Date expects.
            buildString.append(dateFormat.format(new Date(packageInfo.firstInstallTime)));
            buildString.append(StringDecryptor.decode(""));
            buildString.append(StringDecryptor.decode(""));
            buildString.append(dateFormat.format(new Date(packageInfo.lastUpdateTime)));
            buildString.append(StringDecryptor.decode(""));
        }
        String result = buildString.toString();
        Preconditions2.checkNotNullExpressionValue(result, StringDecryptor.decode(""));
        return result;
    }
}
