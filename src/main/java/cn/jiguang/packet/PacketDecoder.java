/*
 * Turns received bytes back into a header and a decrypted body, then routes the result.
 * decodePacket parses a 20-byte header and uses it to choose the decryption algorithm. It takes
 * the key from PacketBuilder.getSecretKey when no token is given. processPacket compares the
 * header's app id with the device uid and dispatches locally or forwards the raw bytes.
 */
package cn.jiguang.packet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;
import cn.jiguang.alarm.ActionDispatcher;
import cn.jiguang.channel.ChannelManager;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.device2.BlockCipher;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.log.Logger2;

public final class PacketDecoder {
    public static Pair<PacketHeader, ByteBuffer> decodePacket(Context context, byte[] data, String token) {
        // Input shorter than the 20-byte header is rejected before any parsing.
        if (data.length < 20) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        byte[] bytes = new byte[20];
        System.arraycopy(data, 0, bytes, 0, 20);
        PacketHeader header = new PacketHeader(false, bytes);
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(header.toString()).toString());
        // The body length is the header's total length minus the header. If the data array is
        // shorter than that total, the arraycopy below throws, and processPacket's catch turns
        // this into false.
        int n = header.bodyLength - 20;
        if (n < 0) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(n).toString());
        if (TextUtils.isEmpty(token)) {
            token = PacketBuilder.getSecretKey(context);
        }
        byte[] bytes2 = new byte[n];
        System.arraycopy(data, 20, bytes2, 0, n);
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(header.algorithm).toString());
        ByteBuffer wrap;
        // When a key is available, the algorithm byte from the header picks the same cipher pair
        // that encryptPacket used. A decryption failure returns null.
        if (!TextUtils.isEmpty(token)) {
            try {
                if (header.algorithm == 2) {
                    BlockCipher cipher = new BlockCipher();
                    byte[] key = BlockCipher.deriveKey(token);
                    final String substring = token.substring(0, 16);
                    wrap = ByteBuffer.wrap(cipher.decrypt(bytes2, key, substring.getBytes(StringDecryptor.decode(""))));
                } else {
                    wrap = ByteBuffer.wrap(CryptoUtils.aesCrypt(bytes2, token, token.substring(0, 16), false));
                }
            } catch (Exception ex) {
                Exception ex2 = ex;
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(ex2.getMessage()).toString());
                return null;
            }
        } else {
            // With no key, the body is wrapped as received.
            System.arraycopy(data, 20, bytes2, 0, n);
            wrap = ByteBuffer.wrap(bytes2);
        }
        return new Pair<PacketHeader, ByteBuffer>(header, wrap);
    }

    /**
     * Returns true whenever decoding produced a result, whichever route is then taken. It returns
     * false on a null decode or any Throwable.
     */
    public static boolean processPacket(Context context, byte[] data) {
        try {
            Pair<PacketHeader, ByteBuffer> pair = decodePacket(context, data, "");
            if (pair != null) {
                long d = DeviceInfo.getUid(context);
                long appId = ((PacketHeader) pair.first).appId;
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(d).append(StringDecryptor.decode("")).append(appId).append(StringDecryptor.decode("")).append(((PacketHeader) pair.first).minorVersion).toString());
                // A zero on either side counts as a match, so the message is dispatched locally.
                // Only two non-zero, differing ids send the untouched original bytes to
                // ChannelManager together with that app id.
                if (d == 0L || appId == 0L || d == appId) {
                    ActionDispatcher.getInstance();
                    ActionDispatcher.dispatchMessage(context, (PacketHeader) pair.first, (ByteBuffer) pair.second);
                } else {
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    ChannelManager.getInstance().handleResponse(context, appId, data);
                }
                return true;
            }
        } catch (Throwable t) {
            Throwable t2 = t;
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(t2.getMessage()).toString());
        }
        return false;
    }
}
