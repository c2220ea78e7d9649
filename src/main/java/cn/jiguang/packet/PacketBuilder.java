/*
 * Serializes the SDK's outgoing protocol messages into byte arrays through a growable ByteWriter
 * and encrypts framed packets with a per-device key. Most framed builders share one layout: a
 * 2-byte length placeholder, two single bytes, a long, an int and another long, which makes a
 * 24-byte header. After the body is written, patchShort overwrites the placeholder with the final
 * size. buildDataPacket hands its frame to encryptPacket, which leaves the header in the clear and
 * encrypts everything after it. getSecretKey supplies the key text, and PacketDecoder uses it too
 * when decrypting.
 */
package cn.jiguang.packet;

import android.content.Context;

import cn.jiguang.internal.JConstants;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.device.ByteWriter;
import cn.jiguang.device2.BlockCipher;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.log.Logger2;

public final class PacketBuilder {
    /**
     * Process-wide fallback identifier, filled on first use by generateRandomId and then reused
     * for the life of the class.
     */
    private static Integer randomId;

    /**
     * Draws a SecureRandom int only once and caches its absolute value, so every later call
     * returns the same number. The login packet's int slot and the fallback key therefore agree.
     */
    private static int generateRandomId() {
        Integer n;
        if ((n = PacketBuilder.randomId) != null) {
            return n;
        }
        (n = PacketBuilder.randomId = Math.abs(new SecureRandom().nextInt())).intValue();
        return n;
    }

    /**
     * Builds the key from the device uid when that uid is positive. Otherwise it uses the cached
     * random id, so a device without a uid still keeps the same key across calls in one process.
     */
    public static String getSecretKey(Context context) {
        final long d;
        if ((d = DeviceInfo.getUid(context)) > 0L) {
            return CryptoUtils.encodeTimestamp(d);
        }
        return CryptoUtils.encodeTimestamp(generateRandomId());
    }

    /**
     * Reads a 2-byte length prefix and then that many bytes. getShort is signed, so a prefix above
     * 32767 comes back negative and the allocation throws before the try. Only a failure during
     * decoding returns null.
     */
    public static String readString(final ByteBuffer byteBuffer) {
        final int short1 = byteBuffer.getShort();
        final byte[] array = new byte[short1];
        byteBuffer.get(array);
        try {
            return new String(array, StringDecryptor.decode(""));
        } catch (Throwable t) {
            return null;
        }
    }

    public static byte[] buildCommandPacket(final int n, final byte b, final long n2, final String s) {
        final ByteWriter byteWriter = new ByteWriter(20480);
        byteWriter.writeShort(0);
        byteWriter.writeByte(0);
        byteWriter.writeLong(n2);
        byteWriter.writeString(s);
        return byteWriter.toByteArray();
    }

    /**
     * Field widths are 2+1+1+8+4+8+1, so the finished packet is 25 bytes, and patchShort writes 25
     * into the first two bytes.
     */
    public static byte[] buildHeartbeatPacket(final long n, final int n2, final long n3, final short n4) {
        final ByteWriter byteWriter = new ByteWriter(20480);
        byteWriter.writeShort(0);
        byteWriter.writeByte(4);
        byteWriter.writeByte(2);
        byteWriter.writeLong(n);
        byteWriter.writeInt(n2);
        byteWriter.writeLong(n3);
        byteWriter.writeByte(1);
        // Must run after every write, since size() is only final at this point. The placeholder
        // written at offset 0 is replaced by the total length.
        byteWriter.patchShort(byteWriter.size(), 0);
        return byteWriter.toByteArray();
    }

    /**
     * The header takes the same 24 bytes as the other builders, with the int slot fixed at 0. The
     * string arguments are not written in parameter order, since s3 goes before s2.
     */
    public static byte[] buildRegisterPacket(final long n, final long n2, final String s, final String s2, final String s3, final long n3, final byte b, final int n4, final String s4, final String s5, final String s6, final String s7) {
        final ByteWriter byteWriter = new ByteWriter(20480);
        byteWriter.writeShort(0);
        byteWriter.writeByte(23);
        byteWriter.writeByte(1);
        byteWriter.writeLong(n);
        byteWriter.writeInt(0L);
        byteWriter.writeLong(n2);
        byteWriter.writeByte(97);
        byteWriter.writeByte(0);
        byteWriter.writeShort(0);
        byteWriter.writeString(s);
        byteWriter.writeString(s3);
        byteWriter.writeString(s2);
        byteWriter.writeByte(0);
        byteWriter.writeInt(n3);
        byteWriter.writeByte(b);
        byteWriter.writeByte(n4);
        byteWriter.writeString(s4);
        byteWriter.writeString(s5);
        byteWriter.writeString(s6);
        byteWriter.writeString(s7);
        byteWriter.patchShort(byteWriter.size(), 0);
        return byteWriter.toByteArray();
    }

    public static byte[] buildLoginPacket(final long n, final String s, final String s2, final String s3, final String s4, final long n2, final String s5) {
        // Taken before writing, so the cached id fills the int slot at offsets 12 to 15.
        final int generateRandomId = generateRandomId();
        final ByteWriter byteWriter = new ByteWriter(20480);
        byteWriter.writeShort(0);
        byteWriter.writeByte(24);
        byteWriter.writeByte(0);
        byteWriter.writeLong(n);
        byteWriter.writeInt(generateRandomId);
        byteWriter.writeLong(0L);
        byteWriter.writeString(s);
        byteWriter.writeString(s2);
        byteWriter.writeString(s3);
        byteWriter.writeByte(0);
        byteWriter.writeString(s4);
        byteWriter.writeInt(n2);
        byteWriter.writeString(s5);
        byteWriter.patchShort(byteWriter.size(), 0);
        return byteWriter.toByteArray();
    }

