package app.telemetry;

import com.daltedex.business.bbase;

/** The app's strings by id, formatted with their arguments (imported as sf.oj.xz.fo.ResourceStrings, a package no file declares). */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static String getString(int resId, Object... formatArgs) {
        return bbase.getAppContext().getString(resId, formatArgs);
    }
}
