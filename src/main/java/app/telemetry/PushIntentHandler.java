/*
 * Handles the Intent from a tapped push: it takes a link, a tracking URL and a fallback URL out of
 * the extras, removing each key. It then records the link, opens the tracking URL through
 * ViewIntentLauncher and launches the fallback URL as an activity Intent. handleIntent is the
 * entry point for that flow, while downloadBitmap is a separate blocking image fetch.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.business.bbase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Push 点击 Intent 处理
 * 读取并移除 extras 中的链接，上报并执行跳转
 */
public class PushIntentHandler {
    private static final String extraKeyPrimaryUrl = StringDecryptor.decode("");
    public static final String ACTION_PUSH_OPEN = StringDecryptor.decode("");
    private static final String extraKeyLink = StringDecryptor.decode("");
    private static final String extraKeyFallbackUrl = StringDecryptor.decode("");
    private static final String extraKeyExtra = StringDecryptor.decode("");
    private static final String extraKeyImageUrl = StringDecryptor.decode("");
    private static final String extraKeyTitle = StringDecryptor.decode("");
    private static final String extraKeyChannel = StringDecryptor.decode("");
    private static final String extraKeyTrackUrl = StringDecryptor.decode("");
    private static final String extraKeyBody = StringDecryptor.decode("");


    public final static String TAG = PushIntentHandler.class.getSimpleName();


    /**
     * A null intent returns false at once; otherwise the result is true when at least one of the
     * three actions succeeds.
     */
    public static boolean handleIntent(Context context, Intent intent) {
        boolean isHandled = false;
        if (intent == null){
            return isHandled;
        }
        bbase.cay(StringDecryptor.decode(""));
        Bundle bundle = intent.getExtras();
        // Without extras nothing is handled and the closing bbase.cbl().cay() call is skipped.
        if (bundle != null) {
            String url = "", url1 = "", trackUrl = "";
            // Each key is read in its own try so one failure does not stop the rest; a missing key
            // gives null, which TextUtils.isEmpty treats as empty.
            try {
                url = bundle.getString(extraKeyLink);
                Log.d(TAG, StringDecryptor.decode("") + url);
                bundle.remove(extraKeyLink);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                trackUrl = bundle.getString(extraKeyTrackUrl);
                bundle.remove(extraKeyTrackUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                url1 = bundle.getString(extraKeyFallbackUrl);
                bundle.remove(extraKeyFallbackUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // This value is discarded; the key is only removed.
                bundle.getString(extraKeyExtra);
                bundle.remove(extraKeyExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 任一处理成功即视为已处理
            if (!TextUtils.isEmpty(url) && recordPush(url)) {
                // recordPush always returns true, so a non-empty link alone makes the result true
                // even when the tracking and fallback URLs are empty; the other two actions still
                // run afterwards.
                isHandled = true;
            }

            if (!TextUtils.isEmpty(trackUrl) && trackOpen(context, trackUrl)) {
                isHandled = true;
            }

            if (!TextUtils.isEmpty(url1) && openFirstUrl(context, url1)) {
                isHandled = true;
            }

            bbase.cbl().cay();
        }
        return isHandled;
    }

    /**
     * Only the first two pieces of the split are ever tried, so for A, B and C joined by the
     * separator, C is ignored; true comes from the first startActivity that does not throw.
     */
    private static boolean openFirstUrl(final Context context, final String url1) {
        // 先尝试第一个链接，失败时尝试第二个
        String[] urls = url1.split(StringDecryptor.decode(""));
        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.setData(Uri.parse(urls[0]));
        // Needed because starting an activity from a non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (urls.length > 1) {
                intent.setData(Uri.parse(urls[1]));
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // A successful retry returns first, so this trace prints only when both attempts
            // failed.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The event is sent before opening, so it is recorded even when opening fails; any exception
     * gives false without logging.
     */
    private static boolean trackOpen(final Context context, final String url) {
        try {
            bbase.cbl().caz(StringDecryptor.decode(""));
            ViewIntentLauncher.openPreferred(context, url);
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    private static ArrayList<Integer> pushIdHistory = new ArrayList<>();

    /**
     * Exceptions are printed and ignored, so the result is true for every input.
     */
    private static boolean recordPush(final String url) {
        bbase.caz(TAG, StringDecryptor.decode("") + url);
        try {
            bbase.cbj().caz(url);
            bbase.cbl().caz(StringDecryptor.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Blocking HTTP fetch, so call it off the main thread; returns null when connecting or reading
     * throws, or when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap;
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            bitmap = BitmapFactory.decodeStream(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
