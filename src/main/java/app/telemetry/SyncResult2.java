package app.telemetry;

import com.daltedex.ezalter.SyncExpConsts;

public class SyncResult2 {
    private static final String TAG = StringDecryptor.decode("");
    public String expKey;
    public SyncExpConsts.ResultStatus status;
    public String detail;

    @Override
    public String toString() {
        return StringDecryptor.decode("") + expKey
                + '\'' + StringDecryptor.decode("") + status
                + StringDecryptor.decode("") + detail + '\'' + '}';
    }
}
