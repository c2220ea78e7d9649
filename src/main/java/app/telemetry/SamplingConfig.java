/*
 * Gson model of an upload reply: a sampling_ratio list of rules, each pairing an event type with a
 * float ratio.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SamplingConfig {
    public class SamplingRule {
        @SerializedName("type")
        public String type;
        @SerializedName("ratio")
        public float ratio;
    }
    @SerializedName("sampling_ratio")
    public List< SamplingRule > samplingRatio;
}
