/*
 * Mutable, initially empty list of experiment requests that a filtered request uses.
 */
package app.telemetry;

import java.util.ArrayList;

/**
 * 请求中使用的实验过滤条件
 */
public class ExpFilter
{
    private static final String TAG = StringDecryptor.decode("");

    public ArrayList<ExpRequest> items;

    ExpFilter()
    {
        this.items = new ArrayList<ExpRequest>();
    }
}
