/*
 * Gson maps the sampling server's JSON reply onto these public fields: a status code, a message,
 * and an optional ratio block holding a value and a list of items. Both toString methods print the
 * fields for debug logging.
 */
package app.telemetry;

import com.daltedex.metis.net.module.RatioListItemBean;

import java.util.ArrayList;

public class SamplingResponse {
    public int code;
    public String message;
    public SamplingRatio ratio;

    public static class SamplingRatio {
        /**
         * SamplingTask uses this value only when it lies between 0 and 1.
         */
        public float value;
        public ArrayList<RatioListItemBean> items;

        @Override
        public String toString() {
            return StringDecryptor.decode("") + value + StringDecryptor.decode("") + items + "}";
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + code +
                StringDecryptor.decode("") + message + '\'' +
                StringDecryptor.decode("") + ratio +
                '}';
    }
}