    /**
     * Produces a bare JSON string with no framed header. The array starts with n and then holds
     * each element, but only when the array argument is non-null. A null argument leaves the JSON
     * array empty. Any failure is logged and returns null.
     */
    public static byte[] buildTagsPacket(final long n, final String s, final long[] array) {
        final ByteWriter byteWriter = new ByteWriter(20480);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decode(""), (Object)s);
            final JSONArray jsonArray = new JSONArray();
            if (array != null) {
                jsonArray.put(n);
                final long[] array2 = array;
                for (int length = array2.length, i = 0; i < length; ++i) {
                    jsonArray.put(array2[i]);
                }
            }
            jsonObject.put(StringDecryptor.decode(""), (Object)jsonArray);
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(jsonArray.toString()).toString());
            byteWriter.writeString(jsonObject.toString());
            return byteWriter.toByteArray();
        }
        catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(t).toString());
            return null;
        }
    }

    /**
     * Frames an arbitrary body behind the 24-byte header, with the current TCP session id in the
     * int slot, and returns the encrypted result. That result is null if encryption fails.
     */
    public static byte[] buildDataPacket(final Context context, final int n, final int n2, final long n3, final byte[] array, long d) {
        final ByteWriter byteWriter = new ByteWriter(20480);
        byteWriter.writeShort(0);
        byteWriter.writeByte(n2);
        byteWriter.writeByte(n);
        byteWriter.writeLong(n3);
        byteWriter.writeInt(JConstants.tcpSessionId);
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(d).toString());
        // A zero argument means the caller had no uid, so the device uid is read instead.
        if (d == 0L) {
            d = DeviceInfo.getUid(context);
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(d).toString());
        }
        byteWriter.writeLong(d);
        byteWriter.writeBytes(array);
        byteWriter.patchShort(byteWriter.size(), 0);
        return encryptPacket(context, byteWriter.toByteArray());
    }

    /**
     * Splits the input into a 24-byte plain header and a body, and encrypts the body with the
     * configured algorithm. Algorithm 2 uses BlockCipher with a derived key, and any other value
     * uses CryptoUtils AES. Both paths take the first 16 characters of the key as the IV. A null
     * or empty input is returned unchanged. An exception, including one from a key shorter than 16
     * characters, is logged and returns null.
     */
    public static byte[] encryptPacket(final Context context, final byte[] array) {
        if (array != null && array.length != 0) {
            final int n = array.length - 24;
            final byte[] array2 = new byte[24];
            final byte[] array3 = new byte[n];
            System.arraycopy(array, 0, array2, 0, 24);
            System.arraycopy(array, 24, array3, 0, n);
            final String secretKey = getSecretKey(context);
            try {
                final byte tcpAlgorithm;
                final byte b = tcpAlgorithm = JConstants.tcpAlgorithm;
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(tcpAlgorithm).toString());
                byte[] aesCrypt;
                if (tcpAlgorithm == 2) {
                    final BlockCipher cipher = new BlockCipher();
                    final byte[] key = BlockCipher.deriveKey(secretKey);
                    final String substring = secretKey.substring(0, 16);
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    aesCrypt = cipher.encrypt(array3, key, substring.getBytes(StringDecryptor.decode("")));
                }
                else {
                    aesCrypt = CryptoUtils.aesCrypt(array3, secretKey, secretKey.substring(0, 16), true);
                }
                final int n2;
                // The length is recomputed because encryption can change the body size. For
                // example, a 40-byte body that encrypts to 48 bytes gives 72.
                final byte[] array4 = new byte[n2 = aesCrypt.length + 24];
                System.arraycopy(array2, 0, array4, 0, 24);
                System.arraycopy(aesCrypt, 0, array4, 24, aesCrypt.length);
                // Writes the new total length big-endian over the first two bytes. For the example
                // above these become 0x00 and 0x48.
                array4[0] = (byte)(n2 >>> 8 & 0xFF);
                array4[1] = (byte)(n2 & 0xFF);
                final int n3 = 0;
                // Sets the top bit of the high length byte after the length is written, so the
                // 0x00 in the example becomes 0x80.
                array4[n3] |= (byte)128;
                // Records the algorithm at offset 4, overwriting the first byte of the long
                // written at offsets 4 to 11.
                array4[4] = tcpAlgorithm;
                return array4;
            }
            catch (Exception ex) {
                final Exception ex2 = ex;
                Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(ex2).toString());
                Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
        }
        return array;
    }

    /**
     * Builds a JSON object with a string and an array whose single element is the first entry of
     * the given array. An empty or null array raises an exception, which the catch turns into
     * null.
     */
    public static byte[] buildAliasPacket(final String s, final long[] array) {
        final ByteWriter byteWriter = new ByteWriter(20480);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decode(""), (Object)s);
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i <= 0; ++i) {
                jsonArray.put(array[0]);
            }
            jsonObject.put(StringDecryptor.decode(""), (Object)jsonArray);
            byteWriter.writeString(jsonObject.toString());
            return byteWriter.toByteArray();
        }
        catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(t).toString());
            return null;
        }
    }

    /**
     * Unframed reply: a byte, the constant 1 and a string, with no length placeholder.
     */
    public static byte[] buildAckPacket(final short n, final short n2, final String s) {
        final ByteWriter byteWriter = new ByteWriter(20480);
        byteWriter.writeByte(n);
        byteWriter.writeByte(1);
        byteWriter.writeString(s);
        return byteWriter.toByteArray();
    }
}
