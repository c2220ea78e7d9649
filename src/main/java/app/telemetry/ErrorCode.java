/*
 * Holds an error code and an optional sub-code, which stays 0 when the one-argument constructor is
 * used.
 */
package app.telemetry;

public class ErrorCode {

    /**
     * 错误代码
     */
    private int code;

    /**
     * 子错误代码
     */
    private int subCode;

    public ErrorCode(int code) {
        this.code = code;
    }

    public ErrorCode(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
    }

    public int getCode() {
        return code;
    }
}
