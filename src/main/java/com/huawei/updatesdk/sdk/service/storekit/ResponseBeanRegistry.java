/*
 * Maps a request method name to the ResponseBean subclass that parses its reply, and builds a
 * fresh instance of that subclass on demand.
 */
package com.huawei.updatesdk.sdk.service.storekit;

import com.huawei.updatesdk.sdk.service.storekit.bean.ResponseBean;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class ResponseBeanRegistry
{
    private static final Map<String, Class> classMap = new HashMap();

    public static ResponseBean createResponseBean(String s)
        throws InstantiationException, IllegalAccessException
    {
        // An unregistered name raises InstantiationException with the name appended; otherwise the
        // class's no-argument constructor runs. Registering a name again replaces the earlier
        // class.
        Class clss = (Class)classMap.get(s);
        if (clss == null)
        {
            throw new InstantiationException(StringDecryptor.decode("") + s);
        }
        else
        {
            return (ResponseBean)clss.newInstance();
        }
    }

    public static void registerType(String s, Class class1)
    {
        classMap.put(s, class1);
    }
}
