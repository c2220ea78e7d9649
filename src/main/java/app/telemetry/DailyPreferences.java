package app.telemetry;

import java.util.Calendar;

public final class DailyPreferences {
    private DailyPreferences() {
    }

    public final void setLastSyncTime(long v) {
        DailyPreferences.prefs.putLong(DailyPreferences.lastSyncTimeKey, v);
    }

    public final void setAccountToken(String s) {
        DailyPreferences.prefs.putString(DailyPreferences.accountTokenKey, s);
    }

    public final void dismissMonthlySettlement(boolean z) {
        DailyPreferences.prefs.putBoolean(DailyPreferences.syncFlagKey, z);
    }

    public final String getAccountToken() {
        return DailyPreferences.prefs.getString(DailyPreferences.accountTokenKey, ((String)null));
    }

    public final long getLastSyncTime() {
        return DailyPreferences.prefs.getLong(DailyPreferences.lastSyncTimeKey, 0L);
    }

    private static final String accountTokenKey = StringDecryptor.decode("");

    public final boolean isMonthlySettlementDismissed() {
        return DailyPreferences.prefs.getBoolean(DailyPreferences.syncFlagKey, false);
    }

    // Calendar fields 1 and 6 are YEAR and DAY_OF_YEAR.
    public final boolean isNewDay() {
        int dayField = 6;
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(DailyPreferences.INSTANCE.getLastSyncTime());
        if(now.get(1) > last.get(1)) {
            return false;
        }
        if(now.get(1) == last.get(1) && now.get(dayField) > last.get(dayField)) {
            return false;
        }
        return true;
    }

    private static final String lastSyncTimeKey = StringDecryptor.decode("");
    public static final DailyPreferences INSTANCE;
    private static final MmkvStorage prefs;
    private static final String prefsNameKey = StringDecryptor.decode("");
    private static final String syncFlagKey = StringDecryptor.decode("");

    static {
        INSTANCE = new DailyPreferences();
        prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
    }
}
