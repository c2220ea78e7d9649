/*
 * Closes the popup activity when a broadcast arrives with a matching decoded action and an integer
 * extra equal to the hash code of that activity's current ad; any other broadcast is ignored.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.telemetry.StringDecryptor;

class DismissReceiver extends BroadcastReceiver
{
    final TTRelayPopupActivity activity;

    DismissReceiver(TTRelayPopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null)
        {
            String action = intent.getAction();
            if (StringDecryptor.decode("").equals(action))
            {
                // The extra defaults to 0 when it is absent, so a broadcast without it matches
                // only an ad whose hash code is 0.
                if (activity.ad != null && intent.getIntExtra(StringDecryptor.decode(""), 0) == activity.ad.hashCode())
                {
                    activity.finish();
                }
            }
        }
    }
}
