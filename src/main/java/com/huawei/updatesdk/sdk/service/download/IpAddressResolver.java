/*
 * Reads the remote IP address of an HttpURLConnection by reflecting into private fields of its
 * implementation classes. resolveRemoteIp follows a chain of field reads. For an HTTPS connection
 * it first unwraps an inner HttpURLConnection and recurses on it. getPrivateField performs each
 * read by searching up the class hierarchy. Every failure along the chain is logged and turned
 * into an empty string, so callers get a string rather than an exception.
 */
package com.huawei.updatesdk.sdk.service.download;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

public class IpAddressResolver
{
    /**
     * Starts at the runtime class and climbs through each superclass, so fields declared by a
     * parent class are found too; the first class declaring the name wins. If no class up to
     * Object declares it, a NoSuchFieldException with no message is thrown.
     */
    private static Object getPrivateField(Object obj, String str)
        throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException
    {
        for (Class clss = obj.getClass(); clss != null; clss = clss.getSuperclass())
        {
            try
            {
                Field field = clss.getDeclaredField(str);
                field.setAccessible(true);
                return field.get(obj);
            }
            catch (NoSuchFieldException e)
            {
                // not declared on this class, try the superclass
            }
        }
        throw new NoSuchFieldException();
    }

    public static String resolveRemoteIp(HttpURLConnection httpURLConnection)
    {
        if (httpURLConnection == null)
        {
            return "";
        }
        try
        {
            // HTTPS connections are read one level deeper: a field of the wrapper holds a plain
            // HttpURLConnection, and the method recurses on it so the chain below applies to that
            // object.
            if (httpURLConnection instanceof HttpsURLConnection)
            {
                return IpAddressResolver
                .resolveRemoteIp((HttpURLConnection)getPrivateField(httpURLConnection, StringDecryptor.decode("")));
            }
            Object obj = getPrivateField(httpURLConnection, StringDecryptor.decode(""));
            // Without this first-level object no address can be reached, so a warning is logged
            // and the empty string returned.
            if (null == obj)
            {
                Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            }
            Object connection = getPrivateField(obj, StringDecryptor.decode(""));
            // With no connection object, the address comes from an InetSocketAddress reached
            // through two further field reads; otherwise the Socket held by the connection
            // supplies it.
            if (null == connection)
            {
                return ((InetSocketAddress)getPrivateField(getPrivateField(obj, StringDecryptor.decode("")), StringDecryptor.decode(""))).getAddress().getHostAddress();
            }
            Socket socket = (Socket)getPrivateField(connection, StringDecryptor.decode(""));
            return socket.getInetAddress().getHostAddress();
        }
        catch (NoSuchFieldException e)
        {
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        catch (Throwable e)
        {
            // Any other failure, such as a failed cast or a null met along the chain, is logged
            // the same way and falls through to the empty string.
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        return "";
    }
}
