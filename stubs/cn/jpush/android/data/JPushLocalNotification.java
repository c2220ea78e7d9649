// Stand-in for JPush's local notification (cn.jpush.android.data.JPushLocalNotification), which no registry serves:
// the parcel cn.jpush.android.m.d hands to the core service; none of its fields is read by the code here.
package cn.jpush.android.data;

import java.io.Serializable;

public class JPushLocalNotification implements Serializable {
}
