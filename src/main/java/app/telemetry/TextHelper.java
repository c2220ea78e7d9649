/*
 * Negates TextUtils.isEmpty, so both null and empty strings give false.
 */
package app.telemetry;

import android.text.TextUtils;

class TextHelper {
    static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
