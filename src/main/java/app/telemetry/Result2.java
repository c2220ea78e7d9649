package app.telemetry;

import org.json.JSONObject;

public class Result2 {

    private final int code;

    private String message;

    private JSONObject data;

    public Result2(int code) {
        this.code = code;
    }

    public Result2(int code, Throwable throwable) {
        this.code = code;
        if (throwable != null) {
            message = throwable.getMessage();
        }
    }

    public Result2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Result2(int code, JSONObject data) {
        this.code = code;
        this.data = data;
    }

    public boolean isSuccess(){
        return code == 0;
    }
}
