// Stand-in for Taobao's network SDK (anet.channel.entity.c), which no file declares and no registry serves: the session type levels (a: long-lived, b: HTTP).
package anet.channel.entity;

public class c {
    public static final int a = 1;
    public static final int b = 2;
}
