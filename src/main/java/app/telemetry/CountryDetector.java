/*
 * Works out the user's country region string by trying three sources in turn: the mobile country
 * code from the network operator, the resource configuration's locale, and the default locale's
 * country. Each source maps its code through PrivacyCountryRegions, and detectCountry stops at the
 * first non-empty result. getNetworkOperatorCode and getLocaleCode are also public for other
 * callers. Debug logging only happens when PrivacyDebug.debugEnabled is set.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.tark.privacy.region.PrivacyCountryRegions;

import java.util.Locale;

/**
 * Detect current country.
 */
public class CountryDetector {

    private static final String logTag = CountryDetector.class.getSimpleName();

    /**
     * Detect country, trying the MCC first, then the resource locale, then the default locale.
     */
    public static String detectCountry(final Context context) {
        String country = detectFromMcc(context);
        if (TextUtils.isEmpty(country)) {
            country = detectFromLocale(context);
        }
        if (TextUtils.isEmpty(country)) {
            country = detectFromCountryCode(context);
        }
        // The result can still be empty, or null if the last lookup returns null, when no source
        // yields a region.
        return country;
    }

    private static String detectFromMcc(final Context context) {
        final String networkOperatorCode = getNetworkOperatorCode(context);
        if (PrivacyDebug.debugEnabled) {
            Log.d(logTag, StringDecryptor.decode("") + networkOperatorCode);
        }
        if (TextUtils.isEmpty(networkOperatorCode)) {
            // With no usable operator code this returns empty, so detectCountry falls back to the
            // locale.
            return "";
        }
        final String countryRegions =
                PrivacyCountryRegions.getCountryRegionsByMcc(networkOperatorCode);
        if (PrivacyDebug.debugEnabled) {
            Log.d(logTag, StringDecryptor.decode("")
                    + countryRegions);
        }
        return countryRegions;
    }

    public static String getNetworkOperatorCode(final Context context) {
        String networkOperatorCode = "";
        final TelephonyManager manager =
                (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
        // A null manager leaves the code empty, and the check below treats it as unusable.
        if (null != manager) {
            networkOperatorCode = manager.getNetworkOperator();
        }
        // A code that is empty, fails the decoded pattern, or is shorter than 5 or longer than 6
        // characters is returned unchanged instead of trimmed. A null from getNetworkOperator
        // comes back as null.
        if (TextUtils.isEmpty(networkOperatorCode)
                || !networkOperatorCode.matches(StringDecryptor.decode(""))
                || networkOperatorCode.length() < 5
                || networkOperatorCode.length() > 6) {
            if (PrivacyDebug.debugEnabled) {
                Log.d(logTag,
                        StringDecryptor.decode("")
                                + networkOperatorCode);
            }
            return networkOperatorCode;
        }
        // A valid code is the MCC followed by the MNC, so the first three characters are the MCC;
        // for example "310260" gives "310".
        return networkOperatorCode.substring(0, 3);
    }

    private static String detectFromLocale(final Context context) {
        String localeCode = getLocaleCode(context);
        localeCode = localeCode.toLowerCase();
        String countryRegions = "";
        // An empty locale code skips the lookup and yields an empty string.
        if (!TextUtils.isEmpty(localeCode)) {
            if (PrivacyDebug.debugEnabled) {
                Log.d(logTag, StringDecryptor.decode("") + localeCode);
            }
            countryRegions = PrivacyCountryRegions.getCountryRegionsByLocale(localeCode);
        }
        if (PrivacyDebug.debugEnabled) {
            Log.d(logTag, StringDecryptor.decode("")
                    + countryRegions);
        }
        return countryRegions;
    }

    private static String detectFromCountryCode(final Context context) {
        // Uses the JVM default locale instead of the context's resources, so the result can differ
        // from detectFromLocale's.
        final String country = Locale.getDefault().getCountry();
        String countryRegions = "";
        if (!TextUtils.isEmpty(country)) {
            if (PrivacyDebug.debugEnabled) {
                Log.d(logTag, StringDecryptor.decode("") + country);
            }
            countryRegions = PrivacyCountryRegions.getCountryRegionsByCountryCode(country);
        }
        if (PrivacyDebug.debugEnabled) {
            Log.d(logTag, StringDecryptor.decode("")
                    + countryRegions);
        }
        return countryRegions;
    }

    /**
     * Get locale code.
     */
    public static String getLocaleCode(final Context context) {
        // A null context or null resources gives an empty code instead of an exception.
        if (null == context) {
            return "";
        }
        final Resources resources = context.getResources();
        if (null == resources) {
            return "";
        }
        final Locale locale = resources.getConfiguration().locale;
        // Joins the language and country with a decoded separator, then lowercases the whole
        // string.
        return (locale.getLanguage() +
                StringDecryptor.decode("") + locale.getCountry()).toLowerCase();
    }

}
