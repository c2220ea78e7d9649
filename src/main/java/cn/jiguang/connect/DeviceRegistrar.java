/*
 * Runs the device's two handshakes over an already open TCP socket and frames the small encrypted
 * payloads used for UDP exchanges. registerDevice and reportAppStatus follow the same path. Each
 * gathers identifiers and settings, stamps a packet with nextSequence and encrypts it through
 * PacketBuilder. It then sends the packet, waits for one reply and decodes it, then stores and
 * reports the reply's result code, returning -1 for any local failure. encryptPayload and
 * decodePacket mirror each other. The first gzips when that shrinks the data, encrypts it with a
 * key derived from a random seed and frames it through buildPacket; the second reads that header
 * back to recover the flags and seed, then decrypts and gunzips. The sequence counter lives in
 * SpHelper storage rather than in memory, so numbering carries over between calls.
 */
package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.action2.CoreEvents;
import cn.jiguang.alarm.CodedException;
import cn.jiguang.alarm.SafeInvoker;
import cn.jiguang.alarm.ActionDispatcher;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.core.CoreSettings;
import cn.jiguang.device.ByteWriter;
import cn.jiguang.device.DeviceIdProvider;
import cn.jiguang.device.DeviceInfo;
import cn.jiguang.device.ErrorMessages;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.DeviceIdManager;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.device3.NetworkUtils2;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.EventParser;
import cn.jiguang.packet.PacketBuilder;
import cn.jiguang.packet.PacketDecoder;
import cn.jiguang.packet.PacketHeader;
import cn.jiguang.packet.ReplyParser;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.connection.TcpSocket;

