// Stand-in for Taobao's network SDK (anet.channel.bytes.a), which no file declares and no registry serves: the byte-array pool (held in a_2.a); it hands out new arrays.
package anet.channel.bytes;

public class a {
    public static class a_2 {
        public static final anet.channel.bytes.a a = new anet.channel.bytes.a();
    }

    public ByteArray a(int size) {
        return ByteArray.create(size);
    }
}
