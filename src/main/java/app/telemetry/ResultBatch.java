package app.telemetry;

import java.util.ArrayList;

public class ResultBatch extends SyncResult {
    private static final String TAG = StringDecryptor.decode("");
    private static int BIZCODE = 0;
    ArrayList<SyncResult2> results;

    public ResultBatch(String what, int httpCode) {
        super(what, httpCode);
    }

    @Override
    String getDescription() {
        return StringDecryptor.decode("");
    }

    @Override
    int getBizCode() {
        return BIZCODE;
    }

    public ResultBatch initBatch(int status, int code, String msg, ArrayList<SyncResult2> batchResult) {
        if (batchResult == null) {
            results = new ArrayList<>();
        } else {
            results = batchResult;
        }
        BIZCODE++;
        setResult(status, code, msg);
        return this;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + httpCode + StringDecryptor.decode("")
                + bizCode + StringDecryptor.decode("") + message + '\''
                + StringDecryptor.decode("") + results + '}';
    }
}
