// Stand-in for the lamech push SDK's report of a push's status (com.daltedex.lamech.push.upload), which no registry
// serves: what happened to one push at one stage, for the SDK's server and its usage events.
package com.daltedex.lamech.push.upload;

import com.daltedex.lamech.push.PushAnalyzeInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PushStatusUsageRequest {
    private String stage;
    private String status;
    private String info;
    private String pushId;
    private String batchId;
    private String pushChannel;
    private String pushSource;
    private String token;

    public PushStatusUsageRequest(PushStage stage, String status, String info, PushAnalyzeInfo analyzeInfo) {
        this.stage = stage == null ? null : stage.name();
        this.status = status;
        this.info = info;
        if (analyzeInfo != null) {
            this.pushId = analyzeInfo.getPushId();
            this.batchId = analyzeInfo.getBatchId();
            this.pushChannel = analyzeInfo.getPushChannel();
            this.pushSource = analyzeInfo.getPushSource();
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** A report names its stage and status. */
    public boolean isValid() {
        return stage != null && status != null;
    }

    /** The key it is kept under until it is sent: one per push, stage and status. */
    public String toSimpleKey() {
        return stage + "_" + status + "_" + pushId + "_" + batchId;
    }

    public Map<String, Object> toUsageMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("stage", stage);
        map.put("status", status);
        map.put("info", info);
        map.put("push_id", pushId);
        map.put("batch_id", batchId);
        map.put("channel", pushChannel);
        map.put("source", pushSource);
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushStatusUsageRequest)) return false;
        PushStatusUsageRequest that = (PushStatusUsageRequest) o;
        return Objects.equals(toSimpleKey(), that.toSimpleKey()) && Objects.equals(info, that.info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(toSimpleKey(), info);
    }
}
