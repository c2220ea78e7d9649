/*
 * Handles clicks on the advertisement checkbox of PrivacyImproveActivity. When PrivacyManager
 * reports no subscription, the click subscribes at once and records a setting through the
 * activity. Otherwise it opens a confirmation PrivacyDialog whose buttons are served by
 * DialogPositiveListener and DialogNegativeListener. Each of those keeps a reference back to this
 * listener and reaches the checkbox and activity through it.
 */
package bbab.daemon;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.daltedex.tark.privacy.R;

import com.daltedex.tark.privacy.PrivacyDialog;
import com.daltedex.tark.privacy.DialogUtils;
import app.telemetry.PrivacyManager;
import app.telemetry.StringDecryptor;

class AdPreferenceListener implements Preference.OnPreferenceClickListener
{
    /**
     * Package-visible because DialogPositiveListener unchecks this box after the user confirms.
     */
    final CheckBoxPreference adPref;
    final PrivacyImproveActivity activity;

    AdPreferenceListener(final PrivacyImproveActivity activity, final CheckBoxPreference adPref) {
        this.activity = activity;
        this.adPref = adPref;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // The stored subscription flag picks the branch, not the checkbox state, which the
        // framework has already toggled before this listener runs.
        if (!PrivacyManager.getInstance(this.activity).isAdvertisementSubscribed()) {
            this.adPref.setChecked(true);
            PrivacyManager.getInstance(this.activity).setAdvertisementSubscribe(true);
            this.activity.saveSetting(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        else {
            this.adPref.setChecked(true);
            final PrivacyDialog privacyDialog = new PrivacyDialog(this.activity, StringDecryptor.decode(""));
            privacyDialog.setMessage(this.activity.getString(R.string.hint_privacy_confirm_disable_subscribe_advertisement_msg));
            // The positive button is the one that actually turns the subscription off.
            privacyDialog.setPositiveButton(this.activity.getString(R.string.hint_privacy_dialog_positive_text), new DialogPositiveListener(this));
            privacyDialog.setNegativeButton(this.activity.getString(R.string.hint_privacy_dialog_negative_text), new DialogNegativeListener(this));
            DialogUtils.show(this.activity, privacyDialog);
        }
        // Returning false leaves the click unconsumed, so the framework's further click handling
        // still runs.
        return false;
    }
}
