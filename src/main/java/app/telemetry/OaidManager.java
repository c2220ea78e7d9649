/*
 * Obtains the device OAID through OaidSdkClient and keeps it in a static field backed by a private
 * SharedPreferences file. init must run first, because prefs stays null until then and getOaid
 * cannot read a saved value without it. fetchOaid returns early if a value is already known;
 * otherwise it starts the SDK with a FetchCallback. On success the callback stores and saves the
 * value, and on failure it records errorMessage. All of this state is static and shared by every
 * caller.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import static app.telemetry.StringDecryptor.decode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.business.utils.SPApplyPointCut;

public class OaidManager {

    private static final String prefsName = decode("");
    private static final String prefsKey = decode("");
    static SharedPreferences prefs;
    static String oaid = "";
    static String errorMessage = "";
    private static Boolean supported = null;

    /**
     * API 23 and lower always give false; otherwise a cached answer is reused. On the first check,
     * returning true requires getInstance to succeed. An Error caches false, while an Exception
     * leaves the cache unset, so the next call tries again.
     */
    private static boolean isSupported() {
        if (Build.VERSION.SDK_INT <= 23) {
            return false;
        }

        if (supported != null) {
            return supported;
        }

        try {
            supported = !OaidSdkClient.getInstance().toString().isEmpty();
            return true;

        } catch (Exception e) {

        } catch (Error error) {
            supported = false;

        }

        return false;
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        if (isSupported()) {
            MiitInitializer.init(context);
        }
    }

    public static void fetchOaid(Context context, boolean isDebug) {
        // getOaid can load a value saved by an earlier run from prefs, and such a value skips the
        // SDK call.
        if (!TextUtils.isEmpty(getOaid())) {

            if (isDebug) {
                Log.w(decode(""), decode("") + oaid + decode(""));
            }

            return;
        }

        if (isSupported()) {
            OaidSdkClient.getInstance().init(context, isDebug, new FetchCallback(isDebug));

        } else {
            if (isDebug) {
                Log.w(decode(""), decode(""));
            }

            // A non-empty errorMessage also stops getOaid from reading prefs.
            errorMessage = decode("");

        }
    }

    public static String getOaid() {
        // Prefs are read only when no value is held and no error is recorded, so after a failure
        // the in-memory value is returned, even if empty.
        if (prefs != null && (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(errorMessage))) {
            oaid = prefs.getString(prefsKey, "");
        }

        return oaid;
    }

    static final class FetchCallback implements OaidCallback {
        /**
         * Built once in the static initializer and shared by every callback instance.
         */
        private static JoinPoint.StaticPart applyCallPart;
        final boolean isDebug;

        static {
            initJoinPoints();
        }

        // join point describing the SharedPreferences.Editor.apply() call handed to SPApplyPointCut
        private static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("OaidManager.java", FetchCallback.class);
            applyCallPart = factory.makeStaticPart("method-call",
                    factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 60);
        }

        FetchCallback(boolean isDebug) {
            this.isDebug = isDebug;
        }

        @Override
        public void onSuccess(String value) {
            try {
                if (isDebug) {
                    Log.w(decode(""), decode("") + value);
                }

                oaid = value;
                if (prefs != null) {
                    // The editor is not applied here. It is packed with this callback and a join
                    // point into an ApplyEditorTask and handed to SPApplyPointCut.noWaitAnr, and
                    // the task's run ends in applyEditor, which calls apply.
                    SharedPreferences.Editor editor = prefs.edit().putString(decode(""), value);
                    JoinPoint joinPoint = JoinPointFactory.makeJP(applyCallPart, this, editor);
                    SPApplyPointCut cut = SPApplyPointCut.aspectOf();
                    Object[] args = {this, editor, joinPoint};
                    cut.noWaitAnr(new ApplyEditorTask(args).linkClosureAndJoinPoint(4112));
                }

                // Clears any failure recorded by an earlier attempt once a value has been stored.
                errorMessage = "";
            } catch (Throwable thrown) {
                // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow, so
                // onSuccess needs no throws clause.
                throw sneakyThrow(thrown);
            }
        }

        static final void applyEditor(FetchCallback callback, SharedPreferences.Editor editor, JoinPoint joinPoint) {
            editor.apply();
        }

        @Override
        public void onFailure(String message) {
            if (isDebug) {
                Log.w(decode(""), decode("") + message);
            }

            // oaid keeps its current contents, so a value fetched earlier is still returned by
            // getOaid.
            errorMessage = message;
        }

        /**
         * The unchecked cast to T lets a checked exception escape without being declared; the
         * method always throws and never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
