// Stand-in for the maker's push SDK (com.daltedex.lamech.push): what a push message carries, read from its JSON.
package com.daltedex.lamech.push;

public class PushAnalyzeInfo {
    private String pushId;
    private String batchId;
    private String custom;
    private String dataType;
    private String pushChannel;
    private String pushSource;

    public String getPushId() {
        return pushId;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCustom() {
        return custom;
    }

    public String getDataType() {
        return dataType;
    }

    public String getPushChannel() {
        return pushChannel;
    }

    public String getPushSource() {
        return pushSource;
    }

    /** A message the SDK can act on: it has an id. */
    public boolean isValid() {
        return pushId != null && !pushId.isEmpty();
    }
}
