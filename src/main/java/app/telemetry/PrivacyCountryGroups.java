/*
 * Holds shared constants for grouping regions: four keys read through StringDecryptor at class
 * initialization, and three PrivacyRegion arrays for China, the United States and a European set.
 * The arrays hold PrivacyCountry values, so PrivacyCountry must be assignable to PrivacyRegion.
 */
package app.telemetry;

import com.daltedex.tark.privacy.region.PrivacyCountry;

public class PrivacyCountryGroups {

    /**
     * These keys are not compile-time constants, so callers read them at run time and cannot use
     * them as switch case labels.
     */
    public static final String keyPrimary = StringDecryptor.decode("");

    public static final String keySecondary = StringDecryptor.decode("");

    public static final String keyTertiary = StringDecryptor.decode("");

    public static final String keyQuaternary = StringDecryptor.decode("");

    public static final PrivacyRegion[] chinaRegions = new PrivacyRegion[]{PrivacyCountry.China};

    public static final PrivacyRegion[] usRegions = new PrivacyRegion[]{
            PrivacyCountry.United_States
    };

    /**
     * Thirty-two entries, each a PrivacyCountry value.
     */
    public static final PrivacyRegion[] europeanRegions = new PrivacyRegion[]{
            PrivacyCountry.German, PrivacyCountry.Netherlands, PrivacyCountry.Belgium,
            PrivacyCountry.Luxembourg, PrivacyCountry.France, PrivacyCountry.Italy, PrivacyCountry.Denmark,
            PrivacyCountry.United_Kingdom, PrivacyCountry.Ireland, PrivacyCountry.Greece, PrivacyCountry.Spain,
            PrivacyCountry.Portugal, PrivacyCountry.Sweden, PrivacyCountry.Finland,
            PrivacyCountry.Austria, PrivacyCountry.Cyprus, PrivacyCountry.Estonia, PrivacyCountry.Latvia,
            PrivacyCountry.Lithuania, PrivacyCountry.Poland, PrivacyCountry.Czech_Republic,
            PrivacyCountry.Slovakia, PrivacyCountry.Slovenia, PrivacyCountry.Hungary, PrivacyCountry.Malta,
            PrivacyCountry.Romania, PrivacyCountry.Bulgaria, PrivacyCountry.Croatia,
            PrivacyCountry.Iceland, PrivacyCountry.Liechtenstein, PrivacyCountry.Norway,
            PrivacyCountry.Switzerland
    };

}