import app.telemetry.StringDecryptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class DeviceRegistrar {
    /**
     * Sends the registration packet and returns the server's result code, where 0 means success,
     * or -1 when encryption, sending, receiving or decoding fails locally, so callers cannot tell
     * a local failure from a server code of -1.
     */
    public static int registerDevice(Context ctx, TcpSocket socket) {
        long appVersion = cn.jiguang.device4.DeviceInfo.getUid(ctx);
        // A null hash becomes an empty string, so the packet builder never receives null for this
        // field.
        String md5Data = StringUtils2.md5Hex(cn.jiguang.device4.DeviceInfo.getPassword(ctx));
        if (md5Data == null) {
            md5Data = "";
        }

        String appKey = AppInfoHelper.getAppKey(ctx);
        ActionDispatcher.getInstance();
        String jsStrToArray = ActionDispatcher.buildLogList();
        byte addBaseParam = ActionDispatcher.getBeforeLoginByte(ctx);
        Logger2.infoPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                .append(appVersion)
                .append(StringDecryptor.decode(""))
                .append(appKey)
                .append(StringDecryptor.decode(""))
                .append(jsStrToArray)
                .append(StringDecryptor.decode(""))
                .append(addBaseParam)
                .toString());
        short usabList = ActionDispatcher.getLoginFlags();
        int networkTypeCode = NetworkUtils2.getNetworkTypeCode(ctx);
        String imei = DeviceIdManager.getOrCreateId(ctx);
        // Only a Bundle result is used; any other type or null leaves the extra JSON empty.
        Object cached = SafeInvoker.callSafely(ctx, StringDecryptor.decode(""), null);
        JSONObject jsonObject = new JSONObject();
        if (cached instanceof Bundle) {
            try {
                Bundle bundle = (Bundle) cached;
                // Both doubles fall back to 200.0 when their keys are missing, and any exception
                // while reading or putting stops filling the object silently.
                jsonObject.put(StringDecryptor.decode(""), bundle.getDouble(StringDecryptor.decode(""), 200.0d));
                jsonObject.put(StringDecryptor.decode(""), bundle.getDouble(StringDecryptor.decode(""), 200.0d));
                jsonObject.put(StringDecryptor.decode(""), bundle.getLong(StringDecryptor.decode("")));
            } catch (Throwable unused) {
            }
        }
        // An empty JSON object is sent as an empty string rather than "{}".
        String extraJson = jsonObject.length() > 0 ? jsonObject.toString() : "";
        String country = null;
        // Internal builds prefer the configured test country; an empty or null value then falls
        // through to the system lookup.
        if (JCoreManager.isInternal()) {
            country = JConstants.testCountry;
        }
        if (TextUtils.isEmpty(country)) {
            country = DeviceUtils.getSystemServiceInfo(ctx);
        }
        // A null result from the cleanup yields an empty code; any other value is upper-cased
        // before it goes into the packet.
        String countryCode = StringUtils2.removeWhitespace(String.format(Locale.ENGLISH, country));
        if (countryCode == null) {
            countryCode = "";
        } else {
            countryCode = countryCode.toUpperCase();
        }
        String registrationId = cn.jiguang.device4.DeviceInfo.getRegistrationId(ctx);
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                .append(appVersion)
                .append(StringDecryptor.decode(""))
                .append(usabList)
                .append(StringDecryptor.decode(""))
                .append(networkTypeCode)
                .append(StringDecryptor.decode(""))
                .append(imei)
                .append(StringDecryptor.decode(""))
                .append(extraJson)
                .append(StringDecryptor.decode(""))
                .append(countryCode)
                .append(StringDecryptor.decode(""))
                .append(registrationId)
                .append(StringDecryptor.decode(""))
                .append(jsStrToArray)
                .toString());
        // Each call consumes one sequence number, so a retried registration goes out under a new
        // odd number.
        byte[] registerPacket = PacketBuilder.buildRegisterPacket(nextSequence(ctx), appVersion, md5Data, appKey, jsStrToArray, usabList, addBaseParam, networkTypeCode, imei, extraJson, countryCode, registrationId);
        Logger2.info(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                .append(Integer.toBinaryString(addBaseParam & 255))
                .toString());
        byte[] encrypted = PacketBuilder.encryptPacket(ctx, registerPacket);
        // A null or empty encrypted packet aborts before anything is sent.
        if (encrypted == null || encrypted.length <= 0) {
            return -1;
        }
        // Any non-zero send status is treated as failure without reading a reply.
        if (socket.send(encrypted) != 0) {
            return -1;
        }
        try {
            // Blocks for a single reply with a 20000 timeout; a CodedException from here or from
            // decoding ends in the catch below with -1.
            ByteBuffer buffer = socket.receive(20000);
            Pair pair = PacketDecoder.decodePacket(ctx, buffer.array(), "");
            // A register reply must carry minor version 1; a missing header, missing body or any
            // other version is rejected as -1.
            if (pair == null || pair.first == null || pair.second == null || ((PacketHeader) pair.first).minorVersion != 1) {
                Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return -1;
            }
            ReplyParser replyParser = new ReplyParser((PacketHeader) pair.first, (ByteBuffer) pair.second);
            Logger2.debug(StringDecryptor.decode(""), replyParser.toString());
            int code = replyParser.code;
            // The reply status is stored before the code is checked, so it is saved even when
            // registration fails.
            SpHelper.putValues(ctx, PrefEntry.integerMultiProcessAlt().withValue(Integer.valueOf(replyParser.status)));
            if (code == 0) {
                JConstants.tcpSessionId = replyParser.requestId;
                // The timeout arrives in seconds and is widened to long milliseconds, so 60
                // becomes 60000 without int overflow.
                long timeoutMs = replyParser.timeout * 1000L;
                CoreEvents.reportDuration(ctx, timeoutMs);
                CoreEvents.reportLevel(ctx, replyParser.status);
                Logger2.infoPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                        .append(JConstants.tcpSessionId)
                        .append(StringDecryptor.decode(""))
                        .append(timeoutMs)
                        .toString());
            } else {
                Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                        .append(ErrorMessages.getMessage(code))
                        .toString());
            }
            return code;
        } catch (CodedException e) {
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(e)
                    .toString());
            return -1;
        }
    }

    /**
     * Writes null to eleven preference entries in one putValues call and to three more in a second
     * call, so every cached identifier and flag listed here is overwritten together.
     */
    public static void clearCachedValues(Context context) {
        SpHelper.putValues(context, PrefEntry.stringEncrypted().withValue((null)), PrefEntry.stringEncryptedAlt().withValue((String) null), PrefEntry.stringMultiProcessEncryptedBool(false).withValue(null), PrefEntry.stringMultiProcessEncryptedBool(true).withValue(null), PrefEntry.stringEncryptedOther().withValue(null), PrefEntry.booleanFalseDefault().withValue(null), PrefEntry.longZero().withValue(null), PrefEntry.stringEncryptedWithFlag(true).withValue(null), PrefEntry.stringEncryptedWithFlag(false).withValue(null), PrefEntry.stringEncryptedWithFlagB(true).withValue(null), PrefEntry.stringEncryptedWithFlagB(false).withValue(null));
        SpHelper.putValues(context, PrefEntry.longMultiProcess().withValue((Long) null), PrefEntry.stringMultiProcessDefault().withValue((String) null), PrefEntry.stringMultiProcessAlt().withValue((String) null));
    }

    /**
     * Frames an encrypted payload with a 2-byte total length, the 2 bytes of devId, a 4-byte seed,
     * a 2-byte length and then the payload. It is synchronized on the class, and decodePacket
     * reads the same layout back.
     */
    private static synchronized byte[] buildPacket(String devId, int random4, byte[] packetBytes, boolean isGzip, int originalLen) {
        // devId must be exactly two characters and the payload non-empty, otherwise
        // IllegalArgumentException is thrown before anything is written.
        if (TextUtils.isEmpty(devId) || devId.length() != 2 || packetBytes == null || packetBytes.length == 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        ByteWriter byteWriter = new ByteWriter(300);
        // Placeholder for the total length, which is only known after the payload is written.
        byteWriter.writeShort(0);
        byteWriter.writeBytes(devId.getBytes());
        byteWriter.writeInt((long) random4);
        byteWriter.writeShort(originalLen);
        byteWriter.writeBytes(packetBytes);
        // total length goes into the leading short, the gzip flag into byte 4
        byteWriter.patchShort(byteWriter.size(), 0);
        // Byte 4 is the top byte of random4, so the flags 0x11 with gzip or 0x10 without it
        // replace it, and only the low 24 bits of random4 survive as the seed decodePacket reads.
        byteWriter.patchByte((byte) ((isGzip ? 1 : 0) | 16), 4);
        return byteWriter.toByteArray();
    }

    /**
     * Turns a string into a framed packet. The seed that derives the key travels in the header, so
     * the receiver can rebuild the key from the packet alone.
     */
    public static byte[] encryptPayload(String devId, String payload) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] packetBytes = StringUtils2.toUtf8Bytes(payload);
        boolean isGzip = false;
        try {
            byte[] compressed = IoUtils.gzipCompress(packetBytes);
            // Compression is kept only when it actually shrinks the data; a short payload whose
            // gzip output grows stays raw and leaves the gzip flag clear.
            if (compressed.length < packetBytes.length) {
                isGzip = true;
                packetBytes = compressed;
            }
        } catch (IOException e) {
            // keep the uncompressed payload
        }
        // This is the length after optional compression, that is, the size handed to encryption,
        // not the size of the original string.
        int originalLen = packetBytes.length;
        int rand4Int = CryptoUtils.nextRandomInt();
        String key = CryptoUtils.encodeTimestamp(rand4Int);
        // The derived key string is also cut to its first 16 characters for the third argument, so
        // it must be at least 16 characters long or substring throws.
        return buildPacket(devId, rand4Int, CryptoUtils.aesCrypt(packetBytes, key, key.substring(0, 16), true), isGzip,
                originalLen);
    }

    /**
     * Sends one datagram and waits up to 6000 ms for a single answer. A timeout surfaces as an
     * IOException from receive.
     */
    public static byte[] sendAndReceive(DatagramSocket datagramSocket, DatagramPacket datagramPacket) throws IOException {
        datagramSocket.setSoTimeout(6000);
        datagramSocket.send(datagramPacket);
        // Replies larger than 1024 bytes are truncated to fit this buffer.
        byte[] data = new byte[1024];
        DatagramPacket response = new DatagramPacket(data, data.length);
        Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        datagramSocket.receive(response);
        int length = response.getLength();
        byte[] received = new byte[length];
        // Copies only the bytes actually received, so the caller gets an array sized to the reply
        // rather than the full 1024-byte buffer.
        System.arraycopy(response.getData(), 0, received, 0, length);
        return received;
    }

    /**
     * Reverses buildPacket. Empty input or a malformed header throws code 4, and a failed
     * decryption throws code 5.
     */
    public static byte[] decodePacket(byte[] data) throws CodedException {
        byte[] payload;
        int flags;
        long keySeed;
        if (data == null || data.length == 0) {
            throw new CodedException(4, StringDecryptor.decode(""));
        }
        try {
            ByteBuffer wrap = ByteBuffer.wrap(data);
            // Skips the total-length short and then the 2-byte devId.
            wrap.getShort();
            wrap.getShort();
            // high byte holds the flags, the low 24 bits the key seed
            int header = wrap.getInt();
            // For example, a header of 0x11ABCDEF gives flags 0x11, so the gzip bit is set, and
            // seed 0xABCDEF.
            flags = header >>> 24;
            long seed = (long) (16777215 & header);
            // Skips the length short written by buildPacket; the payload is simply whatever bytes
            // remain.
            wrap.getShort();
            int remaining = wrap.remaining();
            payload = new byte[remaining];
            wrap.get(payload, 0, remaining);
            keySeed = seed;
        } catch (Throwable e) {
            throw new CodedException(4, new StringBuilder(StringDecryptor.decode(""))
                    .append(e.getMessage())
                    .toString());
        }
        // A zero seed means the payload is treated as unencrypted and passed on as is.
        if (keySeed != 0) {
            String key = CryptoUtils.encodeTimestamp(keySeed);
            try {
                // The key is rebuilt from the 24-bit seed the same way encryptPayload derived it,
                // again with its first 16 characters as the third argument.
                payload = CryptoUtils.aesCrypt(payload, key, key.substring(0, 16), false);
                if (payload == null) {
                    throw new CodedException(5, StringDecryptor.decode(""));
                }
            } catch (Exception e) {
                throw new CodedException(5, StringDecryptor.decode(""));
            }
        }
        // Only bit 0 of the flags selects decompression; the 0x10 bit set by buildPacket is
        // ignored here.
        if ((flags & 1) == 1) {
            try {
                // If decompression fails the still-compressed bytes are returned without any
                // error.
                payload = IoUtils.gzipDecompress(payload);
            } catch (IOException iOException) {
                // keep the payload as received
            }
        }
        return payload;
    }

    /**
     * Sends the login packet carrying device, app and identifier details. It returns the server
     * code, or -1 on local failure or on a success reply that lacks a device id or timestamp.
     */
    public static int reportAppStatus(Context ctx, TcpSocket socket) {
        String deviceId = DeviceIdProvider.getDeviceId(ctx);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(ctx);
        // Blank fields are replaced by a single space so every separator-delimited slot stays
        // present.
        String token = new StringBuilder()
                .append(defaultStr(deviceId, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(deviceInfo.serial, " ")).append(StringDecryptor.decode(""))
                .append(ctx.getPackageName()).append(StringDecryptor.decode(""))
                .append(AppInfoHelper.getAppKey(ctx)).toString();

        String appVersion = DeviceInfo.getInstance(ctx).appVersion;
        ActionDispatcher.getInstance();
        String afterLoginJs = ActionDispatcher.buildRegList();
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(afterLoginJs).toString());

        DeviceInfo deviceInfoAgain = DeviceInfo.getInstance(ctx);
        // Field order in this summary is positional, so adding or reordering fields changes what
        // the receiver reads.
        String deviceSummary = new StringBuilder()
                .append(defaultStr(deviceInfoAgain.model, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(deviceInfoAgain.manufacturer, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(deviceInfoAgain.osVersion, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(deviceInfoAgain.baseband, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(AppInfoHelper.getChannel(ctx), " ")).append(StringDecryptor.decode(""))
                .append(afterLoginJs).append(StringDecryptor.decode("")).append(deviceInfoAgain.screenSize)
                .append(StringDecryptor.decode("")).append(deviceInfoAgain.timeZone).toString();

        String androidId = DeviceInfo.getInstance(ctx).androidId;
        // An android id equal to the fixed decoded value is replaced by a single space, like a
        // blank one.
        if (StringDecryptor.decode("").equalsIgnoreCase(androidId)) {
            androidId = " ";
        }

        String sdid = DeviceIdManager.getOrCreateId(ctx);
        // Read right after getOrCreateId, so it reflects any value that call has just stored.
        int idSource = DeviceIdManager.idSource;
        String hardwareId = DeviceInfo.getInstance(ctx).hardwareId;
        String meid = DeviceInfo.getInstance(ctx).meid;
        String adid = "";
        // The ad id slot stays empty unless CoreSettings enables it.
        if (CoreSettings.isAdIdEnabled(ctx)) {
            adid = DeviceUtils.passThrough("");
        }
        // Only a JSONObject result fills these five ids; anything else leaves them empty, and each
        // missing key also yields an empty string.
        Object cached = SafeInvoker.callSafely(ctx, StringDecryptor.decode(""), null);
        String oaid = "";
        String vaid = oaid;
        String aaid = oaid;
        String ica = oaid;
        String inc = oaid;
        if (cached != null) {
            if (cached instanceof JSONObject) {
                Logger2.debug(StringDecryptor.decode(""),
                        new StringBuilder(StringDecryptor.decode("")).append(cached.toString()).toString());
                JSONObject jsonObject = (JSONObject) cached;
                String str = "";
                ica = jsonObject.optString(StringDecryptor.decode(""), str);
                vaid = jsonObject.optString(StringDecryptor.decode(""), str);
                aaid = jsonObject.optString(StringDecryptor.decode(""), str);
                inc = jsonObject.optString(StringDecryptor.decode(""), str);
                oaid = jsonObject.optString(StringDecryptor.decode(""), str);
            }
        }
        // idSource leads the list and ten identifiers follow in a fixed order; each blank one
        // becomes a single space.
        String mSdidInfo = new StringBuilder()
                .append(idSource).append(StringDecryptor.decode(""))
                .append(defaultStr(sdid, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(hardwareId, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(meid, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(adid, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(androidId, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(ica, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(vaid, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(aaid, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(inc, " ")).append(StringDecryptor.decode(""))
                .append(defaultStr(oaid, " ")).toString();

        ActionDispatcher.getInstance();
        long mRegisterKey = ActionDispatcher.getRegFlags();
        String imei = cn.jiguang.device4.DeviceInfo.getRegistrationId(ctx);
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                .append(token)
                .append(StringDecryptor.decode(""))
                .append(appVersion)
                .append(StringDecryptor.decode(""))
                .append(deviceSummary)
                .append(StringDecryptor.decode(""))
                .append(mSdidInfo)
                .append(StringDecryptor.decode(""))
                .append(mRegisterKey)
                .append(StringDecryptor.decode(""))
                .append(imei)
                .toString());
        // Consumes the next sequence number before the packet is built.
        byte[] encrypted = PacketBuilder.encryptPacket(ctx, PacketBuilder.buildLoginPacket(nextSequence(ctx), token,
                appVersion, deviceSummary, mSdidInfo, mRegisterKey, imei));
        // Unlike registerDevice, only a null result is rejected here.
        if (encrypted == null) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return -1;
        }
        if (socket.send(encrypted) != 0) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return -1;
        }
        try {
            ByteBuffer buffer = socket.receive(20000);
            Pair pair = PacketDecoder.decodePacket(ctx, buffer.array(), "");
            // A login reply must carry minor version 0; other versions are rejected as -1.
            if (pair == null || pair.first == null || pair.second == null || ((PacketHeader) pair.first).minorVersion != 0) {
                Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return -1;
            }
            EventParser eventParser = new EventParser((PacketHeader) pair.first, (ByteBuffer) pair.second);
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(eventParser).toString());
            int code = eventParser.code;
            // The reply code is stored before any branch, so failures are persisted too.
            SpHelper.putValues(ctx, PrefEntry.integerMultiProcess().withValue(Integer.valueOf(code)));
            String registeredId;
            String sessionToken;
            if (code == 0) {
                long tsp = eventParser.timestamp;
                String appKey = eventParser.appKey;
                registeredId = eventParser.deviceId;
                sessionToken = eventParser.sessionToken;
                Logger2.infoPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                        .append(tsp)
                        .append(StringDecryptor.decode(""))
                        .append(registeredId)
                        .append(StringDecryptor.decode(""))
                        .append(sessionToken)
                        .toString());
                // A zero code alone is not enough: a blank device id or a zero timestamp turns the
                // result into -1, and nothing is reported.
                if (StringUtils2.isBlank(registeredId) || 0 == tsp) {
                    Logger2.errorPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return -1;
                }
                CoreEvents.reportText(ctx, sessionToken);
                CoreEvents.reportRecord(ctx, tsp, appKey, registeredId);
            }
            return code;
        } catch (CodedException e) {
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(e).toString());
            return -1;
        }
    }

    /**
     * Returns the next odd number from 1 to 9999. For example, a stored 42 gives 43, 43 gives 45
     * and 9999 gives 1. It is synchronized so concurrent callers never read the same stored value.
     */
    public static synchronized long nextSequence(Context context) {
        long longValue = SpHelper.getValue(context, PrefEntry.longMinusOne()).longValue();
        // The -1 default means nothing is stored yet, so the count starts from a random value in 0
        // to 9999.
        if (longValue == -1) {
            longValue = (long) Math.abs(new Random().nextInt(10000));
        }
        // Even values step by 1 and odd values by 2, so the result is always odd; the modulus
        // keeps it below 10000.
        long sequence = (longValue + (longValue % 2 == 0 ? 1 : 2)) % 10000;
        SpHelper.putValues(context, PrefEntry.longMinusOne().withValue(Long.valueOf(sequence)));
        return sequence;
    }

    /**
     * Returns the fallback when str is blank, otherwise str itself.
     */
    private static String defaultStr(String str, String str2) {
        return !StringUtils2.isBlank(str) ? str : str2;
    }
}
