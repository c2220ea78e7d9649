/*
 * Handles push data from the connection. handleResponse acknowledges the packet, splits its text
 * into a package line, an app-key line and a body, checks the app key, and routes by code either
 * to receiveMessage or to tag/alias handling. receiveMessage checks the package and builds a
 * PushPayload. It then drops duplicates through MsgKeyCache and messages stopped by cancel
 * entries. Messages with a cache key are stored for later; all others go to dispatchPayload.
 * dispatchPayload sets sourceType bits that choose between the pass-through path (deliverMessage),
 * the notification path, or both.
 */
package cn.jpush.android.pushdata;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.cache.CacheSettings;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotifyStatsReporter;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.notification.NotificationHelper2;
import cn.jpush.android.protocol.MessageResponse;
import cn.jpush.android.protocol.PacketBuilder;
import cn.jpush.android.store.CachedMessage;
import cn.jpush.android.store.CachedMessageStore;
import cn.jpush.android.tagalias.TagAliasOperator;
import cn.jpush.android.util.AppUtils;

import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Locale;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class NotificationSender {

    /**
	 * 解析通过透传方式收到的消息，解析为CustomMessage
	 *
	 * @param intent intent
	 * @return 透传消息CustomMessage
	 */
	public static CustomMessage parseCustomMessage(Intent intent) {
		// Either a fully filled message or null is returned: any failure, such as an extra that is
		// not valid JSON, happens before construction and is only logged.
		CustomMessage customMessage = null;
		try {
		    String extra = intent.getStringExtra(StringDecryptor.decode(""));
		    String msgId = intent.getStringExtra(StringDecryptor.decode(""));
            
			JSONObject json = new JSONObject(extra);
			
			customMessage = new CustomMessage();
			customMessage.messageId = msgId;
			customMessage.appId = intent.getStringExtra(StringDecryptor.decode(""));
			customMessage.senderId = intent.getStringExtra(StringDecryptor.decode(""));
			// Missing JSON fields become empty strings rather than null.
			customMessage.message = json.optString(StringDecryptor.decode(""), "");
			customMessage.contentType = json.optString(StringDecryptor.decode(""), "");
			customMessage.title = json.optString(StringDecryptor.decode(""), "");
			customMessage.extra = json.optString(StringDecryptor.decode(""), "");
		} catch (Throwable e) {
			Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
		}
		return customMessage;
	}
	
	/**
	 * Reads a nested object from the raw JSON under a decoded key. When CachedMessage.parse yields
	 * a message, the payload is attached so it can be dispatched later. Any exception, including
	 * malformed rawJson, returns null, which sends the payload to immediate dispatch.
	 */
	private static CachedMessage toCachedMessage(PushPayload payload) {
		try {
			JSONObject json = new JSONObject(payload.rawJson);
			CachedMessage message = CachedMessage.parse(json.optJSONObject(StringDecryptor.decode("")));
			if (message != null) {
				message.notice = payload;
				return message;
			}
		} catch (Throwable e) {
		}
		return null;
	}
    
    /**
     * Builds a fixed packet carrying the result and timestamp, and sends it tagged with the
     * response rid. The byte cast keeps only the low 8 bits, so a code of 300 is sent as 44.
     */
    private static void sendPacket(Context context, int result, long timestamp, long rid) {
		byte[] commonPacket = PacketBuilder.buildFixedPacket(0, (byte) result, timestamp);
		JCoreHelper.sendData(context, StringDecryptor.decode(""), 4, 2, rid, commonPacket);
	}

	/**
	 * 接收并处理收到的Data消息
	 *
	 * @param context
	 * @param pushType
	 * @param pushMessage
	 * @param packageName
	 * @param appKey
	 */
    public static void receiveMessage(Context context, int pushType, String pushMessage, String packageName, String appKey,
                                      long sendTime, byte platform) {
         //确认包名
        if (!packageName.equals(context.getPackageName())) {
            // Data addressed to another package is dropped before any parsing or caching.
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + packageName + StringDecryptor.decode("") + context.getPackageName());
            return;
        }
        
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + sendTime);
        
        PushPayload payload = PushPayload.fromCache(pushMessage, packageName, appKey, sendTime);
    	if (payload == null) {
    		return;
    	}
    	
        // Checking for duplicates first records the key even when the cancel check below drops the
        // message, so a redelivery is also ignored.
        if(MsgKeyCache.addIfAbsent(context, payload.createBuilder())) {
            return;
        }
        
        // 持久化的缓存消息，如果有Cancel消息则不再处理
        if (NotificationHelper2.removeStaleCancelEntries(context, payload)) {
            return;
			// 如果Json中包含cache字段，则处理缓存
		} 
		
		// The platform is set only on payloads that passed both checks. deliverMessage reads it to
		// choose which stats call to make, and handleResponse always passes 0.
		payload.platform = platform;
        
        CachedMessage message = toCachedMessage(payload);
        // Only a parsed cache entry with a non-empty cacheKey is stored. Everything else,
        // including parse failures, is dispatched now.
        if (message != null && !TextUtils.isEmpty(message.cacheKey)) {
        	CachedMessageStore.getInstance(context).save(message);
        } else {
        	dispatchPayload(context, payload);
        }
    }
    
    /**
     * 处理Payload消息
     *
     * @param context
     */
	public static void dispatchPayload(Context context, PushPayload payload) {
	    // This logs the sourceType held before the line below overwrites it.
	    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + payload.sourceType);
	    
        //透传消息的处理
        payload.sourceType = payload.isInApp ? (payload.showType == 4 ? 3 : 1) : 2;

        if ((payload.sourceType&2) != 0) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Pass-through delivery happens only when soundName or iconUrl is non-empty. When both
            // are empty the message is just logged.
            if (TextUtils.isEmpty(payload.soundName) && TextUtils.isEmpty(payload.iconUrl)) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                deliverMessage(context, payload);
            }
        }
	    
	    
	    if ((payload.sourceType&1) != 0) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
	        
			// When caching is enabled the notification path stops here, before details are loaded.
			if (CacheSettings.isCacheEnabled(context)) {
				Logger.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
				return;
			}

			payload.loadDetails(context);

			// Outside the allowed schedule, code 0x3da is reported and no notification event is
			// raised.
			if (!NotificationHelper2.isInAllowedSchedule(context)) {
				NotifyStatsReporter.report(payload.msgId, 0x3da, context);
			    Logger.ii(StringDecryptor.decode(""), StringDecryptor.decode(""));
				return;
			}

			NotificationHelper2.reportNotificationEvent(context, payload);
        } 
	}

	public static void handleResponse(Context context, MessageResponse response) {
        // The acknowledgement goes out before any parsing, so messages that are malformed or later
        // rejected are still acknowledged.
        sendPacket(context, response.getCode(), response.getTimestamp(), response.getRid());
		
		long sendTime = response.getTimestamp();
	    int pushType = response.getCode();
	    String pushMessage = response.getMessage();

        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + pushType + StringDecryptor.decode("") + sendTime);
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + pushMessage);
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + pushMessage.getBytes().length);
	    
        LineNumberReader readLine = new LineNumberReader(
                new StringReader(pushMessage));
        try {
            String packageName = readLine.readLine();
            String appKey = readLine.readLine();
            
            if (packageName == null) {
                Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            if (appKey == null) {
                Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            
            // Computes the body offset as the two line lengths plus one newline each. For
            // "pkg\nkey\nbody" this gives 3+3+2 = 8, and substring(8) is "body". The offset
            // assumes single-character line ends.
            int serial = packageName.length() + appKey.length() + 2;
            // At least two body characters are required: for "pkg\nkey\nb" the length is 9, which
            // equals serial+1, so it is rejected.
            if (pushMessage.length() <= serial + 1) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            
            String realMessage = pushMessage.substring(serial);

            if (!appKey.equals(JCoreHelper.getAppKey(context))) {
                Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey + StringDecryptor.decode("") + JCoreHelper.getAppKey(context));
                return;
            }

            Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + packageName + StringDecryptor.decode("") + appKey + StringDecryptor.decode("") + realMessage);

            // Codes 0, 2, 100 and 101 all take the same receive path with platform 0. Code 20 goes
            // to the tag/alias handler, and any other code is only logged.
            if (pushType == 0 || pushType == 2) {
                receiveMessage(context, pushType, realMessage, packageName, appKey, sendTime, (byte) 0);
				return;
            } else if (pushType == 20) {//别名
                TagAliasOperator.handleResponse(context, realMessage, 0, -1L);
				return;
            } else if (pushType == 100 || pushType == 101) {
                receiveMessage(context, pushType, realMessage, packageName, appKey, sendTime, (byte) 0);
				return;
			}
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (Throwable e) {
            // Any exception during splitting or routing is logged and not rethrown.
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
	}

	/**
	 * 发送透传消息
	 * 
	 * @param context 应用程序的上下文，来自系统的生命周期管理
	 * @param payload 推送消息
	 */
    public static void deliverMessage(Context context,  PushPayload payload) {
        try {
            // With a configured receiver class, an explicit intent is built that carries the raw
            // JSON, id, app id and app key. An in-process receiver object, when present, gets
            // onMessage with a CustomMessage parsed from that intent, which may be null, instead
            // of a broadcast.
            String msgReceiverName = JPushConstants.getMessageReceiverClass(context);
            if (!TextUtils.isEmpty(msgReceiverName)) {
                Intent intent = new Intent(context, Class.forName(msgReceiverName));
                intent.setAction(AppUtils.getActionName(context, StringDecryptor.decode("")));
                intent.putExtra(StringDecryptor.decode(""), payload.rawJson);
                intent.putExtra(StringDecryptor.decode(""), payload.msgId);
                intent.putExtra(StringDecryptor.decode(""), payload.appId);
				intent.putExtra(StringDecryptor.decode(""), payload.appKey);

				if (JPushConstants.getPushMessageReceiver(context) != null) {
					JPushConstants.getPushMessageReceiver(context).onMessage(context, parseCustomMessage(intent));
				} else {
				    context.sendBroadcast(intent);
				}
			} else {
				Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
				// Without a receiver class, the broadcast is limited to this package and the appId
				// category, and only receivers holding the permission formatted from appId get it.
				Intent intent = new Intent(StringDecryptor.decode(""));
                intent.putExtra(StringDecryptor.decode(""), payload.appKey);
		        intent.putExtra(StringDecryptor.decode(""), payload.soundName);
		        intent.putExtra(StringDecryptor.decode(""), payload.vibrateMode);
		        intent.putExtra(StringDecryptor.decode(""), payload.ledColor);
		        intent.putExtra(StringDecryptor.decode(""), payload.iconUrl);
		        intent.putExtra(StringDecryptor.decode(""), payload.msgId);
		        
		        intent.addCategory(payload.appId);
		        intent.setPackage(context.getPackageName());
		        context.sendBroadcast(intent, String.format(Locale.ENGLISH, StringDecryptor.decode(""), payload.appId));
		        Logger.i(StringDecryptor.decode(""), StringDecryptor.decode("")
						+ String.format(Locale.ENGLISH, StringDecryptor.decode(""), payload.appId));
			}

	        // Reports 0x3fa with the platform when it is non-zero, and the plain variant
	        // otherwise. If an earlier step throws, such as Class.forName failing, no report is
	        // made.
	        if (payload.platform != 0) {
                NotifyStatsReporter.report(payload.msgId, "", payload.platform, 0x3fa, context);
	        } else {
	            NotifyStatsReporter.report(payload.msgId, 0x3fa, context);
	        }
		} catch (Throwable e) {
		    Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
		}
	}
}
