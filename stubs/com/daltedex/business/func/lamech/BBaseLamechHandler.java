// Stand-in for the maker's push SDK handler (com.daltedex.business.func.lamech.BBaseLamechHandler), which no
// registry serves. It takes the push messages shown or clicked and the intents that open the app; no push
// channel delivers here, so no intent carries one of its messages.
package com.daltedex.business.func.lamech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltedex.lamech.push.PushAnalyzeInfo;

public final class BBaseLamechHandler {
    public enum HandleType {
        SHOW, CLICK
    }

    private BBaseLamechHandler() {
    }

    /** Whether the intent opening the activity came from one of the SDK's push messages: none does here. */
    public static boolean handleIntent(Activity activity, Intent intent) {
        return false;
    }

    /** Takes a push message that was shown or clicked: none arrives here, so there is nothing to show or open. */
    public static void caz(Context context, PushAnalyzeInfo info, Object data, HandleType type) {
    }
}
