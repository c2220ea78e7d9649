/*
 * Tracks the upload of third-party push registration ids to the server, keeping at most one
 * pending request per push type. register filters requests and calls createAndSend, which builds
 * the packet, stores a RegEntry and sends it. The server's answer comes back by sendId to
 * onRegisterSucceeded, retryOnError or retryOnTimeout, and each of them finds the entry with
 * findEntry. Success persists the id and removes the entry, while a failure resends the same
 * packet with the same sendId until the retry limit, then drops the entry.
 */
package cn.jpush.android.thirdpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.IdGenerator;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.protocol.PacketBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class ThirdPushManager {

    /**
     * Keyed by push type, so a new registration for a type replaces the older pending one; entries
     * leave the map on success or once their retries run out.
     */
    private Map<Byte, RegEntry> registrations;

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile ThirdPushManager instance;

    /**
     * One pending upload: the packet bytes are built once and resent unchanged, so every retry
     * reuses the same sendId.
     */
    class RegEntry {
        public byte pushType;
        public long sendId;
        public String regId;
        public byte[] payload;
        /**
         * Counts resends, not sends, and starts at 0 for the first send.
         */
        public int retryCount;

        public RegEntry(byte pushType, String regId, long sendId, byte[] payload) {
            this.pushType = pushType;
            this.regId = regId;
            this.sendId = sendId;
            this.payload = payload;
            this.retryCount = 0;
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("")
                    + pushType
                    + StringDecryptor.decode("")
                    + regId + '\''
                    + StringDecryptor.decode("")
                    + sendId
                    + StringDecryptor.decode("")
                    + retryCount +
                    '}';
        }
    }

    private ThirdPushManager() {
        registrations = new HashMap<Byte, RegEntry>();
    }

    public static ThirdPushManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPushManager.class) {
                if (instance == null) {
                    instance = new ThirdPushManager();
                }
            }
        }
        return instance;
    }

    // sends the pending registration packet, with a 10 s timeout
    private synchronized void sendRegistration(Context context, RegEntry regEntry) {
        // The request has a 10000 ms timeout, and its sendId is what findEntry later uses to match
        // the server's response.
        JCoreHelper.sendRequest(context, StringDecryptor.decode(""),
                27, 1, regEntry.sendId, 10000L,
                regEntry.payload);
    }

    private void createAndSend(Context context, byte pushType, String regId) {
        // sendId comes from the current time and must differ between pending entries, because
        // findEntry returns the first match.
        long sendId = IdGenerator.now();
        Logger.v(StringDecryptor.decode(""),
                StringDecryptor.decode(""
                )
                        + regId
                        + StringDecryptor.decode(""
                )
                        + sendId
                        + StringDecryptor.decode(""
                )
                        + pushType);
        byte[] payload = PacketBuilder.buildStatusPacket(regId, pushType);
        RegEntry reg = new RegEntry(pushType, regId, sendId, payload);
        // The entry is stored before sending, so a quick response can already find it by sendId.
        registrations.put(pushType, reg);
        sendRegistration(context, reg);
    }

    public synchronized void register(Context context, byte pushType, String regId) {
        // Push type 0 is rejected outright and nothing is stored.
        if (pushType == 0) {
            Logger.w(StringDecryptor.decode(""),
                    StringDecryptor.decode(""
            ));
            return;
        }
        // Without a TCP connection nothing is stored or queued, so register has to be called again
        // once connected.
        if (!JPushConstants.isTcpConnected()) {
            Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""
            ));
            return;
        }
        // skip when the same regId is already pending for this push type
        if (registrations.containsKey(pushType) && TextUtils.equals(registrations.get(pushType).regId, regId)) {
            Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""
            ));
            return;
        }
        createAndSend(context, pushType, regId);
    }

    public void onRegisterSucceeded(Context context, long sendId) {
        RegEntry reg = findEntry(sendId);
        Logger.ii(StringDecryptor.decode(""),
                StringDecryptor.decode(""
                )
                        + sendId
                        + StringDecryptor.decode(""
                )
                        + reg);
        if (reg != null) {
            // Both the id and the uploaded flag are persisted per push type before the entry is
            // removed and the token is reported.
            Sp.set(context, Key.ThirdPush_RegID(reg.pushType).set(reg.regId));
            Sp.set(context, Key.ThirdPush_RegUpload(reg.pushType).set(true));
            registrations.remove(reg.pushType);
            // 上报注册结果
            ThirdPushManager2.getInstance().reportRomToken(context, (int) reg.pushType, reg.regId);
        }
    }

    // resends up to 3 times, then drops the entry
    public void retryOnError(Context context, long sendId, int code) {
        RegEntry reg = findEntry(sendId);
        Logger.ii(StringDecryptor.decode(""),
                StringDecryptor.decode(""
                )
                        + sendId
                        + StringDecryptor.decode(""
                )
                        + code
                        + StringDecryptor.decode(""
                )
                        + reg);
        if (reg != null) {
            // Example: after the first send, three failures raise retryCount 0→1→2→3 with a resend
            // each, and the fourth failure sees 3 and drops the entry, so at most four sends
            // happen.
            if (reg.retryCount < 3) {
                reg.retryCount += 1;
                sendRegistration(context, reg);
            } else {
                Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode(""
                ));
                registrations.remove(reg.pushType);
            }
        }
    }

    // resends up to 3 times, then drops the entry
    public void retryOnTimeout(Context context, long sendId) {
        RegEntry reg = findEntry(sendId);
        Logger.ii(StringDecryptor.decode(""),
                StringDecryptor.decode(""
                )
                        + sendId
                        + StringDecryptor.decode(""
                )
                        + reg);
        if (reg != null) {
            // Uses the same counter as retryOnError, so errors and timeouts together get three
            // resends, not three each.
            if (reg.retryCount < 3) {
                reg.retryCount += 1;
                sendRegistration(context, reg);
            } else {
                Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode(""
                ));
                registrations.remove(reg.pushType);
            }
        }
    }

    private RegEntry findEntry(long sendId) {
        Iterator<Map.Entry<Byte, RegEntry>> iterator = registrations.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Byte, RegEntry> next = iterator.next();
            RegEntry value = next.getValue();
            // Linear scan over the pending entries, at most one per push type; no match means the
            // response belongs to an entry already removed or replaced.
            if (value.sendId == sendId) {
                return value;
            }
        }
        Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode(""
        ));
        // Every caller treats null as an unknown response and does nothing beyond logging.
        return null;
    }
}
