// Stand-in for GDT's request type (com.qq.e.comm.net.rr.Request, no registry serves the SDK): what a request of the SDK's network layer carries.
package com.qq.e.comm.net.rr;

import java.util.Map;

public interface Request {

    enum Method {
        GET, POST
    }

    void addHeader(String key, String value);

    void addQuery(String key, String value);

    int getConnectionTimeOut();

    Map<String, String> getHeaders();

    Method getMethod();

    byte[] getPostData() throws Exception;

    int getPriority();

    Map<String, String> getQuerys();

    int getSocketTimeOut();

    String getUrl();

    String getUrlWithParas();

    boolean isAutoClose();

    void setConnectionTimeOut(int connectionTimeOut);

    void setSocketTimeOut(int socketTimeOut);
}
