// Stand-in for the maker's business SDK's setting ids (com.daltedex.business.config.SettingId), which no
// registry serves: the activation settings the app keeps, each stored under its own key.
package com.daltedex.business.config;

public enum SettingId {
    ACTIVATE_TOKEN,
    ACTIVATE_OLD_TOKEN,
    LAST_ACTIVATE_VERSION;

    /** The key the setting is stored under. */
    public String getBaseKey() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
