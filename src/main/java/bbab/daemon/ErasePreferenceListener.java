/*
 * Handles clicks on the erase-data entry. Each click first records a setting through the activity,
 * then shows a PrivacyDialog with the data summary formatted into a message string and a single OK
 * button served by DialogNeutralListener.
 */
package bbab.daemon;

import android.preference.Preference;

import com.daltedex.tark.privacy.R;

import com.daltedex.tark.privacy.PrivacyDialog;
import com.daltedex.tark.privacy.DialogUtils;
import app.telemetry.StringDecryptor;

class ErasePreferenceListener implements Preference.OnPreferenceClickListener {
    final PrivacyImproveActivity activity;
    /**
     * Captured when the screen is set up, so the dialog shows that value even if PrivacyManager's
     * summary changes later.
     */
    final String dataSummary;

    ErasePreferenceListener(final PrivacyImproveActivity activity, final String dataSummary) {
        this.activity = activity;
        this.dataSummary = dataSummary;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        this.activity.saveSetting(StringDecryptor.decode(""), StringDecryptor.decode(""));
        final PrivacyDialog privacyDialog = new PrivacyDialog(this.activity, StringDecryptor.decode(""));
        final String string = this.activity.getString(R.string.hint_privacy_dialog_ok_text);
        // The summary fills the format placeholder of the message resource.
        privacyDialog.setMessage(String.format(this.activity.getString(R.string.optpage_erase_privacy_data_summary), this.dataSummary));
        privacyDialog.setPositiveButton(string, new DialogNeutralListener(this));
        DialogUtils.show(this.activity, privacyDialog);
        // False leaves the click to the framework's remaining handling.
        return false;
    }
}
