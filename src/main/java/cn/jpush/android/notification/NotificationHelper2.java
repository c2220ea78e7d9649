/*
 * Turns a push payload into a posted Android notification and handles the clicks, settings and
 * bookkeeping around it. NotificationTask checks the payload's begin and end times. It then
 * prepares any big picture or rich HTML page and calls processNotification, which builds the
 * notification in one of three ways: a custom RemoteViews layout from buildRemoteViews, a
 * notification supplied by the app's receiver or builder, or a default one from
 * createNotification. Icons pass between methods in IconHolder values whose type is 100 for a
 * Bitmap, 101 for a resource id and 102 for an Icon, or which carry an error code. State shared
 * across calls is the static lastNotifyEnabled, the posted-id queue NotifyIdQueue, and the badge
 * count and cancel list stored through Sp.
 */
package cn.jpush.android.notification;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushNotificationBuilder;
import cn.jpush.android.cache.CacheSettings;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotifyStatsReporter;
import cn.jpush.android.helper.NotifyStyleHelper;
import cn.jpush.android.helper.OsHelper;
import cn.jpush.android.helper.ReceiverDispatcher;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.net.HttpFetcher;
import cn.jpush.android.pushdata.PushPayload;
import cn.jpush.android.service.JNotifyActivity;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;
import cn.jpush.android.util.AppUtils;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.Adler32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class NotificationHelper2 {
    /**
     * State last reported by notifySettingsChanged. It stays null until the first report, so the
     * first call always notifies the receiver.
     */
    private static Boolean lastNotifyEnabled;

    /**
     * Maps a priority level to Notification flag bits: 1 gives 16 (FLAG_AUTO_CANCEL), 2 gives 32
     * (FLAG_NO_CLEAR), and 0 or any other value gives 1 (FLAG_SHOW_LIGHTS). processNotification
     * ORs 1 in afterwards, so level 1 ends up as 17.
     */
    private static int toFlags(int priority) {
        int flags = 1;
        switch (priority) {
            case 0:
                return flags;
            case 1:
                flags = 16;
                return flags;
            case 2:
                flags = 32;
                return flags;
            default:
                return flags;
        }
    }

    /**
     * Builds the custom layout for a notification. Returns the RemoteViews, null when the
     * layout resources are missing, or an Integer error marker when an icon could not be applied.
     */
    private static Object buildRemoteViews(Context context, PushPayload payload,
                                           IconHolder smallIconHolder, IconHolder bigIconHolder) {
        // The style helper is set up only on API 11 and above. On older devices the colour and
        // size getters used below run without this setup.
        if (Build.VERSION.SDK_INT >= 11) {
            NotifyStyleHelper.init(JPushConstants.mApplicationContext);
        }
        Context appContext = JPushConstants.getAppContext(context);
        // The main layout is looked up by name in the host app's package. If it is missing, null
        // is returned, which processNotification reports as code 983.
        int packageResId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
            "") + packageResId);
        if (packageResId <= 0) {
            return null;
        }
        int ContentId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        int iconViewContentId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                "") + Build.VERSION.SDK_INT + StringDecryptor.decode("") + ContentId + StringDecryptor.decode("") + iconViewContentId);
        // From API 29 on, the layout must contain this extra view. Without it, no custom layout is
        // built.
        if (Build.VERSION.SDK_INT >= 29 && iconViewContentId <= 0) {
            return null;
        }
        // Title and content colours are applied only when this stays true, which is before API 21
        // or when the extra view is absent.
        boolean iconViewFlag = true;
        if (Build.VERSION.SDK_INT >= 21 && iconViewContentId > 0) {
            iconViewFlag = false;
        }
        Boolean isContentHasTitle = Boolean.valueOf(iconViewFlag);
        int shakeContentId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        // A style version of 0 selects the default layout ids. Any other value selects view ids
        // whose names carry the version number.
        int versionCode = OsHelper.getStyleVersion();
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                "") + versionCode);
        int defaultIconAreaId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        int versionIconAreaId;
        // For a non-zero version, the version-specific icon area must exist, or the whole layout
        // is abandoned.
        if (versionCode != 0) {
            versionIconAreaId = appContext.getResources()
                .getIdentifier(StringDecryptor.decode("") + versionCode, StringDecryptor.decode(""), appContext.getPackageName());
            if (versionIconAreaId <= 0) {
                Logger.ww(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + versionCode + StringDecryptor.decode(""));
                return null;
            }
        } else {
            versionIconAreaId = 0;
        }
        // The version text is spliced into the names of the title, content, big icon and time
        // views, so each style version resolves to its own view ids.
        String version = "";
        if (versionCode != 0) {
            version = StringDecryptor.decode("") + versionCode + StringDecryptor.decode("");
        }
        int titleId = appContext.getResources().getIdentifier(StringDecryptor.decode("") + version + StringDecryptor.decode(""),
            StringDecryptor.decode(""), appContext.getPackageName());
        int contentTextId = appContext.getResources().getIdentifier(StringDecryptor.decode("") + version + StringDecryptor.decode(""),
            StringDecryptor.decode(""), appContext.getPackageName());
        int bigIconId = appContext.getResources().getIdentifier(StringDecryptor.decode("") + version + StringDecryptor.decode(""),
            StringDecryptor.decode(""), appContext.getPackageName());
        int timeId = appContext.getResources().getIdentifier(StringDecryptor.decode("") + version + StringDecryptor.decode(""),
            StringDecryptor.decode(""), appContext.getPackageName());
        int secondContentId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        int subTitleId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        int extraTitleId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        int smallIconId = appContext.getResources()
            .getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), appContext.getPackageName());
        // The default layout needs all eleven ids listed in the condition, including the small
        // icon, subtitle and second content rows. A versioned layout needs only seven. A single
        // missing id returns null.
        if (versionCode == 0) {
            Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode("") + packageResId + StringDecryptor.decode("") + defaultIconAreaId + StringDecryptor.decode(
                            "") + bigIconId + StringDecryptor.decode("") + titleId + StringDecryptor.decode("") + contentTextId + StringDecryptor.decode(
                            "") + smallIconId + StringDecryptor.decode("") + timeId + StringDecryptor.decode("") + extraTitleId + StringDecryptor.decode(
                            "") + subTitleId + StringDecryptor.decode("") + secondContentId);
            if (packageResId <= 0 || shakeContentId <= 0 || defaultIconAreaId <= 0 || titleId <= 0 || contentTextId <= 0 || bigIconId <= 0 || smallIconId <= 0 || timeId <= 0 || extraTitleId <= 0 || subTitleId <= 0 || secondContentId <= 0) {
                Logger.ww(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                return null;
            }
        } else {
            Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode("") + packageResId + StringDecryptor.decode("") + versionIconAreaId + StringDecryptor.decode("") + titleId + StringDecryptor.decode(
                        "") + contentTextId + StringDecryptor.decode("") + bigIconId + StringDecryptor.decode("") + timeId);
            if (packageResId <= 0 || shakeContentId <= 0 || versionIconAreaId <= 0 || titleId <= 0 || contentTextId <= 0 || bigIconId <= 0 || timeId <= 0) {
                Logger.ww(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                return null;
            }
        }
        // Every view id checked above refers to a view inside this one layout, which is owned by
        // the host package.
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), packageResId);
        if (isContentHasTitle.booleanValue()) {
            // Colour failures are only logged. The layout is still used with its own colours.
            try {
                int titleColor = NotifyStyleHelper.getTitleColor();
                int subTitleColor = NotifyStyleHelper.getContentColor();
                remoteViews.setTextColor(titleId, titleColor);
                if (versionCode == 0) {
                    remoteViews.setTextColor(timeId, subTitleColor);
                    remoteViews.setTextColor(extraTitleId, titleColor);
                    remoteViews.setTextColor(subTitleId, titleColor);
                } else {
                    remoteViews.setTextColor(timeId, subTitleColor);
                }
                remoteViews.setTextColor(secondContentId, subTitleColor);
                remoteViews.setTextColor(contentTextId, subTitleColor);
            } catch (Throwable e) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                        "") + e.getMessage());
            }
        }
        float contentSize = NotifyStyleHelper.getContentSize();
        // A size of -1 means no size is configured. setTextViewTextSize needs API 16, and unit 0
        // is TypedValue.COMPLEX_UNIT_PX, so the size is in pixels.
        if (!(contentSize == -1.0f || Build.VERSION.SDK_INT < 16)) {
            remoteViews.setTextViewTextSize(contentTextId, 0, contentSize);
            remoteViews.setTextViewTextSize(secondContentId, 0, contentSize);
        }
        // The subtitle is the preferred header. If it is empty, a title read from the extras JSON
        // is used instead, and the same extras say whether a second row is wanted. Unparsable
        // extras leave the extra title empty and the second row off.
        String builderTitle = payload.subtitle;
        boolean hasSecondRow = false;
        String extTitle = "";
        try {
           JSONObject jsonObject = new JSONObject(payload.extras);
           extTitle = jsonObject.optString(StringDecryptor.decode(""));
           hasSecondRow = jsonObject.optInt(StringDecryptor.decode("")) == 1;
        } catch (Throwable e) {
            hasSecondRow = false;
        }
        if (TextUtils.isEmpty(builderTitle) && !TextUtils.isEmpty(extTitle)) {
            builderTitle = extTitle;
        }
        boolean isLoadBigIcon;
        // Visibility 0 is VISIBLE and 8 is GONE. Every default-layout branch leaves isLoadBigIcon
        // false, so the big icon always comes from bigIconHolder further down.
        if (versionCode == 0) {
            remoteViews.setViewVisibility(defaultIconAreaId, 0);
            if (TextUtils.isEmpty(builderTitle)) {
                remoteViews.setTextViewText(titleId, payload.title);
                remoteViews.setViewVisibility(subTitleId, 8);
                isLoadBigIcon = false;
            } else if (appContext.getApplicationInfo().targetSdkVersion >= 24) {
                remoteViews.setTextViewText(titleId, builderTitle);
                remoteViews.setTextViewText(subTitleId, payload.title);
                isLoadBigIcon = false;
                remoteViews.setViewVisibility(subTitleId, 0);
                if (OsHelper.useAltContentLayout()) {
                    remoteViews.setViewVisibility(contentTextId, 8);
                    remoteViews.setTextViewText(secondContentId, payload.content);
                    remoteViews.setViewVisibility(secondContentId, 0);
                }
                float titleSize = NotifyStyleHelper.getTitleSize();
                if (!(titleSize == -1.0f || Build.VERSION.SDK_INT < 16)) {
                    remoteViews.setTextViewTextSize(subTitleId, 0, titleSize);
                }
            } else {
                isLoadBigIcon = false;
                remoteViews.setTextViewText(titleId, payload.title);
                remoteViews.setViewVisibility(subTitleId, 8);
            }
        } else {
            remoteViews.setViewVisibility(defaultIconAreaId, 8);
            remoteViews.setViewVisibility(versionIconAreaId, 0);
            // In versioned layouts, the small icon also fills the big icon slot, but only when
            // there is a header and no second row. Otherwise the payload title becomes the title
            // text.
            if (!TextUtils.isEmpty(builderTitle) && !hasSecondRow) {
                isLoadBigIcon = true;
            } else {
                builderTitle = payload.title;
                isLoadBigIcon = false;
            }
            remoteViews.setTextViewText(titleId, builderTitle);
            float titleSize = NotifyStyleHelper.getTitleSize();
            if (!(titleSize == -1.0f || Build.VERSION.SDK_INT < 16)) {
                remoteViews.setTextViewTextSize(titleId, 0, titleSize);
            }
        }
        remoteViews.setTextViewText(contentTextId, payload.content);
        // The time view shows the moment the layout is built, formatted with the default locale,
        // not the time the message was sent.
        remoteViews.setTextViewText(timeId,
            new SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault())
                    .format(new Date(System.currentTimeMillis())));
        Logger.d(StringDecryptor.decode(""),
            StringDecryptor.decode("") + versionCode + StringDecryptor.decode("") + isLoadBigIcon);
        // Small-icon work is needed only when the default layout shows a small icon or the big
        // slot is filled from the small icon. Each holder type has its own setter.
        if (versionCode == 0 || isLoadBigIcon) {
            int iconType = smallIconHolder.getType();
            boolean referResIdSuc;
            if (iconType == 102) {
                // setImageViewIcon exists only from API 23, so an Icon-typed holder counts as a
                // failure on older devices.
                if (Build.VERSION.SDK_INT < 23) {
                    referResIdSuc = false;
                } else {
                    if (versionCode == 0) {
                        remoteViews.setImageViewIcon(smallIconId, (Icon) smallIconHolder.getIcon());
                    }
                    if (isLoadBigIcon) {
                        remoteViews.setImageViewIcon(bigIconId, (Icon) smallIconHolder.getIcon());
                    }
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    referResIdSuc = true;
                }
            } else if (iconType == 100) {
                if (versionCode == 0) {
                    remoteViews.setImageViewBitmap(smallIconId, smallIconHolder.getBitmap());
                }
                if (isLoadBigIcon) {
                    remoteViews.setImageViewBitmap(bigIconId, smallIconHolder.getBitmap());
                }
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                referResIdSuc = true;
            } else if (iconType == 101) {
                boolean iconAvailable;
                // Loading the drawable first checks that the resource id is valid. A bad id would
                // otherwise make the whole notification fail to inflate later.
                try {
                    appContext.getResources().getDrawable(smallIconHolder.getResId());
                    iconAvailable = true;
                } catch (Throwable e2) {
                    Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                            ""));
                    iconAvailable = false;
                }
                if (iconAvailable) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + smallIconHolder.getResId());
                    if (versionCode == 0) {
                        remoteViews.setImageViewResource(smallIconId, smallIconHolder.getResId());
                    }
                    if (isLoadBigIcon) {
                        remoteViews.setImageViewResource(bigIconId, smallIconHolder.getResId());
                    }
                    referResIdSuc = true;
                } else {
                    referResIdSuc = false;
                }
            } else {
                referResIdSuc = false;
            }
            // Failure is reported as code 972 and returned as Integer 1. processNotification
            // treats any non-RemoteViews result as an abort that is already reported.
            if (!referResIdSuc) {
                NotifyStatsReporter.report(payload.msgId, 972, appContext);
                return Integer.valueOf(1);
            }
        }
        // The big icon slot was filled from the small icon above, so bigIconHolder is not
        // consulted.
        if (isLoadBigIcon) {
            return remoteViews;
        }
        // A large icon that is neither an Icon nor a Bitmap fails the layout only for style
        // version 1 (code 973, Integer 2). Other layouts are shown without it. An Icon below API
        // 23 is silently skipped.
        int bigIconType = bigIconHolder.getType();
        if (bigIconType == 102) {
            if (Build.VERSION.SDK_INT >= 23) {
                remoteViews.setImageViewIcon(bigIconId, (Icon) bigIconHolder.getIcon());
            }
        } else if (bigIconType == 100) {
            remoteViews.setImageViewBitmap(bigIconId, bigIconHolder.getBitmap());
        } else {
            Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
            if (versionCode == 1) {
                NotifyStatsReporter.report(payload.msgId, 973, appContext);
                return Integer.valueOf(2);
            }
        }
        return remoteViews;
    }

    /**
     * bigPicPath is cleared first, so it ends up non-empty only for style 3 with a picture that
     * was found or downloaded. createNotification therefore never sees an unresolved reference.
     */
    private static void resolveBigPicture(Context context, PushPayload payload) {
        String bigPic = payload.bigPicPath;
        payload.bigPicPath = "";
        if (!(payload.style != 3 || TextUtils.isEmpty(bigPic))) {
            String filePath;
            String logTag;
            String logMsg;
            // References with either of two prefixes are downloaded into the message's own
            // directory. Anything else must name an existing local picture. Either failure is only
            // logged, and the notification falls back to a plain style.
            if (bigPic.startsWith(StringDecryptor.decode("")) || bigPic.startsWith(StringDecryptor.decode(""))) {
                filePath = cacheRemoteFile(context, bigPic, payload.msgId);
                if (!TextUtils.isEmpty(filePath)) {
                    payload.bigPicPath = filePath;
                    return;
                } else {
                    logTag = StringDecryptor.decode("");
                    logMsg = "";
                }
            } else {
                filePath = FileUtils.getExistingPicturePath(context, bigPic);
                if (!TextUtils.isEmpty(filePath)) {
                    payload.bigPicPath = filePath;
                    return;
                } else {
                    logTag = StringDecryptor.decode("");
                    logMsg = "";
                }
            }
            Logger.ww(logTag, StringDecryptor.decode(logMsg));
        }
    }

    /**
     * Only URLs with one of two accepted endings are downloaded; any other URL gives "" at once.
     * The saved name is the message id followed by the URL's tail from the last separator, for
     * example an id and extension.
     */
    private static String cacheRemoteFile(Context context, String bigPictureUrl, String msgId) {
        if (bigPictureUrl.endsWith(StringDecryptor.decode("")) || bigPictureUrl.endsWith(StringDecryptor.decode(""))) {
            Logger.i(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
        } else {
            Logger.i(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
            return "";
        }
        String baseName = msgId + bigPictureUrl.substring(bigPictureUrl.lastIndexOf(StringDecryptor.decode("")));
        // Both the id and the built name must be bare file names, so the file cannot land outside
        // the directory chosen for this message.
        if (!isPlainFileName(msgId) || !isPlainFileName(baseName)) {
            return "";
        }
        String bigPicPath = FileUtils.getExternalOrInternalDir(context, msgId) + baseName;
        Logger.i(StringDecryptor.decode(""),
            StringDecryptor.decode("") + bigPicPath);
        byte[] data = HttpFetcher.fetchBytesRepeated(bigPictureUrl, 5, 5000L, 4);
        // A null download or a failed write gives "". A non-empty result is always the path of the
        // file just written.
        if (data == null || !FileUtils.writeBytesToFile(bigPicPath, data)) {
            return "";
        }
        return bigPicPath;
    }

    /**
     * Accepts only non-empty names without '/', '\\' or the platform separator that are not "." or
     * "..". For example, "42.jpg" passes and "../42.jpg" fails.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0 && !name.equals(".") && !name.equals("..");
    }

    /**
     * Fetches the rich page and decides where the viewer will load it from. It shows the
     * notification only when the page was fetched; a missing URL or failed fetch reports codes
     * 1014 and 1021 and posts nothing.
     */
    private static void prepareRichContent(Context context, PushPayload payload) {
        String msgId = payload.msgId;
        int success = 0;
        String htmlUrl = payload.url;
        String htmlText = "";
        if (TextUtils.isEmpty(htmlUrl)) {
            Logger.w(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        } else {
            String fetched = HttpFetcher.fetchStringWithRetry(htmlUrl, 5, 5000L);
            if (!TextUtils.isEmpty(fetched)) {
                htmlText = fetched;
                success = 1;
            }
        }
        String baseDir = FileUtils.getExternalOrInternalDir(context, msgId);
        if (success != 0) {
            String htmlFile = baseDir + msgId + StringDecryptor.decode("");
            // The base URL keeps everything up to and including the last separator. Relative
            // resources are downloaded against it, and its occurrences in the HTML are rewritten
            // to the local directory.
            String dirPath = htmlUrl.substring(0, htmlUrl.lastIndexOf(StringDecryptor.decode("")) + 1);
            // With no extra resources, the viewer loads the remote URL directly, and nothing is
            // written locally.
            if (payload.showResourceList.isEmpty()) {
                payload.webPagePath = payload.url;
            } else if (ResourceDownloader.downloadResources(payload.showResourceList, context, dirPath, msgId, true)) {
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                // The rewritten page is saved as the message id plus a suffix, so a message id
                // that is not a bare file name stops the notification with code 1014.
                if (isPlainFileName(msgId) && FileUtils.writeStringToFile(htmlFile,
                    htmlText.replaceAll(StringDecryptor.decode(
                            "") + dirPath, StringDecryptor.decode("") + baseDir))) {
                    payload.webPagePath = StringDecryptor.decode("") + htmlFile;
                    NotifyStatsReporter.report(msgId, 995, context);
                } else {
                    NotifyStatsReporter.report(msgId, 1014, context);
                    return;
                }
            } else {
                // If resource download fails, the notification is still shown after code 1014 is
                // reported. webPagePath is not set in this branch.
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                NotifyStatsReporter.report(msgId, 1014, context);
                processNotification(context, payload);
                return;
            }
            processNotification(context, payload);
            return;
        }
        Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                ""));
        NotifyStatsReporter.report(msgId, 1014, context);
        NotifyStatsReporter.reportWithExtra(msgId, 1021, null, context);
    }

    /**
     * Handles a click target. It returns 0 when the payload has no widget name or its thumbnail
     * path is neither empty nor the one accepted marker. Otherwise it returns 1 for an empty
     * thumbnail path and 2 for the marker, even when opening the target failed.
     */
    public static int handleNotifyAction(Context context, PushPayload payload) {
        if (payload != null && !TextUtils.isEmpty(payload.widgetName)
                && (TextUtils.isEmpty(payload.thumbnailPath) || payload.thumbnailPath.equals(StringDecryptor.decode("")))) {
            // Without a thumbnail path or target package, the target package defaults to the app
            // itself. The installed check then normally passes and the widget name is opened
            // directly.
            if (TextUtils.isEmpty(payload.thumbnailPath) && TextUtils.isEmpty(payload.widgetData)) {
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                payload.widgetData = context.getPackageName();
            }
            try {
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + payload.thumbnailPath + StringDecryptor.decode("") + payload.widgetData);
                if (TextUtils.isEmpty(payload.widgetData)) {
                    if (openLinkOrIntent(context, payload.widgetName)) {
                        NotifyStatsReporter.report(payload.msgId, 976, context);
                    } else {
                        NotifyStatsReporter.report(payload.msgId, 977, context);
                    }
                } else if (!AppUtils.isPackageInstalled(context, payload.widgetData)) {
                    notifyEvent(context, 100003, 1, payload.widgetData + StringDecryptor.decode("") + payload.widgetType + StringDecryptor.decode("") + payload.widgetUrl);
                    NotifyStatsReporter.report(payload.msgId, 988, context);
                    Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + payload.widgetType + StringDecryptor.decode("") + payload.widgetUrl);
                    switch (payload.widgetType) {
                        case 0:
                            Intent intent = AppUtils.getLaunchIntent(context);
                            if (intent != null) {
                                try {
                                    context.startActivity(intent);
                                } catch (Throwable e) {
                                    Logger.d(StringDecryptor.decode(""),
                                        StringDecryptor.decode("") + e.getMessage());
                                }
                            }
                            break;
                        case 1:
                        case 2:
                            if (TextUtils.isEmpty(payload.widgetUrl)) {
                                Logger.d(StringDecryptor.decode(""),
                                    StringDecryptor.decode(""));
                            } else if (openLinkOrIntent(context, payload.widgetUrl)) {
                                NotifyStatsReporter.report(payload.msgId, 978, context);
                            } else {
                                NotifyStatsReporter.report(payload.msgId, 979, context);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (openLinkOrIntent(context, payload.widgetName)) {
                    NotifyStatsReporter.report(payload.msgId, 976, context);
                } else {
                    NotifyStatsReporter.report(payload.msgId, 977, context);
                }
            } catch (Throwable t) {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                        "") + t.getMessage());
            }
            if (TextUtils.isEmpty(payload.thumbnailPath)) {
                return 1;
            }
            return 2;
        }
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                ""));
        return 0;
    }

    /**
     * Returns true only when an activity was started. Links with one prefix go through
     * openDeepLink; anything else is parsed with Intent.parseUri, and parse errors or
     * ActivityNotFoundException give false.
     */
    private static boolean openLinkOrIntent(Context context, String appLink) {
        if (TextUtils.isEmpty(appLink)) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
            return false;
        }
        try {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + appLink);
            Intent intent;
            if (appLink.startsWith(StringDecryptor.decode(""))) {
                return openDeepLink(context, appLink);
            }
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + appLink);
            intent = Intent.parseUri(appLink, 0);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is needed because the context here may be an
            // application context rather than an Activity.
            intent.setFlags(268435456);
            addPackageExtra(context, intent);
            context.startActivity(intent);
            notifyEvent(context, 100002, 0, appLink);
            return true;
        } catch (Throwable t) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + t.getMessage());
            notifyEvent(context, 100002, 1, appLink + StringDecryptor.decode("") + t.getMessage());
            return false;
        }
    }

    /**
     * Tries an explicit activity in one specific package first. If that package is not installed,
     * the deliberate throw below hands the link to the Intent.parseUri path, so both outcomes run
     * through the same fallback.
     */
    private static boolean openDeepLink(Context context, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
            return false;
        }
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                "") + deepLink);
        Intent intent;
        try {
            if (AppUtils.isPackageInstalled(context, StringDecryptor.decode(""))) {
                intent = new Intent();
                intent.setAction(StringDecryptor.decode(""));
                intent.setData(Uri.parse(deepLink));
                intent.setFlags(268435456);
                intent.setFlags(268435456);
                intent.setClassName(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                addPackageExtra(context, intent);
                context.startActivity(intent);
                notifyEvent(context, 100002, 0, deepLink + StringDecryptor.decode(""));
                return true;
            }
            Logger.dd(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
            throw new Throwable(StringDecryptor.decode(""));
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
            try {
                intent = Intent.parseUri(deepLink, 0);
                intent.setFlags(268435456);
                addPackageExtra(context, intent);
                context.startActivity(intent);
                notifyEvent(context, 100002, 0, deepLink + StringDecryptor.decode(""));
                return true;
            } catch (Throwable t1) {
                t1.printStackTrace();
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + t1.getMessage());
                notifyEvent(context, 100002, 1, deepLink + StringDecryptor.decode("") + t1.getMessage());
                return false;
            }
        }
    }

    /**
     * Adds one fixed extra to the intent, but only when the running package has one specific name.
     * For every other app the intent is left unchanged.
     */
    private static void addPackageExtra(Context context, Intent intent) {
        if (StringDecryptor.decode("").equals(context.getPackageName())) {
            intent.putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * Resolves the small icon in a fixed order: a downloaded picture, then a named drawable, then
     * an app icon. Nothing is looked up when thumbnailSource is empty, so the app-icon branch
     * decides. A named icon that fails to download also ends in the app-icon branch.
     */
    public static IconHolder buildIconInfo(Context context, String thumbnailSource, String thumbnailPackage, String thumbnailName, String msgId) {
        IconHolder iconHolder = new IconHolder();
        String smallIconPath = "";
        int resId = 0;
        try {
            if (TextUtils.isEmpty(thumbnailSource)) {
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            } else if (!TextUtils.isEmpty(thumbnailName)) {
                if (AppUtils.matchesPattern(thumbnailName)) {
                    smallIconPath = resolveRemoteIcon(JPushConstants.mApplicationContext, thumbnailName);
                } else {
                    resId = JPushConstants.mApplicationContext.getResources()
                        .getIdentifier(thumbnailName, StringDecryptor.decode(""), JPushConstants.mApplicationContext.getPackageName());
                }
            }
        } catch (Throwable e) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        // A downloaded file is preferred as a Bitmap (type 100). If decoding gives null, API 23+
        // tries an Icon from the file path (type 102).
        if (!TextUtils.isEmpty(smallIconPath)) {
            Bitmap iconBitmap = null;
            try {
                if (FileUtils.isFileExists(smallIconPath)) {
                    iconBitmap = BitmapFactory.decodeFile(smallIconPath);
                }
                if (iconBitmap != null) {
                    Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + iconBitmap);
                    iconHolder.setType(100);
                    iconHolder.setBitmap(iconBitmap);
                    return iconHolder;
                }
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                if (Build.VERSION.SDK_INT >= 23) {
                    Icon icon = loadIconFromFile(smallIconPath);
                    if (icon != null) {
                        Logger.d(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + smallIconPath);
                        iconHolder.setType(102);
                        iconHolder.setIcon(icon);
                        return iconHolder;
                    }
                }
            } catch (Throwable e2) {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                        ""));
            }
        }
        if (resId != 0) {
            iconHolder.setType(101);
            iconHolder.setResId(resId);
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + resId + StringDecryptor.decode("") + thumbnailName);
            return iconHolder;
        } else if (TextUtils.isEmpty(thumbnailPackage) || thumbnailPackage.equals(context.getPackageName())) {
            int appIconRes = NotificationIconResolver.getIconResId(context);
            if (appIconRes != 0) {
                iconHolder.setType(101);
                iconHolder.setResId(appIconRes);
                Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + appIconRes);
                return iconHolder;
            }
            iconHolder.setErrorCode(972);
            return iconHolder;
        } else {
            // The icon of another installed package is taken as a Bitmap. A missing package gives
            // code 993 and an unreadable icon gives 972.
            try {
                if (AppUtils.isPackageInstalled(context, thumbnailPackage)) {
                    Bitmap appIcon = loadAppIcon(context, thumbnailPackage);
                    if (appIcon == null) {
                        Logger.w(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                        iconHolder.setErrorCode(972);
                        return iconHolder;
                    }
                    iconHolder.setType(100);
                    iconHolder.setBitmap(appIcon);
                    Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                    return iconHolder;
                }
                Logger.w(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + thumbnailPackage + StringDecryptor.decode(""));
                iconHolder.setErrorCode(993);
                return iconHolder;
            } catch (Throwable t) {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                        "") + t.getMessage());
                iconHolder.setErrorCode(972);
                return iconHolder;
            }
        }
    }

    /**
     * Returns null when the file does not exist or creation throws. Icon needs API 23, so callers
     * check the SDK level first.
     */
    private static Icon loadIconFromFile(String iconPath) {
        try {
            if (new File(iconPath).exists()) {
                return Icon.createWithFilePath(iconPath);
            }
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + iconPath);
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + e);
        }
        return null;
    }

    private static void processNotification(Context context, PushPayload payload) {
        // The scene check is triggered for every payload, including those later rejected.
        JCoreHelper.triggerSceneCheck(context);
        // while 0, a failure is also broadcast to the message receiver
        int res = 0;
        String builderExtra = "";
        try {
            boolean isCustom;
            // An empty thumbnail path means an ordinary notification. A value other than the
            // accepted marker is rejected with code 975. The marker starts the custom-layout
            // checks below.
            if (TextUtils.isEmpty(payload.thumbnailPath)) {
                isCustom = false;
            } else {
                if (!payload.thumbnailPath.equals(StringDecryptor.decode(""))) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + payload.thumbnailPath);
                    NotifyStatsReporter.report(payload.msgId, 975, context);
                    return;
                }
                if (OsHelper.isCustomNotificationBlocked()) {
                    Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                    notifyEvent(context, 100005, 1, StringDecryptor.decode(""));
                    NotifyStatsReporter.report(payload.msgId, 974, context);
                    return;
                }
                // Without a target package, the widget name must start with a given prefix (code
                // 985 otherwise). With a target package that is not installed, widget types 0 and
                // 2 abort with code 981; other types only report code 980 and continue.
                if (TextUtils.isEmpty(payload.widgetData)) {
                    if (TextUtils.isEmpty(payload.widgetName) || !payload.widgetName.startsWith(StringDecryptor.decode(""))) {
                        Logger.d(StringDecryptor.decode(""),
                                 StringDecryptor.decode(""));
                        NotifyStatsReporter.report(payload.msgId, 985, context);
                        return;
                    }
                } else if (!AppUtils.isPackageInstalled(context, payload.widgetData)) {
                    if (payload.widgetType == 0 || payload.widgetType == 2) {
                        notifyEvent(context, 100004, 1, "" + payload.widgetType);
                        Logger.d(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + payload.widgetData + StringDecryptor.decode(
                                    "") + payload.widgetType + StringDecryptor.decode(""));
                        NotifyStatsReporter.report(payload.msgId, 981, context);
                        return;
                    }
                    NotifyStatsReporter.report(payload.msgId, 980, context);
                }
                // From here, failures are no longer broadcast to the receiver. A custom payload
                // must also carry widget flag 1001, or it stops with code 1050, so isCustom is
                // always true past this block.
                res = 1;
                isCustom = payload.widgetFlags == 1001;
                if (!isCustom) {
                    NotifyStatsReporter.report(payload.msgId, 1050, context);
                    return;
                }
            }
            // Empty content never posts anything. A custom payload reports code 1051; an ordinary
            // one only dispatches a receiver action.
            if (TextUtils.isEmpty(payload.content)) {
                if (isCustom) {
                    NotifyStatsReporter.report(payload.msgId, 1051, context);
                    return;
                }
                sendNotificationAction(context, StringDecryptor.decode(""), payload, (Intent) null);
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                        ""));
                return;
            }
            String messageReceiverClass = JPushConstants.getMessageReceiverClass(context);
            NotificationMessage message = payload.toNotificationMessage();
            if (shouldSkipNotification(context, messageReceiverClass, payload, message)) {
                return;
            }
            // Only small-icon errors stop the notification. A big-icon error code is ignored, and
            // the holder's type then just leaves the large icon unset.
            IconHolder smallIconHolder = buildIconInfo(JPushConstants.mApplicationContext, payload.thumbnailPath, payload.widgetData, payload.smallIcon, payload.msgId);
            if (smallIconHolder.getErrorCode() != 0) {
                NotifyStatsReporter.report(payload.msgId, smallIconHolder.getErrorCode(), context);
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            IconHolder bigIconHolder = buildIconInfoFor(JPushConstants.mApplicationContext, payload.largeIcon);
            Notification notification = null;
            boolean countShown;
            if (isCustom) {
                // The show limit comes from the extras: a count and a cycle in seconds, turned
                // into milliseconds. For example, 60 becomes 60000. checkShowLimit returns -2 or
                // -1 to block, reported as code 1053 or 1052.
                int count = 0;
                long cycle = 0L;
                try {
                    JSONObject jsonObj = new JSONObject(payload.extras);
                    count = jsonObj.optInt(StringDecryptor.decode(""), 0);
                    cycle = jsonObj.optLong(StringDecryptor.decode(""), 0L);
                    if (count > 0) {
                        Logger.d(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + count);
                    }
                    if (cycle > 0L) {
                        cycle = 1000L * cycle;
                        Logger.d(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + cycle);
                    }
                } catch (Throwable e2) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e2.getMessage());
                }
                int showStatus = OsHelper.checkShowLimit(context, count, cycle);
                if (showStatus == -2) {
                    NotifyStatsReporter.report(payload.msgId, 1053, context);
                    return;
                }
                if (showStatus == -1) {
                    NotifyStatsReporter.report(payload.msgId, 1052, context);
                    return;
                }
                // Custom notifications never change the stored badge total. updateBadge still runs
                // and passes the current total to the device badge.
                payload.badgeCount = 0;
                // Style version -1 uses a plain builder notification. Any other version needs a
                // RemoteViews: null means missing resources (code 983), and an Integer means an
                // icon failure already reported inside buildRemoteViews.
                if (OsHelper.getStyleVersion() == -1) {
                    notification = createNotification(context, payload, null, isCustom, smallIconHolder, bigIconHolder);
                } else {
                    Object remoteViewObj = buildRemoteViews(context, payload, smallIconHolder, bigIconHolder);
                    if (remoteViewObj == null) {
                        NotifyStatsReporter.report(payload.msgId, 983, context);
                        return;
                    }
                    if (!(remoteViewObj instanceof RemoteViews)) {
                        return;
                    }
                    notification = createNotification(context, payload, (RemoteViews) remoteViewObj, isCustom, smallIconHolder, bigIconHolder);
                }
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                        "") + payload.thumbnailPath + StringDecryptor.decode(""));
                // Only custom notifications are counted, through recordShow after posting, which
                // feeds checkShowLimit next time.
                countShown = true;
            } else {
                // Ordinary notifications first ask the app's receiver, created by reflection. If
                // it returns null or fails, a reflectively loaded builder is tried, and finally
                // the default createNotification. Only that last fallback sets res to 1.
                try {
                    if (!TextUtils.isEmpty(messageReceiverClass)) {
                        JPushMessageReceiver messageReceiver = (JPushMessageReceiver) Class.forName(messageReceiverClass).newInstance();
                        notification = messageReceiver.getNotification(context, message);
                    } else {
                        notification = null;
                    }
                } catch (Throwable t) {
                    Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + t.getMessage());
                    notification = null;
                }
                if (notification == null) {
                    PushNotificationBuilder pushNotificationBuilder = loadNotificationBuilder(context, message);
                    if (pushNotificationBuilder != null) {
                        notification = pushNotificationBuilder.buildNotification(context, message);
                        builderExtra = pushNotificationBuilder.getDeveloperArg0();
                    }
                    if (notification == null) {
                        res = 1;
                        notification = createNotification(context, payload, null, isCustom, smallIconHolder, bigIconHolder);
                    }
                }
                countShown = false;
            }

            // The id is stored on the payload before the intents are built, so the JSON they carry
            // contains it, and the click and dismiss handlers can cancel the same notification.
            int notificationId = messageId(payload);
            payload.notificationId = notificationId;
            payload.developerArg0 = builderExtra;

            Intent activityIntent;
            // Rich payloads open the pop-up activity for rich type 2 and the push activity
            // otherwise. Plain payloads open the notify activity with the payload JSON.
            if (payload.isRichPush) {
                if (2 == payload.richType) {
                    activityIntent = buildPopWinIntent(context, StringDecryptor.decode(""), payload);
                } else {
                    activityIntent = buildPushActivityIntent(context, StringDecryptor.decode(""), payload);
                }
            } else {
                activityIntent = buildNotifyActivityIntent(context, StringDecryptor.decode(""), payload);
            }

            // The request code is the current time truncated to int, so each notification gets its
            // own PendingIntent instead of reusing an earlier one. 1073741824 is
            // PendingIntent.FLAG_ONE_SHOT.
            notification.contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), activityIntent, 1073741824);
            if (!isCustom) {
                Intent deleteIntent = buildNotifyActivityIntent(context, StringDecryptor.decode(""), payload);
                // The delete intent adds 1 to the request code so it cannot collide with the
                // content intent created a moment earlier.
                notification.deleteIntent = PendingIntent.getActivity(context, (int) (System.currentTimeMillis() + 1L), deleteIntent, 1073741824);
            }

            // Type 1 forces priority level 1, so the flags become 16|1 = 17: auto-cancel plus
            // lights.
            if (payload.type == 1) {
                payload.priorityLevel = 1;
            }

            if (isCustom) {
                // Custom notifications use fixed flags 17 unless the system groups them as
                // summaries. In that case the builder's own flags are kept.
                if (!OsHelper.isGroupSummary()) {
                    notification.flags = 17;
                }
            } else {
                notification.flags = toFlags(payload.priorityLevel) | 1;
            }

            // During the silent period, defaults of 0 drop the default sound, vibration and
            // lights.
            if (isInDoNotDisturb(context)) {
                notification.defaults = 0;
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decode(""));
            if (notificationManager != null) {
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + notificationId + StringDecryptor.decode("") + payload.msgId + StringDecryptor.decode("") + payload.msgExtra);
                // The badge is applied before notify because one device path writes the count into
                // this Notification object through reflection.
                updateBadge(context, payload.badgeCount, notification);
                notificationManager.notify(notificationId, notification);
                if (countShown) {
                    OsHelper.recordShow(context);
                }
                logActiveNotification(context, notificationId, payload);
            } else {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            // Only platform 0 is trimmed against the maximum count and reported as shown (code
            // 1018). A disabled-notifications state adds code 1036.
            if (payload.type == 1) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else if (payload.platform == 0) {
                if (!isCustom) {
                    trimNotifications(context, notificationId);
                }
                if (getNotificationStatus(context) == 0) {
                    NotifyStatsReporter.report(payload.msgId, 1036, context);
                }
                NotifyStatsReporter.report(payload.msgId, 1018, context);
            } else {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + (int) payload.platform);
            }

            // Ordinary platform 0 notifications end by dispatching an action to the receiver.
            // Custom ones and other platforms raise an event instead.
            if (!isCustom && payload.platform == 0) {
                sendNotificationAction(context, StringDecryptor.decode(""), payload, (Intent) null);
                return;
            }
            notifyEvent(context, 100001, 0, payload.widgetName);
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (Throwable e1) {
            if (res == 0) {
                sendMessageDefault(context, 1000, 0, e1.getMessage());
            }
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + e1.getMessage());
        }
    }

    /**
     * The appkey falls back to the one JCoreHelper holds when the payload carries none.
     */
    public static NotificationMessage parseNotificationMessage(Context context, Intent intent) {
        PushPayload pushPayload = parseMessage(context, intent);
        NotificationMessage notificationMessage = pushPayload.toNotificationMessage();
        if (TextUtils.isEmpty(notificationMessage.appkey)) {
            notificationMessage.appkey = JCoreHelper.getAppKey(context);
        }
        return notificationMessage;
    }

    /**
     * The payload travels as one JSON string extra. A missing or empty extra gives null.
     */
    public static PushPayload parseMessage(Context context, Intent intent) {
        String jsonData = intent.getStringExtra(StringDecryptor.decode(
                ""));
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        return PushPayload.fromJson(jsonData);
    }

    /**
     * Wraps the large icon from loadIconObject. An Icon on API 23+ becomes type 102 and a Bitmap
     * becomes type 100. null or any other object sets error code 973, which processNotification
     * does not treat as fatal.
     */
    public static IconHolder buildIconInfoFor(Context context, String iconExt) {
        IconHolder contentIconHolder = new IconHolder();
        Object icon = loadIconObject(context, iconExt);
        if (icon == null) {
            contentIconHolder.setErrorCode(973);
            return contentIconHolder;
        }
        if (Build.VERSION.SDK_INT < 23 || !(icon instanceof Icon)) {
            if (icon instanceof Bitmap) {
                contentIconHolder.setType(100);
                contentIconHolder.setBitmap((Bitmap) icon);
            } else {
                contentIconHolder.setErrorCode(973);
                return contentIconHolder;
            }
        } else {
            contentIconHolder.setType(102);
            contentIconHolder.setIcon(icon);
        }
        return contentIconHolder;
    }

    /**
     * Resolves an icon reference to a Bitmap where possible and to an Icon otherwise, or null.
     * References matching the remote pattern are downloaded first; others are looked up as
     * drawable names in the app package.
     */
    public static Object loadIconObject(Context context, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
            return null;
        }
        Object iconObject = null;
        String localPath = "";
        int resId = 0;
        try {
           if (!TextUtils.isEmpty(iconUrl)) {
              if (AppUtils.matchesPattern(iconUrl)) {
                 localPath = resolveRemoteIcon(JPushConstants.mApplicationContext, iconUrl);
              } else {
                 resId = JPushConstants.mApplicationContext.getResources()
                        .getIdentifier(iconUrl,
                                StringDecryptor.decode(""),
                                JPushConstants.mApplicationContext.getPackageName());
              }
           }
        } catch (Throwable e) {
            Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e.getMessage());
        }
       try {
          Bitmap bitmap = null;
          // A resource id wins over a file path. A file is decoded only when it exists on disk.
          if (resId != 0) {
             bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
             Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + resId);
           } else if (!(TextUtils.isEmpty(localPath) || !new File(localPath).exists())) {
             bitmap = BitmapFactory.decodeFile(localPath);
             Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + localPath);
           }

          if (bitmap != null) {
             iconObject = bitmap;
          } else {
             // A null Bitmap, for example from a resource that is not a bitmap image, falls back
             // on API 23+ to an Icon built from the same resource or file. Earlier APIs return
             // null.
             Icon icon = null;

             if (Build.VERSION.SDK_INT >= 23) {
                if (resId != 0) {
                   icon = Icon.createWithResource(context, resId);
                   Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + resId);
                } else if (!TextUtils.isEmpty(localPath)) {
                   icon = loadIconFromFile(localPath);
                   if (icon != null) {
                      Logger.d(StringDecryptor.decode(""),
                         StringDecryptor.decode("") + localPath);
                   }
                }

                if (icon != null) {
                   return icon;
                }
                Logger.d(StringDecryptor.decode(""),
                     StringDecryptor.decode(""));
             } else {
                   Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
             }
          }
        } catch (Throwable t) {
              Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + t.getMessage());
        }
        return iconObject;
    }

    /**
     * Returns true when the notification must not be shown, after reporting code 1060 or 1061 and
     * dispatching a receiver action. Any failure, such as no receiver class, returns false, so the
     * notification is shown.
     */
    public static boolean shouldSkipNotification(Context context, String receiverClass, PushPayload payload, NotificationMessage message) {
        try {
            if (Class.forName(receiverClass).getMethod(StringDecryptor.decode(
                    ""), Context.class, NotificationMessage.class) == null) {
                Logger.dd(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                return false;
            }
            // An empty display-foreground setting always shows. One marker value hides the
            // notification while the app is in the foreground. Any other value lets the receiver's
            // isNeedShowNotification decide, given the current foreground info.
            if (!TextUtils.isEmpty(payload.displayForeground)) {
                if (payload.displayForeground.equals(StringDecryptor.decode(""))) {
                    if (AppUtils.isAppInForeground(context)) {
                        Logger.dd(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                        sendNotificationAction(context, StringDecryptor.decode(""), payload, (Intent) null);
                        NotifyStatsReporter.report(payload.msgId, 1060, context);
                        return true;
                    }
                } else if (!((JPushMessageReceiver) Class.forName(receiverClass).newInstance())
                        .isNeedShowNotification(context, message, AppUtils.getForegroundInfo(context))) {
                    Logger.dd(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                    sendNotificationAction(context, StringDecryptor.decode(""), payload, (Intent) null);
                    NotifyStatsReporter.report(payload.msgId, 1061, context);
                    return true;
                }
            }
        } catch (Throwable t) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + t.getMessage());
        }
        return false;
    }

    public static Intent buildPushActivityIntent(Context context, String action, PushPayload payload) {
        Intent activityIntent = new Intent(action);
        activityIntent.setClass(context, PushActivity.class);
        if (payload != null) {
            activityIntent.putExtra(StringDecryptor.decode(""),
                payload.toJsonString());
        }
        // 32768 is FLAG_ACTIVITY_CLEAR_TASK. It is added only when the app is in the background,
        // so opening the page does not stack on an old task.
        if (!AppUtils.isAppInForeground(context) && Build.VERSION.SDK_INT >= 11) {
            activityIntent.addFlags(32768);
        }
        return activityIntent;
    }

    public static Intent buildPopWinIntent(Context context, String action, PushPayload payload) {
        Intent activityIntent = new Intent(action);
        activityIntent.setClass(context, PopWinActivity.class);
        if (payload != null) {
            activityIntent.putExtra(StringDecryptor.decode(""),
                payload.toJsonString());
        }
        return activityIntent;
    }

    private static Intent buildNotifyActivityIntent(Context context, String action, PushPayload payload) {
        Intent activityIntent = new Intent(action);
        activityIntent.setClass(context, JNotifyActivity.class);
        // 1073741824 is FLAG_ACTIVITY_NO_HISTORY, so the relay activity is not kept in the back
        // stack.
        activityIntent.setFlags(1073741824);
        if (payload != null) {
            activityIntent.putExtra(StringDecryptor.decode(""),
                payload.toJsonString());
        }
        return activityIntent;
    }

    /**
     * Returns a resource Uri built from the package name and the given name, but only when a
     * resource with that name exists. Otherwise, or on error, it returns null.
     */
    public static Uri getResourceUri(Context context, String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                if (context.getResources().getIdentifier(name, StringDecryptor.decode(""), context.getPackageName()) != 0) {
                    Uri uri = Uri.parse(StringDecryptor.decode("") + context.getPackageName()
                            + StringDecryptor.decode("") + name);
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + uri);
                    return uri;
                }
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + name);
            }
        } catch (Throwable t) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }
        return null;
    }

    /**
     * Reads one declared field of the notification and calls a one-int method on that object with
     * the count. Any reflection error gives false.
     */
    private static boolean setBadgeNumberReflect(Notification notification, int badgeCount) {
        if (notification == null) {
            return false;
        }
        try {
            Object obj = notification.getClass().getDeclaredField(StringDecryptor.decode(
                    "")).get(notification);
            obj.getClass().getDeclaredMethod(StringDecryptor.decode(
                    ""), int.class).invoke(obj, badgeCount);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the package, the launcher activity class and the count to a content provider through
     * ContentResolver.call, which exists from API 11. true means only that the call did not throw.
     */
    private static boolean setBadgeViaProvider(Context context, int badgeCount) {
        try {
            Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode("") + badgeCount);
            if (Build.VERSION.SDK_INT >= 11) {
                Bundle extra = new Bundle();
                extra.putString(StringDecryptor.decode(""), context.getPackageName());
                extra.putString(StringDecryptor.decode(""), getLauncherActivityClass(context));
                extra.putInt(StringDecryptor.decode(""), badgeCount);
                context.getContentResolver().call(Uri.parse(StringDecryptor.decode(""))
                    , StringDecryptor.decode(""), null, extra);
                return true;
            }
        } catch (Exception e) {
            Logger.e(StringDecryptor.decode(""),
                StringDecryptor.decode("") + e);
        }
        return false;
    }

    /**
     * Reads a version string through a reflective static call and compares it, lower-cased and
     * with one substring removed, to a fixed version. Returns true when compareVersion gives zero
     * or more, and false when the string is empty or anything throws.
     */
    private static boolean isVersionBelowThreshold() {
        try {
            Class[] paramTypes = {String.class};
            Object[] argValues = {StringDecryptor.decode("")};
            Class clazz = Class.forName(StringDecryptor.decode(
                    ""));
            String version = (String) clazz.getDeclaredMethod(StringDecryptor.decode(
                    ""), paramTypes).invoke(clazz, argValues);
            if (!TextUtils.isEmpty(version)) {
                Logger.i(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + version);
                return AppUtils.compareVersion(version.toLowerCase().replace(StringDecryptor.decode(""), ""),
                        StringDecryptor.decode("")) >= 0;
            }
        } catch (Throwable e) {
            Logger.e(StringDecryptor.decode(""),
                StringDecryptor.decode("") + e);
        }
        return false;
    }

    /**
     * Only logs whether the channel exists with a non-zero importance (0 is IMPORTANCE_NONE). It
     * never creates or changes a channel.
     */
    private static void ensureNotificationChannel(Context context, String channelId) {
        try {
            if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(channelId)) {
                NotificationChannel channel = null;
                NotificationManager notificationManager = (NotificationManager) context
                            .getSystemService(StringDecryptor.decode(""));
                if (notificationManager != null) {
                     channel = notificationManager.getNotificationChannel(channelId);
                }
                if (channel != null && channel.getImportance() != 0) {
                    Logger.dd(StringDecryptor.decode(""), channelId + StringDecryptor.decode(""));
                } else {
                    Logger.ww(StringDecryptor.decode(""), channelId + StringDecryptor.decode(""));
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * The channel is set only on API 26+ for parameters that resolveChannel marked as resolved.
     * Priority, defaults and sound go through the builder on API 16+. Errors are swallowed.
     */
    public static void applyChannelAndDefaults(Context context, Notification.Builder builder, NotificationHelper.NotificationParams params) {
        if (params != null) {
            try {
                if (Build.VERSION.SDK_INT >= 26 && params.resolved) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + params.channelId);
                    ensureNotificationChannel(context, params.channelId);
                    builder.setChannelId(params.channelId);
                }
                if (Build.VERSION.SDK_INT >= 16) {
                    builder.setPriority(params.priority);
                    builder.setDefaults(params.flags);
                    builder.setSound(params.sound);
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Mirrors applyChannelAndDefaults for API levels below 16 by writing the fields directly on
     * the Notification.
     */
    public static void applyLegacyOptions(Notification notification, NotificationHelper.NotificationParams params) {
        try {
            if (params != null && Build.VERSION.SDK_INT < 16) {
                notification.defaults = params.flags;
                notification.sound = params.sound;
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Calls a four-argument method by reflection to set title, text and intent. It is used only on
     * the pre-API-11 path of createNotification.
     */
    public static void setLatestEventInfoCompat(Notification notification, Context context, String title, String content, PendingIntent intent) {
        try {
            Class.forName(StringDecryptor.decode(""))
                    .getDeclaredMethod(StringDecryptor.decode(""), Context.class, CharSequence.class,
                    CharSequence.class, PendingIntent.class).invoke(notification, context, title, content, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * msgExtra, when present, decides the id instead of msgId. Posting and cancelling go through
     * here so both agree on the id.
     */
    public static int messageId(PushPayload payload) {
        String key = TextUtils.isEmpty(payload.msgExtra) ? payload.msgId : payload.msgExtra;
        return hashToId(key);
    }

    /**
     * A numeric key is used as is; for example, "12345" gives 12345. Any key Integer.valueOf
     * rejects, such as "abc" or a value beyond int range, goes to the checksum below. An empty key
     * gives 0, which the id queue treats as no id.
     */
    public static int hashToId(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
            return 0;
        }
        try {
            return Integer.valueOf(key);
        } catch (Exception e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
            // non-numeric ids are mapped to a checksum
            Adler32 adler = new Adler32();
            byte[] data = key.getBytes();
            adler.update(data);
            // For example, "abc" gives Adler32 0x024d0127 = 38600999. A negative int from the cast
            // is turned positive with Math.abs.
            int byteCheck = (int) adler.getValue();
            return byteCheck >= 0 ? byteCheck : Math.abs(byteCheck);
        }
    }

    /**
     * The loop ends only when poll yields 0, so NotifyIdQueue.poll must report an empty queue as
     * 0.
     */
    public static void cancelAllNotifications(Context context) {
        while (true) {
            Integer msgId = NotifyIdQueue.poll();
            if (msgId.intValue() != 0) {
                cancelNotification(context, msgId.intValue());
            } else {
                return;
            }
        }
    }

    public static void cancelNotification(Context context, int msgId) {
        try {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + msgId);
            ((NotificationManager) context
                    .getSystemService(StringDecryptor.decode(""))).cancel(msgId);
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + e.getMessage());
        }
    }

    /**
     * Polls at most endIdx ids and cancels each non-zero one. endIdx of 0 or less does nothing.
     */
    public static void cancelNotificationsUpTo(Context context, int endIdx) {
        if (endIdx > 0) {
            for (int i = 0; i < endIdx; i++) {
                Integer popId = NotifyIdQueue.poll();
                if (popId.intValue() != 0) {
                    cancelNotification(context, popId.intValue());
                }
            }
        }
    }

    public static void cancelNotificationOf(Context context, PushPayload payload) {
        if (payload != null) {
            cancelNotification(context, messageId(payload));
        }
    }

    /**
     * Each id is queued once. When the queue grows beyond the configured maximum, exactly one
     * polled id is cancelled. For example, with a maximum of 5, the sixth id cancels one earlier
     * notification.
     */
    public static void trimNotifications(Context context, int id) {
        if (!NotifyIdQueue.contains(id)) {
            NotifyIdQueue.add(id);
        }
        Logger.d(StringDecryptor.decode(""),
            StringDecryptor.decode("") + NotifyIdQueue.size() + StringDecryptor.decode("") + CacheSettings.getMaxNotificationCount(context));

        if (NotifyIdQueue.size() > CacheSettings.getMaxNotificationCount(context)) {
            int tmpId = NotifyIdQueue.poll();

            if (tmpId != 0) {
                cancelNotification(context, tmpId);
            }
        }
    }

    public static void notifyEvent(Context context, int event, int status, String msg) {
    }

    public static void sendMessageDefault(Context context, int channel, int status, String msg) {
        sendMessageBroadcast(context, channel, status, msg, null);
    }

    /**
     * Sends a status message to the app's receiver class. A registered receiver instance gets it
     * directly through ReceiverDispatcher; otherwise an explicit broadcast is sent. With no
     * receiver class, nothing happens.
     */
    public static void sendMessageBroadcast(Context context, int channel, int status, String msg, Bundle bundle) {
        try {
            String receiverCls = JPushConstants.getMessageReceiverClass(context);

            if (!TextUtils.isEmpty(receiverCls)) {
                Intent intent = new Intent();
                intent.setClassName(context, receiverCls);
                intent.setAction(AppUtils.getPackageKey(context, StringDecryptor.decode("")));
                intent.putExtra(StringDecryptor.decode(""), channel);
                intent.putExtra(StringDecryptor.decode(""), status);
                intent.putExtra(StringDecryptor.decode(""), msg);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

               if (JPushConstants.getPushMessageReceiver(context) != null) {
                    ReceiverDispatcher.dispatch(JPushConstants.getPushMessageReceiver(context), context, intent);
               } else {
                    context.sendBroadcast(intent);
               }
            }
        } catch (Throwable t) {
             Logger.w(StringDecryptor.decode(""),
                  StringDecryptor.decode("") + t.getMessage());
        }
    }

    /**
     * On API 23+, checks that the posted id appears among the active notifications and logs the
     * result. It has no other effect.
     */
    private static void logActiveNotification(Context context, int notificationId, PushPayload payload) {
        try {
            boolean is_has_active = false;
            boolean is_api_def = Build.VERSION.SDK_INT >= 23;

            if (is_api_def) {
                NotificationManager nm = (NotificationManager) context.getSystemService(StringDecryptor.decode(""));
                StatusBarNotification[] notifications = nm.getActiveNotifications();

                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + notifications.length);
                if (notifications != null) {
                   for (int i = 0; i < notifications.length; ++i) {
                       if (notifications[i].getId() == notificationId) {
                          is_has_active = true;
                          break;
                       }
                   }
                }
            }

            String logTag;
            String logMsg;
            if (is_has_active) {
                logTag = StringDecryptor.decode("");
                logMsg = StringDecryptor.decode("") + notificationId;
            } else {
                logTag = StringDecryptor.decode("");
                logMsg = StringDecryptor.decode("") + notificationId;
            }

            Logger.dd(logTag, logMsg);
        } catch (Throwable t) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + t.getMessage());
        }
    }

    /**
     * Only status 1 counts as enabled, so an unknown status (-1) is reported as disabled. The
     * receiver is told on the first call, on any change or when isSettingCheck forces it, directly
     * or by broadcast with the state and id.
     */
    public static void notifySettingsChanged(Context context, int notifyId, boolean isSettingCheck) {
        try {
            boolean enableNotify = true;
            if (getNotificationStatus(context) != 1) {
               enableNotify = false;
            }

            Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode("") + enableNotify + StringDecryptor.decode("") + lastNotifyEnabled + StringDecryptor.decode("") + notifyId + StringDecryptor.decode("") + isSettingCheck);

            if (lastNotifyEnabled == null || enableNotify != lastNotifyEnabled.booleanValue() || isSettingCheck) {
               lastNotifyEnabled = enableNotify;
               JPushMessageReceiver jPushMessageReceiver = JPushConstants.getPushMessageReceiver(context);

               if (jPushMessageReceiver != null) {
                  jPushMessageReceiver.onNotificationSettingsCheck(context, lastNotifyEnabled, notifyId);
               } else {
                     try {
                       String receiverCls = JPushConstants.getMessageReceiverClass(context);
                       Intent intent = new Intent(context, Class.forName(receiverCls));
                       intent.setAction(StringDecryptor.decode(""));
                       intent.putExtra(StringDecryptor.decode(""), lastNotifyEnabled);
                       intent.putExtra(StringDecryptor.decode(""), notifyId);
                       context.sendBroadcast(intent);
                     } catch (Throwable e) {
                           Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + e);
                     }
               }
            } else {
                  Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                            ""));
            }
        } catch (Throwable e2) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + e2);
        }
    }

    /**
     * Returns 1 when notifications are enabled, 0 when disabled and -1 when unknown. API 24+ asks
     * NotificationManager, below API 19 it always returns 1, and API 19 to 23 checks the app-op.
     */
    public static int getNotificationStatus(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(StringDecryptor.decode(""));
                if (notificationManager != null) {
                    int status = notificationManager.areNotificationsEnabled() ? 1 : 0;
                    Logger.d(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + (status != 0));
                    return status;
                }
                return -1;
            } catch (Throwable e) {
                Logger.w(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + e);
                return -1;
            }
        } else if (Build.VERSION.SDK_INT < 19) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                            ""));
            return 1;
        } else {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecryptor.decode(""));

                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                // checks the notification app-op through reflection on pre-N devices
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The op constant is read from a static field, and checkOpNoThrow is called for
                // this uid and package. Mode 0 is AppOpsManager.MODE_ALLOWED, and anything else
                // counts as disabled.
                int mode = ((Integer) appOpsClass.getMethod(StringDecryptor.decode(""), int.class, int.class, String.class)
                        .invoke(mAppOps,
                        Integer.valueOf(((Integer) appOpsClass.getDeclaredField(StringDecryptor.decode(""))
                        .get(Integer.class)).intValue()), Integer.valueOf(uid), pkg)).intValue();
                int status = 1;
                if (mode != 0) {
                    status = 0;
                }
                Logger.d(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + (status != 0));
                return status;
            } catch (Throwable e) {
                Logger.w(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + e);
                return -1;
            }
        }
    }

    /**
     * Downloads URLs with one of three endings into a shared directory. The file is named by a
     * digest of the URL plus its tail from the last separator, so a URL fetched before returns the
     * cached file without a new request.
     */
    public static String downloadToFile(Context context, String url) {
        if (url.endsWith(StringDecryptor.decode("")) || url.endsWith(StringDecryptor.decode("")) || url.endsWith(StringDecryptor.decode(""))) {
            Logger.i(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
        } else {
            Logger.i(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""));
            return "";
        }

        String baseName = AppUtils.digestHex(url);
        if (TextUtils.isEmpty(baseName)) {
            // A random name is used when the digest is empty. Such files are never found again by
            // the cache check above.
            baseName = UUID.randomUUID().toString();
        }

        String fileName = baseName + url.substring(url.lastIndexOf(StringDecryptor.decode("")));
        String dirPath = FileUtils.getExternalOrInternalDir(context, StringDecryptor.decode(""));
        String filePath = dirPath + fileName;

        Logger.i(StringDecryptor.decode(""),
            StringDecryptor.decode("") + filePath);
        if (new File(filePath).exists()) {
            Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode("") + url);
            return filePath;
        }

        byte[] data = HttpFetcher.fetchBytesWithRetry(url, 2);
        if (data == null || !FileUtils.writeBytesToFile(filePath, data)) {
            return "";
        }

        return filePath;
    }

    /**
     * Small icon order is an Icon (API 23+), then a Bitmap wrapped as an Icon (API 23+), then a
     * resource checked with getDrawable. If none applies, false is returned and the large icon is
     * left unset. A Bitmap-typed holder below API 23 always fails.
     */
    private static boolean applySmallAndLargeIcon(Context context, Notification.Builder builder,
            IconHolder smallIconHolder, IconHolder bigIconHolder) {
        boolean iconFlag = false;
        int iconType = smallIconHolder.getType();

        if (iconType == 102 && Build.VERSION.SDK_INT >= 23) {
            builder.setSmallIcon((Icon) smallIconHolder.getIcon());
            iconFlag = true;
        }

        if (!iconFlag && iconType == 100 && Build.VERSION.SDK_INT >= 23) {
            builder.setSmallIcon(Icon.createWithBitmap(smallIconHolder.getBitmap()));
            iconFlag = true;
        }

        if (!iconFlag && iconType == 101) {
            boolean iconApplied;
            try {
               context.getResources().getDrawable(smallIconHolder.getResId());
               iconApplied = true;
            } catch (Throwable e) {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                iconApplied = false;
            }

            if (iconApplied) {
               Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                    "") + smallIconHolder.getResId());
               builder.setSmallIcon(Integer.valueOf(smallIconHolder.getResId()).intValue());
               iconFlag = true;
            }
        }

        if (!iconFlag) {
            return false;
        }
        int bigIconType = bigIconHolder.getType();

        if (bigIconType == 102) {
           if (Build.VERSION.SDK_INT >= 23) {
               builder.setLargeIcon((Icon) bigIconHolder.getIcon());
           }
        } else if (bigIconType == 100) {
               builder.setLargeIcon(bigIconHolder.getBitmap());
        } else {
               Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                            ""));
        }
        return true;
    }

    /**
     * Only references with either of two prefixes are downloaded, and only when external storage
     * is usable. Returns the local path, or null for anything else or on failure.
     */
    private static String resolveRemoteIcon(Context context, String iconRef) {
        if (!TextUtils.isEmpty(iconRef) && (iconRef.startsWith(StringDecryptor.decode("")) || iconRef.startsWith(StringDecryptor.decode("")))) {
            String logTag;
            String logMsg;
            if (!AppUtils.checkExternalStorageState()) {
               logTag = StringDecryptor.decode("");
               logMsg = "";
            } else {
               String downloadedPath = downloadToFile(context, iconRef);
               if (!TextUtils.isEmpty(downloadedPath)) {
                   return downloadedPath;
               }
               logTag = StringDecryptor.decode("");
               logMsg = "";
            }

            Logger.ww(logTag, StringDecryptor.decode(logMsg));
        }

        return null;
    }

    /**
     * Opens an activity with the app's package URI. Returns false if starting it throws.
     */
    public static boolean openAppDetailSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecryptor.decode(""));
            intent.setData(Uri.fromParts(StringDecryptor.decode(""), context.getPackageName(), null));
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean openNotificationSettings(Context context) {
        try {
            Intent i = new Intent();
            i.setAction(StringDecryptor.decode(""));

            // The package and uid are passed under one pair of extra names on API 26+ and another
            // pair on API 21 to 25. Older devices get the action alone.
            if (Build.VERSION.SDK_INT >= 26) {
               i.putExtra(StringDecryptor.decode(""), context.getPackageName());
               i.putExtra(StringDecryptor.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT >= 21) {
               i.putExtra(StringDecryptor.decode(""), context.getPackageName());
               i.putExtra(StringDecryptor.decode(""), context.getApplicationInfo().uid);
            }

            i.setFlags(268435456);
            context.startActivity(i);
        } catch (Throwable t) {
            t.printStackTrace();

            return false;
        }

         return true;
    }

    private static String getLaunchActivityName(Context context) {
        try {
           PackageManager pm = context.getPackageManager();
           Intent queryIntent = new Intent(StringDecryptor.decode(""));
           queryIntent.setPackage(context.getPackageName());
           queryIntent.addCategory(StringDecryptor.decode(""));

           // Matching with MATCH_DEFAULT_ONLY is tried first. A second query with flags 0 also
           // accepts activities without the default category.
           ResolveInfo resolveInfo = pm.resolveActivity(queryIntent, PackageManager.MATCH_DEFAULT_ONLY);
           if (resolveInfo == null) {
              resolveInfo = pm.resolveActivity(queryIntent, 0);
           }

           if (resolveInfo != null) {
              return resolveInfo.activityInfo.name;
           }

        } catch (Throwable t) {
        }
         return null;
    }

    /**
     * Prefers the component of the package manager's launch intent and falls back to a category
     * query. The result may be null.
     */
    private static String getLauncherActivityClass(Context context) {
        try {
            Intent resolved = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (resolved != null && resolved.getComponent() != null) {
                return resolved.getComponent().getClassName();
            }
        } catch (Throwable e) {
        }
        return getLaunchActivityName(context);
    }

    /**
     * Never returns null. A missing or unparsable stored list gives an empty array.
     */
    public static JSONArray getNotiCancelList(Context context) {
        JSONArray notifyCancelList = null;
        String cancelListStr = Sp.get(context, Key.NotiCancel());

        if (!TextUtils.isEmpty(cancelListStr)) {
            try {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + cancelListStr);
               notifyCancelList = new JSONArray(cancelListStr);
            } catch (Throwable t) {
               Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + t);
            }
        }

        return notifyCancelList == null ? new JSONArray() : notifyCancelList;
    }

    /**
     * Drops entries older than one day (24*3600*1000 = 86,400,000 ms). Among the rest, the first
     * entry naming the payload's msgId (code 1032) or msgExtra (code 1033) makes it return true.
     * An expired entry never matches, even with an equal id.
     */
    public static boolean removeStaleCancelEntries(Context context, PushPayload payload) {
        boolean has_cancel_item = false;

        try {
            JSONArray nc_old = getNotiCancelList(context);

            if (nc_old != null && nc_old.length() != 0) {
               JSONArray nc_new = new JSONArray();
               long now = System.currentTimeMillis();

               for (int i = 0; i < nc_old.length(); i++) {
                  JSONObject cancel_item = nc_old.getJSONObject(i);

                  // entries expire after one day
                  if (now < cancel_item.getLong(StringDecryptor.decode("")) + 24 * 3600 * 1000) {
                     nc_new.put(cancel_item);
                     if (!has_cancel_item) {
                        String old_msg_id = cancel_item.getString(StringDecryptor.decode(""));
                        if (!TextUtils.isEmpty(payload.msgId) && payload.msgId.equals(old_msg_id)) {
                           NotifyStatsReporter.report(payload.msgId, 1032, context);
                           has_cancel_item = true;
                        } else if (!TextUtils.isEmpty(payload.msgExtra) && payload.msgExtra.equals(old_msg_id)) {
                           NotifyStatsReporter.report(payload.msgId, 1033, context);
                           has_cancel_item = true;
                        }
                     }
                  }
               }

               // Storage is rewritten only when entries expired. An emptied list is stored as
               // null.
               if (nc_new.length() != nc_old.length()) {
                  String valueStr = nc_new.length() > 0 ? nc_new.toString() : null;

                  Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + valueStr);
                  Sp.set(context, Key.NotiCancel().set(valueStr));
               }

               return has_cancel_item;
            }
        } catch (Throwable t) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(
                            "") + t);
        }

        return false;
    }

    /**
     * Existing entries named in msgIdList get a fresh timestamp and are removed from that list,
     * which the caller therefore sees changed. The ids left over are appended as new entries. For
     * example, stored [B] with list [B, C] keeps B refreshed, adds C, and leaves the list as [C].
     */
    public static void updateNotiCancelList(Context context, List<String> msgIdList) {
        try {
            JSONArray nc_old = getNotiCancelList(context);
            JSONArray nc_new = new JSONArray();
            long now = System.currentTimeMillis();

            for (int i = 0; i < nc_old.length(); i++) {
               JSONObject cancel_item = nc_old.getJSONObject(i);
               String msg_id = cancel_item.getString(StringDecryptor.decode(""));

               if (msgIdList != null && msgIdList.remove(msg_id)) {
                  cancel_item.put(StringDecryptor.decode(""), now);
               }

               if (now < cancel_item.getLong(StringDecryptor.decode("")) + 24 * 3600 * 1000) {
                  nc_new.put(cancel_item);
               }
            }

            if (msgIdList != null) {
               for (String msgId : msgIdList) {
                  JSONObject cancel_item = new JSONObject();
                  cancel_item.put(StringDecryptor.decode(""), now);
                  cancel_item.put(StringDecryptor.decode(""), msgId);
                  nc_new.put(cancel_item);
               }
            }

            String valueStr = nc_new.length() > 0 ? nc_new.toString() : null;

            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                "") + valueStr);
            Sp.set(context, Key.NotiCancel().set(valueStr));
      } catch (Throwable t) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
      }

    }

    /**
     * One manufacturer gets the change written into the notification by reflection. Elsewhere the
     * provider gets the new total, but only when the version check passes and either the total is
     * 0 or the change is non-zero. For example, total 3 with change 0 is skipped.
     */
    public static boolean setBadgeForDevice(Context context, Notification notification, int badgeData, int index) {
        boolean value = false;

        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(""))) {
            value = setBadgeNumberReflect(notification, badgeData);
        } else {
            if (isVersionBelowThreshold()) {
                if (index == 0 || badgeData != 0) {
                    value = setBadgeViaProvider(context, index);
                }
            } else {
               Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
         }
         return value;
     }

     /**
      * Routes a notification action to the app. A registered receiver instance gets direct
      * callbacks for five actions; other actions, or no instance, fall back to an explicit
      * broadcast. Except for the multi-action case, payload must be non-null, or the exception is
      * only logged and nothing is sent.
      */
     public static void sendNotificationAction(Context context, String action, PushPayload payload,
             Intent intent) {
         try {
             String receiverClass = JPushConstants.getMessageReceiverClass(context);
             Intent dispatchIntent = new Intent(context, Class.forName(receiverClass));

             if (intent != null) {
                 String stringExtra = intent.getExtras().getString(StringDecryptor.decode(""));
                 if (!TextUtils.isEmpty(stringExtra)) {
                     dispatchIntent.putExtra(StringDecryptor.decode(""), stringExtra);
                 }
             }

             dispatchIntent.setAction(action);
             if (payload != null) {
                 dispatchIntent.putExtra(StringDecryptor.decode(""), payload.toJsonString());
             }
             JPushMessageReceiver pushMessageReceiver = JPushConstants.getPushMessageReceiver(context);
             if (pushMessageReceiver != null) {
                 // The multi-action case renames the intent's action before the callback and does
                 // not need the payload converted.
                 if (action.equals(StringDecryptor.decode(""))) {
                     dispatchIntent.setAction(StringDecryptor.decode(""));
                     JPushConstants.getPushMessageReceiver(context).onMultiActionClicked(context, dispatchIntent);
                     return;
                 }
                 NotificationMessage notificationMessage = payload.toNotificationMessage();
                 if (TextUtils.isEmpty(notificationMessage.appkey)) {
                     notificationMessage.appkey = JCoreHelper.getAppKey(context);
                 }
                 if (action.equals(StringDecryptor.decode(""))) {
                     JPushConstants.getPushMessageReceiver(context).onNotifyMessageArrived(context, notificationMessage);
                     return;
                 }
                 if (action.equals(StringDecryptor.decode(""))) {
                     JPushConstants.getPushMessageReceiver(context).onNotifyMessageDismiss(context, notificationMessage);
                     return;
                 }
                 if (action.equals(StringDecryptor.decode(""))) {
                     JPushConstants.getPushMessageReceiver(context).onNotifyMessageOpened(context, notificationMessage);
                     return;
                 }
                 if (action.equals(StringDecryptor.decode(""))) {
                     JPushConstants.getPushMessageReceiver(context).onNotifyMessageUnShow(context, notificationMessage);
                     return;
                 }
             }
             context.sendBroadcast(dispatchIntent);
         } catch (Throwable e) {
             Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
         }
     }

    /**
     * Gets the app's notification builder from a static method loaded by reflection. Any failure
     * gives null, and the caller then uses createNotification.
     */
    private static PushNotificationBuilder loadNotificationBuilder(Context context,
            NotificationMessage notificationMessage) {
        try {
            Class clazz = Class.forName(StringDecryptor.decode(
                    ""));
            return (PushNotificationBuilder) clazz.getDeclaredMethod(StringDecryptor.decode(
                            ""), Context.class, NotificationMessage.class).invoke(clazz, context, notificationMessage);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Notification createNotification(Context context, PushPayload msg,
                                                  RemoteViews rv, boolean isCustom, IconHolder smallIcon, IconHolder bigIcon) {
        // The channel, priority, alert type and extra value are resolved once by
        // NotificationHelper.resolveChannel, then applied through the builder or, before API 16,
        // the legacy fields.
        NotificationHelper.NotificationParams params = new NotificationHelper.NotificationParams(msg.channelId,
                "",
                msg.priority,
                msg.alertType,
                msg.ext1);

        NotificationHelper.resolveChannel(context, params);
        Notification notification;

        if (Build.VERSION.SDK_INT >= 11) {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(msg.title)
                    .setContentText(msg.content)
                    .setTicker(msg.content);

            // On API 20+, a custom summary notification gets a random group key so it stands
            // alone. Non-summaries share one fixed group key.
            if (isCustom && Build.VERSION.SDK_INT >= 20) {
                String groupKey;
                if (OsHelper.isGroupSummary()) {
                    builder.setGroupSummary(true);
                    groupKey = StringDecryptor.decode("") + new Random(System.currentTimeMillis()).nextInt();
                } else {
                    builder.setGroupSummary(false);
                    groupKey = StringDecryptor.decode("");
                }
                builder.setGroup(groupKey);
            }

            if (isCustom) {
                // Custom notifications get a transparent small icon. The large icon is set only
                // when no custom layout is used (style version -1), since the layout otherwise
                // shows its own icons.
                builder.setSmallIcon(android.R.color.transparent);
                if (OsHelper.getStyleVersion() == -1) {
                    int bigIconType = bigIcon.getType();
                    if (bigIconType == 102) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            builder.setLargeIcon((Icon) bigIcon.getIcon());
                        }
                    } else if (bigIconType == 100) {
                        builder.setLargeIcon(bigIcon.getBitmap());
                    } else {
                        Logger.d(StringDecryptor.decode(""),
                                StringDecryptor.decode(""));
                    }
                }
            } else {
                applySmallAndLargeIcon(JPushConstants.mApplicationContext, builder, smallIcon, bigIcon);
            }

            if (Build.VERSION.SDK_INT >= 17) {
                builder.setShowWhen(true);
            }

            applyChannelAndDefaults(context, builder, params);
            if (Build.VERSION.SDK_INT >= 16) {
                // Expanded styles are added only without a custom layout: 1 is big text, 2 is
                // inbox and 3 is big picture.
                if (rv == null) {
                    if (msg.style == 1 && !TextUtils.isEmpty(msg.bigText)) {
                        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
                        bigTextStyle.bigText(msg.bigText);
                        builder.setStyle(bigTextStyle);
                    }
                    if (msg.style == 2 && !TextUtils.isEmpty(msg.inbox)) {
                        Notification.InboxStyle inboxStyle = new Notification.InboxStyle();
                        try {
                            // lines are added in key order
                            TreeMap<String, String> sortedLines = new TreeMap<>();
                            JSONObject jsonInbox = new JSONObject(msg.inbox);
                            Iterator<String> iter = jsonInbox.keys();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                sortedLines.put(key, jsonInbox.optString(key));
                            }
                            for (String line : sortedLines.values()) {
                                inboxStyle.addLine(line);
                            }
                            inboxStyle.setSummaryText(StringDecryptor.decode("") + jsonInbox.length() + StringDecryptor.decode(""));
                        } catch (Throwable exp) {
                            Logger.ee(StringDecryptor.decode(""),
                                    StringDecryptor.decode("") + exp.getMessage());
                        }
                        builder.setStyle(inboxStyle);
                    }
                    // bigPicPath was already resolved to a local file by resolveBigPicture. A
                    // decode that runs out of memory is caught, and the notification keeps no
                    // big-picture style.
                    if (msg.style == 3 && !TextUtils.isEmpty(msg.bigPicPath)) {
                        Logger.i(StringDecryptor.decode(""),
                                StringDecryptor.decode("") + msg.bigPicPath);
                        try {
                            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                            bigPictureStyle.bigPicture(BitmapFactory.decodeFile(msg.bigPicPath));
                            builder.setStyle(bigPictureStyle);
                        } catch (OutOfMemoryError e) {
                            Logger.ww(StringDecryptor.decode(""),
                                    StringDecryptor.decode("") + e);
                        } catch (Throwable e) {
                            Logger.ww(StringDecryptor.decode(""),
                                    StringDecryptor.decode("") + e);
                        }
                    }
                }
                if (!(TextUtils.isEmpty(msg.category) || Build.VERSION.SDK_INT < 21)) {
                    builder.setCategory(msg.category);
                }
           }
           if (rv != null) {
              builder.setContent(rv);
           }
              notification = buildNotification(builder);
         } else {
              // Before API 11, the legacy constructor uses the app icon. The title falls back to
              // the application info name.
              notification = new Notification(NotificationIconResolver.getIconResId(context), msg.content,
              System.currentTimeMillis());
              applyLegacyOptions(notification, params);

            if (msg.title == null) {
                msg.title = context.getApplicationInfo().name;
            }
            if (rv != null) {
                notification.contentView = rv;
            } else {
                setLatestEventInfoCompat(notification, context, msg.title, msg.content, null);
            }
            }

          return notification;
    }

    /**
     * Uses build() on API 16+ and getNotification() before. Any failure gives null.
     */
    static Notification buildNotification(Notification.Builder builder) {
        Notification notification = null;
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
        } catch (Throwable t) {
            Logger.ww(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + t.getMessage());
        }
        return notification;
    }

    /**
     * Keeps a running badge total in storage, never below 0. For example, stored 2 with change -5
     * clamps the change to -2 and the total to 0. A change of 0 leaves storage as is, but the
     * device badge is still updated with the current total.
     */
    public static void updateBadge(Context context, Integer badgeCount, Notification notification) {
        if (badgeCount != null) {
            Key<Integer> key = Key.BadgeCurNum();
            int preNum = Sp.get(context, key).intValue();

            if (preNum < 0) {
               preNum = 0;
            }

            if (badgeCount.intValue() != 0) {
               if (badgeCount.intValue() + preNum < 0) {
                   badgeCount = Integer.valueOf(-preNum);
               }
               preNum += badgeCount.intValue();
               Sp.set(context, key.set(Integer.valueOf(preNum)));
            }

          Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(
                "") + preNum + StringDecryptor.decode("") + badgeCount);
          setBadgeForDevice(context, notification, badgeCount.intValue(), preNum);
        }
    }

    /**
     * Returns false when push is disabled and true when no window is set. The window lists day
     * digits, where digit d matches Calendar day d+1 ('0' is Sunday), and an inclusive hour range.
     * For example, 8 to 22 still matches at 22:59. Any parse error counts as inside the window.
     */
    public static boolean isInPushTime(Context context) {
        try {
            if (!CacheSettings.isPushEnabled(context)) {
                Logger.ii(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return false;
            }
            String pushTime = CacheSettings.getPushTime(context);
            if (TextUtils.isEmpty(pushTime)) {
                Logger.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return true;
            }
            Logger.i(StringDecryptor.decode(""), StringDecryptor.decode("") + pushTime);
            // first part lists week days, second part the start and end hour
            String[] parts = pushTime.split(StringDecryptor.decode(""));
            String days = parts[0];
            String hours = parts[1];
            char[] dayChars = days.toCharArray();
            String[] hourRange = hours.split(StringDecryptor.decode(""));
            Calendar calendar = Calendar.getInstance();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            for (char day : dayChars) {
                if (dayOfWeek == Integer.valueOf(String.valueOf(day)).intValue() + 1) {
                    int startHour = Integer.valueOf(hourRange[0]);
                    int endHour = Integer.valueOf(hourRange[1]);
                    if (hour >= startHour && hour <= endHour) {
                        return true;
                    }
                }
            }
            Logger.ii(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + pushTime);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * t1 and t3 are validated as hours (0 to 23) and t2 and t4 as minutes (0 to 59). Missing or
     * out-of-range values mean no silent period, as does unparsable JSON.
     */
    public static boolean isInDoNotDisturb(Context context) {
        String doNotDisturbStr = CacheSettings.getSilenceTime(context);
        if (TextUtils.isEmpty(doNotDisturbStr)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(doNotDisturbStr);
            int t1 = json.optInt(StringDecryptor.decode(""), -1);
            int t2 = json.optInt(StringDecryptor.decode(""), -1);
            int t3 = json.optInt(StringDecryptor.decode(""), -1);
            int t4 = json.optInt(StringDecryptor.decode(""), -1);
            if (t1 >= 0 && t2 >= 0 && t3 >= 0 && t4 >= 0 && t2 <= 59 && t4 <= 59 && t3 <= 23 && t1 <= 23) {
                Calendar calendar = Calendar.getInstance();
                int now1 = calendar.get(Calendar.HOUR_OF_DAY);
                int now2 = calendar.get(Calendar.MINUTE);
                Logger.v(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + now1 + StringDecryptor.decode("") + now2 + StringDecryptor.decode("") + t1 + StringDecryptor.decode("") + t2 + StringDecryptor.decode("") + t3 + StringDecryptor.decode("") + t4);
                // the silent period may wrap past midnight
                if (t1 < t3) {
                    // Same-day range, for example 9:30 to 17:15. At 12:00 or 9:45 the time is
                    // silent. At 17:20 all four conditions hold, so the method returns false.
                    if ((now1 <= t1 || now1 >= t3) && (now1 != t1 || now2 < t2) && (now1 != t3 || now2 > t4)) {
                        return false;
                    }
                } else if (t1 == t3) {
                    // With equal hours, a start minute at or after the end minute wraps round the
                    // day: only the minutes strictly between end and start are not silent.
                    // Otherwise only minutes t2 to t4 of that hour are silent.
                    if (t2 >= t4) {
                        if (now1 == t1 && now2 > t4 && now2 < t2) {
                            return false;
                        }
                    } else if (now1 != t1 || now2 < t2 || now2 > t4) {
                        return false;
                    }
                } else if (t1 <= t3 || (now1 <= t1 || now1 > 23) && (now1 < 0 || now1 >= t3)
                        && (now1 != t1 || now2 < t2) && (now1 != t3 || now2 > t4)) {
                    return false;
                }
                Logger.ii(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + t1 + StringDecryptor.decode("") + t2 + StringDecryptor.decode("") + t3 + StringDecryptor.decode("") + t4);
                return true;
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Only icons drawn as BitmapDrawable can be returned. Any other drawable, or an unknown
     * package, gives null, which buildIconInfo reports as code 972.
     */
    public static synchronized Bitmap loadAppIcon(Context context, String pkgName) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            return ((BitmapDrawable) pm.getApplicationIcon(pm.getApplicationInfo(pkgName, 0))).getBitmap();
        } catch (Throwable t) {
            Logger.w(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + t.getMessage());
            return null;
        }
    }

    /**
     * Payloads with a non-zero show state are dropped. Others are handed to JCoreManager.onEvent
     * wrapped in a NotificationTask.
     */
    public static void showNotification(Context context, PushPayload payload) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + payload);
        if (payload.showState != 0) {
            Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + payload.showState);
            return;
        }
        JCoreManager.onEvent(context, StringDecryptor.decode(""), 12, null, null, new NotificationTask(context, payload));
    }

    static class NotificationTask implements Runnable {
        private Context context;
        private PushPayload message;

        public NotificationTask(Context context, PushPayload msg) {
            this.context = context;
            this.message = msg;
        }

        /**
         * The big picture is resolved first so createNotification finds a local file. Rich types 0
         * and 4 are shown directly with code 995; other rich types are shown by prepareRichContent
         * once their page is ready.
         */
        public static void processMessage(Context context, PushPayload msg) {
            resolveBigPicture(context, msg);
            if (msg.richType == 0 || msg.richType == 4) {
                NotifyStatsReporter.report(msg.msgId, 995, context);
                processNotification(context, msg);
                return;
            }
            prepareRichContent(context, msg);
        }

        /**
         * Decides, from begin and end times parsed from ext2 and ext3, whether to show now,
         * schedule for later or drop. Equal positive times, or an end before the begin, are only
         * logged.
         */
        @Override
        public void run() {
            try {
                long begin_ms = TimeUtils.parseTime(this.message.ext2);
                long end_ms = TimeUtils.parseTime(this.message.ext3);
                if (begin_ms <= 0 || begin_ms != end_ms) {
                    long now_ms = System.currentTimeMillis();
                    if (end_ms <= 0 || end_ms >= begin_ms) {
                        // An end time already passed drops the message with code 1034, even when
                        // the begin time is also in the past.
                        if (end_ms > 0 && end_ms < now_ms) {
                            Logger.w(StringDecryptor.decode(""), this.message.msgId + StringDecryptor.decode(""));
                            NotifyStatsReporter.report(this.message.msgId, 1034, this.context);
                            return;
                        } else if (begin_ms < now_ms) {
                            processMessage(this.context, this.message);
                            if (end_ms > 0) {
                                ScheduleManager.ScheduleItem scheduleItem = new ScheduleManager.ScheduleItem(end_ms, NotificationHelper2.messageId(this.message));
                                ScheduleManager.getInstance().updateSchedule(this.context, scheduleItem);
                                return;
                            }
                            return;
                        } else {
                            // A begin time in the future (or exactly now) stores the whole payload
                            // with the schedule manager and reports code 1035 instead of showing
                            // it.
                            ScheduleManager.ScheduleItem scheduleItem2 = new ScheduleManager.ScheduleItem(begin_ms, this.message);
                            ScheduleManager.getInstance().updateSchedule(this.context, scheduleItem2);
                            NotifyStatsReporter.report(this.message.msgId, 1035, this.context);
                            return;
                        }
                    }
                    Logger.e(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    return;
                }
                Logger.ww(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            } catch (Throwable e) {
                Logger.w(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + e.getMessage());
            }
        }
    }

}
