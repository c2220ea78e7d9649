// Stand-in for JPush core's protocol helper (cn.jiguang.api.utils.ProtocolUtil), which no registry serves: it takes
// the bytes a filled, flipped buffer holds.
package cn.jiguang.api.utils;

import java.nio.ByteBuffer;

public final class ProtocolUtil {
    private ProtocolUtil() {
    }

    public static byte[] getBytesConsumed(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }
}
