/*
 * Turns a push into an app action and a status result. resolve logs the push, then reads extra
 * fields from the JSON extension of a RecommendAndroidPushSchemaV1 payload when the custom value
 * matches one of two keys. It then opens a page chosen by custom, or the default page when custom
 * is empty. Finally it returns the ActStatus.Info built by bbase.cbu().caz for the same push.
 * Every log line uses the class's simple name as its tag.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.lamech.push.ActStatus;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.schema.ATData;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;


public final class PushMessageHandler2 implements PushManager.InfoResolver {
    /**
     * Only the application context is kept, so the handler does not hold on to the caller's
     * activity or service context.
     */
    private final Context appContext;
    public static final Companion companion;
    private static final String tag;

    public PushMessageHandler2(Context context) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Context applicationContext = context.getApplicationContext();
        Preconditions2.checkNotNullExpressionValue(applicationContext, StringDecryptor.decode(""));
        this.appContext = applicationContext;
    }

    @Override
    public ActStatus.Info resolve(PushAnalyzeInfo pushAnalyzeInfo, Object data) {
        Preconditions2.checkNotNull(pushAnalyzeInfo, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(data, StringDecryptor.decode(""));
        String custom = pushAnalyzeInfo.getCustom();
        Logger2 logger = Logger2.INSTANCE;
        String logTag = tag;
        Preconditions2.checkNotNullExpressionValue(logTag, StringDecryptor.decode(""));
        // The first log line records the raw payload and the custom value.
        logger.log(logTag, StringDecryptor.decode("") + data + StringDecryptor.decode("") + custom);
        logger = Logger2.INSTANCE;
        logTag = tag;
        Preconditions2.checkNotNullExpressionValue(logTag, StringDecryptor.decode(""));
        StringCompanionObject formatter = StringCompanionObject.INSTANCE;
        Locale locale = Locale.CHINA;
        Preconditions2.checkNotNullExpressionValue(locale, StringDecryptor.decode(""));
        String pattern = StringDecryptor.decode("");
        // Five push fields are formatted with Locale.CHINA, so the output does not vary with the
        // device locale.
        Object[] args = new Object[]{pushAnalyzeInfo.getDataType(), pushAnalyzeInfo.getPushId(), pushAnalyzeInfo.isValid(), pushAnalyzeInfo.getPushSource(), pushAnalyzeInfo.getBatchId()};
        Object[] formatArgs = Arrays.copyOf(args, args.length);
        String message = String.format(locale, pattern, formatArgs);
        Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
        logger.log(logTag, message);
        // These defaults reach the launch call when the payload is not
        // RecommendAndroidPushSchemaV1, carries no extension, or lacks the fields: empty strings
        // and zero.
        String pkgName = "";
        String extensionValue = "";
        int extensionNumber = 0;
        if(data instanceof ATData.RecommendAndroidPushSchemaV1) {
            if(((ATData.RecommendAndroidPushSchemaV1)data).getData() != null) {
                ATData.AndroidCustomData customData = ((ATData.RecommendAndroidPushSchemaV1)data).getData();
                Preconditions2.checkNotNullExpressionValue(customData, StringDecryptor.decode(""));
                String extension = customData.getExtension();
                if(!TextUtils.isEmpty((CharSequence)extension)) {
                    try {
                        JSONObject json = new JSONObject(extension);
                        // The first key reads two strings and an int; the second reads only
                        // pkgName. Any other custom value leaves all three defaults.
                        if(StringDecryptor.decode("").equals(custom)) {
                            String value = json.optString(StringDecryptor.decode(""), "");
                            Preconditions2.checkNotNullExpressionValue(value, StringDecryptor.decode(""));
                            pkgName = value;
                            value = json.optString(StringDecryptor.decode(""), "");
                            Preconditions2.checkNotNullExpressionValue(value, StringDecryptor.decode(""));
                            extensionValue = value;
                            extensionNumber = json.optInt(StringDecryptor.decode(""), 0);
                        } else if(StringDecryptor.decode("").equals(custom)) {
                            String value = json.optString(StringDecryptor.decode(""), "");
                            Preconditions2.checkNotNullExpressionValue(value, StringDecryptor.decode(""));
                            pkgName = value;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Navigation happens here for every payload type; only the extra launch fields depend on
        // the schema check above.
        if(!TextUtils.isEmpty((CharSequence)custom)) {
            Logger2 customLogger = Logger2.INSTANCE;
            String customTag = tag;
            Preconditions2.checkNotNullExpressionValue(customTag, StringDecryptor.decode(""));
            customLogger.log(customTag, StringDecryptor.decode("") + custom);
            if(StringDecryptor.decode("").equals(custom) || StringDecryptor.decode("").equals(custom)) {
                // These two custom values go to ActivityUtils.Companion.launch with pkgName,
                // extensionValue and extensionNumber; any other non-empty value opens a page named
                // by custom.
                ActivityUtils.Companion.launch(appContext, StringDecryptor.decode(""), custom, pkgName, extensionValue, extensionNumber, true);
            } else {
                ActivityUtils.openPage(this.appContext, StringDecryptor.decode(""), custom, true);
            }
        } else {
            Logger2 defaultLogger = Logger2.INSTANCE;
            String defaultTag = tag;
            Preconditions2.checkNotNullExpressionValue(defaultTag, StringDecryptor.decode(""));
            defaultLogger.log(defaultTag, StringDecryptor.decode(""));
            // An empty or null custom value opens the default page.
            ActivityUtils.openDefault(this.appContext, false, 2, (Object)null);
        }

        // The status result is built after navigation, so a navigation call that throws prevents
        // any result from being returned.
        ActStatus.Info info = bbase.cbu().caz(pushAnalyzeInfo, data);
        Preconditions2.checkNotNullExpressionValue(info, StringDecryptor.decode(""));
        return info;
    }

    static {
        Companion instance = new Companion((DefaultConstructorMarker)null);
        companion = instance;
        // Assigned at class load, before any resolve call can use it for logging.
        tag = PushMessageHandler2.class.getSimpleName();
    }

    /**
     * Holds no state and no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is unused; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
