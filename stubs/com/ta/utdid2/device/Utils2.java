// Stand-in for the UTDID SDK's device record (com.ta.utdid2.device.Device, named Utils2 by the files that use it),
// which no registry serves: the ids and the time the record was made, with its checksum.
package com.ta.utdid2.device;

public class Utils2 {
    private String deviceId = "";
    private String utdid = "";
    private String subscriberId = "";
    private String value = "";
    private long timestamp;
    private long checksum;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getUtdid() { return utdid; }
    public void setUtdid(String utdid) { this.utdid = utdid; }
    public String getSubscriberId() { return subscriberId; }
    public void setSubscriberId(String subscriberId) { this.subscriberId = subscriberId; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getChecksum() { return checksum; }
    public void setChecksum(long checksum) { this.checksum = checksum; }
}
