// Stand-in for Taobao's network SDK (anet.channel.util.ErrorConstant), which no file declares and no registry serves: the error codes and their messages.
package anet.channel.util;

public class ErrorConstant {
    public static final int ERROR_NO_NETWORK = -200;

    public static String getErrMsg(int code) {
        return "error " + code;
    }
}
