package app.telemetry;

abstract class SyncResult
{
    private static final String LOG_TAG = StringDecryptor.decode("");
    String expName;
    String message;
    int httpCode;
    int bizCode;
    int requestType;
    long startTime;
    long elapsedMillis;

    SyncResult(String activateId, int requestType)
    {
        this.expName = activateId;
        this.requestType = requestType;
        startTime = System.currentTimeMillis();
    }

    void setResult(int httpCode, int bizCode, String message)
    {
        this.httpCode = httpCode;
        this.bizCode = bizCode;
        this.message = message;
        elapsedMillis = System.currentTimeMillis() - startTime;
    }

    abstract int getBizCode();
    abstract String getDescription();

}
