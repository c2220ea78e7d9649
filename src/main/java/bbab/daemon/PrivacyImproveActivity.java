/*
 * Settings screen for data collection, advertisement subscription and erasing collected data,
 * loaded from a preference resource. onCreate loads the preferences, wires a listener to each
 * found entry, adds a toolbar and records a setting. saveSetting is the shared path every listener
 * on this screen uses to store values through PrivacyManager. The ad checkbox follows collection:
 * it is enabled and shows its own flag while collection is on, and is disabled and checked while
 * it is off.
 */
package bbab.daemon;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.daltedex.tark.privacy.R;

import app.telemetry.PrivacyBaseActivity;
import app.telemetry.PrivacyManager;
import app.telemetry.StringDecryptor;

public class PrivacyImproveActivity extends PrivacyBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before setupPreferences can find them by key.
        this.addPreferencesFromResource(R.layout.privacy_improve_layout);
        this.setupPreferences();
        this.getDelegate();
        this.saveSetting(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    // Adds the toolbar above the preference list unless it is already there.
    private void getDelegate() {
        final String title = this.getString(R.string.optpage_help_improve);
        // Climbs three parents from the list view to the LinearLayout that holds it; a different
        // layout makes this cast throw.
        final LinearLayout listContainer = (LinearLayout) this.getListView().getParent().getParent().getParent();
        final View toolbar = listContainer.findViewById(R.id.toolbar);
        // Returning early keeps repeated calls from adding a second toolbar.
        if (toolbar != null) {
            return;
        }
        // Inflated without attaching so addView can choose its position.
        final Toolbar tb = (Toolbar) LayoutInflater.from(this).inflate(R.layout.privacy_toolbar, listContainer, false);
        listContainer.addView(tb, 0);
        tb.setTitle(title);
        // The navigation button finishes the activity through ViewClickListener.
        tb.setNavigationOnClickListener(new ViewClickListener(this));
    }
    private void setupPreferences() {
        // Any lookup may return null, and every use below is guarded.
        final PreferenceScreen preferenceScreen = (PreferenceScreen) this.findPreference(StringDecryptor.decode(""));
        final CheckBoxPreference collectPref = (CheckBoxPreference) this.findPreference(StringDecryptor.decode(""));
        final CheckBoxPreference adPref = (CheckBoxPreference) this.findPreference(StringDecryptor.decode(""));
        final Preference erasePref = this.findPreference(StringDecryptor.decode(""));
        if (collectPref != null) {
            collectPref.setChecked(PrivacyManager.getInstance(this).isUserDataCollect());
            collectPref.setOnPreferenceClickListener(new CollectPreferenceListener(this, collectPref, adPref));
        }
        if (adPref != null) {
            // With collection on, the box mirrors the stored subscription; with it off, the box is
            // locked and checked regardless of that flag.
            if (PrivacyManager.getInstance(this).isUserDataCollect()) {
                adPref.setEnabled(true);
                adPref.setChecked(PrivacyManager.getInstance(this).isAdvertisementSubscribed());
            }
            else {
                adPref.setEnabled(false);
                adPref.setChecked(true);
            }
            adPref.setOnPreferenceClickListener(new AdPreferenceListener(this, adPref));
        }
        // Read once here and handed to ErasePreferenceListener.
        final String dataSummary = PrivacyManager.getInstance(this).getPrivacyDataSummary();
        if (erasePref != null) {
            // A null or empty summary hides the erase entry; its listener is attached even then.
            if (preferenceScreen != null && TextUtils.isEmpty(dataSummary)) {
                preferenceScreen.removePreference(erasePref);
            }
            erasePref.setOnPreferenceClickListener(new ErasePreferenceListener(this, dataSummary));
        }
    }

    final void saveSetting(final String s, final String s2) {
        // Passes a decoded first argument, a decoded prefix joined with s as the key, and s2 to
        // PrivacyManager.saveValue.
        PrivacyManager.getInstance(this).saveValue(StringDecryptor.decode(""), StringDecryptor.decode("") + s, s2);
    }
}
