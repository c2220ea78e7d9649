package app.telemetry;

public final class AppConfig3 {
    public static final AppConfig3 INSTANCE = new AppConfig3();

    private final static boolean flagA = false;
    private final static boolean flagB = false;

    public static final String constant01 = StringDecryptor.decode("");
    public static final String constant02 = StringDecryptor.decode("");
    public static final String constant03 = StringDecryptor.decode("");
    public static final String constant04 = StringDecryptor.decode("");

    public static final String constant05 = StringDecryptor.decode("");
    public static final String constant06 = StringDecryptor.decode("");
    public static final String constant07 = StringDecryptor.decode("");
    public static final String constant08 = StringDecryptor.decode("");
    public static final String constant09 = StringDecryptor.decode("");
    public static final String constant10 = StringDecryptor.decode("");
    public static final String constant11 = StringDecryptor.decode("");
    public static final String constant12 = StringDecryptor.decode("");
    public static final String constant13 = StringDecryptor.decode("");
    public static final String constant14 = StringDecryptor.decode("");
    public static final String constant15 = StringDecryptor.decode("");
    public static final String constant16 = StringDecryptor.decode("");
    public static final String constant17 = StringDecryptor.decode("");
    public static final String constant18 = StringDecryptor.decode("");
    public static final String constant19 = StringDecryptor.decode("");
    public static final String constant20 = StringDecryptor.decode("");
    public static final String constant21 = StringDecryptor.decode("");
    public static final String constant22 = StringDecryptor.decode("");
    public static final String constant23 = StringDecryptor.decode("");
    public static final String constant24 = StringDecryptor.decode("");
    public static final String constant25 = StringDecryptor.decode("");
    public static final String constant26 = StringDecryptor.decode("");

    public static final String constant28 = StringDecryptor.decode("");
    public static final String constant27 = StringDecryptor.decode("");
    public static final String constant30 = StringDecryptor.decode("");
    public static final String constant29 = StringDecryptor.decode("");
    public static final String constant32 = StringDecryptor.decode("");
    public static final String constant31 = StringDecryptor.decode("");
    public static final String constant33 = StringDecryptor.decode("");
    public static final String constant35 = StringDecryptor.decode("");
    public static final String constant34 = StringDecryptor.decode("");
    public static final String constant37 = StringDecryptor.decode("");
    public static final String constant36 = StringDecryptor.decode("");
    public static final String constant39 = StringDecryptor.decode("");
    public static final String constant38 = StringDecryptor.decode("");
    public static final String constant41 = StringDecryptor.decode("");
    public static final String constant40 = StringDecryptor.decode("");
    public static final String constant43 = StringDecryptor.decode("");
    public static final String constant42 = StringDecryptor.decode("");
    public static final String constant45 = StringDecryptor.decode("");
    public static final String constant44 = StringDecryptor.decode("");

    private AppConfig3() {
    }

    public boolean isFlagB() {
        return flagB;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public String getEndpointA() {
        return AssetsProvider.INSTANCE.getAssets().getEndpointA();
    }

    public String getEndpointB() {
        return AssetsProvider.INSTANCE.getAssets().getEndpointB();
    }

    /**
     * Prepends one of two prefixes, chosen by the current setting.
     */
    public String decorate(String suffix) {
        Preconditions2.checkNotNullParameter(suffix, StringDecryptor.decode(""));
        if (TriStateSetting.INSTANCE.isFeatureEnabled()) {
            return StringDecryptor.decode("") + suffix;
        } else {
            return StringDecryptor.decode("") + suffix;
        }
    }
}
