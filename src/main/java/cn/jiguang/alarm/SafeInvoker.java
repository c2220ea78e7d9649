package cn.jiguang.alarm;

import android.content.Context;

import cn.jiguang.log.Logger2;
import cn.jiguang.service.ServiceBridge;
import app.telemetry.StringDecryptor;

public final class SafeInvoker {
    /**
     * Calls ServiceBridge.invoke and catches every Throwable, logging its message; the result is
     * null both on failure and when the call returns null, so callers cannot tell the two apart.
     */
    public static Object callSafely(Context context,String methodName,Object arg){
        Object result = null;
        try {
            result = ServiceBridge.invoke(context, methodName, arg);
        }catch (Throwable e){
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        return result;
    }
}
