package app.telemetry;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.SyncExpConsts;

public class ExpRequest {
    private static final String TAG = StringDecryptor.decode("");

    public String expKey;
    ExpAttribute attribute;
    public SyncExpConsts.RequestStatus requestStatus;
    public long timestamp;

    ExpRequest(String expKey, ExpAttribute attribute, SyncExpConsts.RequestStatus requestStatus) {
        this.expKey = expKey;
        this.attribute = attribute;
        this.requestStatus = requestStatus;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + expKey
                + '\'' + StringDecryptor.decode("") + attribute
                + StringDecryptor.decode("") + requestStatus
                + StringDecryptor.decode("") + timestamp + '}';
    }
}
