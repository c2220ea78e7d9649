/*
 * create puts a type and its info text into a JSON object through the shared Gson instance, then
 * stores CipherUtil.encode of that JSON in the single serialized data field.
 */
package app.telemetry;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EncryptedPayload {
    @SerializedName("data")
    public String data;

    public static EncryptedPayload create(String type, String info) {
        EncryptedPayload result = new EncryptedPayload();
        PayloadInfo payload = new PayloadInfo(type, info);
        Gson gson = GsonHolder.getGson();
        String json = gson.toJson(payload);
        result.data = CipherUtil.encode(json);
        return result;
    }

    /**
     * Serialized with the keys type and info; only create builds it.
     */
    public static class PayloadInfo {
        @SerializedName("type")
        String type;
        @SerializedName("info")
        String info;

        PayloadInfo(String type, String info) {
            this.type = type;
            this.info = info;
        }
    }
}
