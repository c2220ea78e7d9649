/*
 * Handles clicks on the data-collection checkbox and keeps the advertisement checkbox tied to it.
 * If PrivacyManager reports collection off, the click turns collection and advertisement
 * subscription on, enables the ad checkbox and records a setting. If collection is on, it asks for
 * confirmation in a PrivacyDialog, where DialogClickListener carries out the disabling and
 * DialogCancelListener serves the other button. Both dialog listeners read this listener's three
 * fields directly.
 */
package bbab.daemon;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.daltedex.tark.privacy.R;

import com.daltedex.tark.privacy.PrivacyDialog;
import com.daltedex.tark.privacy.DialogUtils;
import app.telemetry.PrivacyManager;
import app.telemetry.StringDecryptor;

class CollectPreferenceListener implements Preference.OnPreferenceClickListener
{
    /**
     * May be null when the screen has no advertisement checkbox, so every use here and in
     * DialogClickListener is guarded.
     */
    final CheckBoxPreference adPref;
    final PrivacyImproveActivity activity;
    final CheckBoxPreference collectPref;

    CollectPreferenceListener(final PrivacyImproveActivity activity, final CheckBoxPreference collectPref, final CheckBoxPreference adPref) {
        this.activity = activity;
        this.collectPref = collectPref;
        this.adPref = adPref;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // The stored collection flag, not the checkbox, decides whether this click enables
        // collection or asks before disabling it.
        if (!PrivacyManager.getInstance(this.activity).isUserDataCollect()) {
            this.collectPref.setChecked(true);
            if (this.adPref != null) {
                // Turning collection on unlocks the ad checkbox, reversing the
                // checked-and-disabled state it has while collection is off.
                this.adPref.setChecked(true);
                this.adPref.setEnabled(true);
            }
            this.activity.saveSetting(StringDecryptor.decode(""), StringDecryptor.decode(""));
            PrivacyManager.getInstance(this.activity).setUserDataCollect(true);
            // Enabling collection also re-subscribes advertisements, so the stored flag agrees
            // with the ad checkbox just checked.
            PrivacyManager.getInstance(this.activity).setAdvertisementSubscribe(true);
        }
        else {
            this.collectPref.setChecked(true);
            final PrivacyDialog privacyDialog = new PrivacyDialog(this.activity, StringDecryptor.decode(""));
            privacyDialog.setMessage(this.activity.getString(R.string.hint_privacy_confirm_disable_userdata_collect_msg));
            privacyDialog.setPositiveButton(this.activity.getString(R.string.hint_privacy_dialog_positive_text), new DialogClickListener(this));
            privacyDialog.setNegativeButton(this.activity.getString(R.string.hint_privacy_dialog_negative_text), new DialogCancelListener(this));
            DialogUtils.show(this.activity, privacyDialog);
        }
        // False keeps the click unconsumed for the framework's own handling.
        return false;
    }
}
