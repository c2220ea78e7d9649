// Stand-in for JPush core's answer of an HTTP report (cn.jiguang.cache.HttpResponse), which no registry serves:
// the result code (0 sent, -1 failed, -3 app key refused) and its message.
package cn.jiguang.cache;

public final class HttpResponse {
    private final int code;
    private final String message;

    HttpResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
