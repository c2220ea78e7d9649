/*
 * Builds analytics event records for ad requests and queues them with the shared event manager
 * from AppContext. Most public methods turn a map or JSONObject into a payload, usually by
 * serialising it as a string under one decoded key, and pass it to dispatchEvent. dispatchEvent
 * adds the request's unique key and creates the EventRecord. When the extra data is null or empty,
 * several methods fall back to sendBasicEventPrivate, which records only the unique key. Some
 * methods build records themselves, adding network type and an elapsed-seconds value and possibly
 * firing tracking URLs. The class keeps no state of its own.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceEventStore;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.d.AdMetrics;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.stats.AdCounter;
import com.bytedance.sdk.openadsdk.dislike.DislikeManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class EventReporter {

	/**
	 * 发送带网络信息及第三方监测链接的事件
	 */
	public static void sendTrackedEvent(Context context, AdRequest request, String type, Map<String, Object> infoMap) {
		// Falls back to the application context when the caller passes null. The caller's original
		// context is still used for the device-event mark at the end.
		Context appContext;
		if (context == null) {
			appContext = AppContext.getContext();
		} else {
			appContext = context;
		}

		JSONObject extendObject = new JSONObject();
		try {
			// The inner object gets network type, then the request flag as 1 or 0, then the
			// caller's entries. Caller entries go in last, so one with the same key as a decoded
			// key overwrites it.
			JSONObject ip = new JSONObject();
			ip.put(StringDecryptor.decode(""), NetworkUtils2.getNetworkType(appContext).toString());
			ip.put(StringDecryptor.decode(""), request.isFlagged() ? 1 : 0);
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					ip.put(entry.getKey(), entry.getValue());
				}
			}
			// The inner object is stored as a string, not as a nested object, so the payload
			// carries it as one text value.
			extendObject.put(StringDecryptor.decode(""), ip.toString());
			extendObject.putOpt(StringDecryptor.decode(""), request.getUniqueKey());

			// Seconds since the time parsed from the unique key. For example, a parsed time of
			// 1000 with a current time of 1030 s gives 30.0.
			final Double timestamp = Double.valueOf(System.currentTimeMillis() / 1000L - AdUtils.parseTime(request.getUniqueKey()));
			final float passToShowS = timestamp.floatValue();
			// A parsed time later than now gives a negative value, which is clamped to 0.
			extendObject.putOpt(StringDecryptor.decode(""), passToShowS > 0 ? passToShowS : 0);
		} catch (JSONException e) {
		}

		// A JSONException leaves extendObject partly filled, and the event is still created with
		// whatever was put before the failure. The caller's type fills the reservedInfo slot of
		// createEvent, and the event type is a decoded constant.
		EventRecord commonEvent = EventRecord.createEvent(appContext, type, StringDecryptor.decode(""),
				request.getSlotKey(), extendObject);
		AppContext.getEventManager().addEvent(commonEvent);
		// Tracking URLs are sent only when a device id is found through the application context. A
		// null or empty id skips them.
		String globalID = DeviceInfo.getDeviceId(AppContext.getContext());
		if (!TextUtils.isEmpty(globalID)) {
			List<String> urls = request.getTrackingUrls();
			AppContext.getTrackingManager().sendTrackingUrls(globalID, urls, true);
		}

		if (LogUtils2.isDebugEnabled()) {
			LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + request.getSlotKey());
		}

		// 这里使用调用方传入的 context
		if (!TextUtils.isEmpty(DeviceInfo.getDeviceId(context))) {
			// Marks a decoded event name in the per-device store keyed by the id taken from the
			// caller's context.
			DeviceEventStore.forDevice(DeviceInfo.getDeviceId(context)).markEvent(StringDecryptor.decode(""));
		}
	}

	/**
	 * 发送基本事件
	 */
	public static void sendBasicEvent(Context context, AdRequest request, String type) {

		// Uses a decoded event type. sendBasicEventWithType takes the same path with the caller's
		// event string.
		sendBasicEventPrivate(context, request, type, StringDecryptor.decode(""));
	}

	/**
	 * 发送基本事件
	 */
	public static void sendBasicEventWithType(Context context, AdRequest request, String type, String event) {

		sendBasicEventPrivate(context, request, type, event);
	}

	/**
	 * 发送只包含广告标识的事件
	 */
	public static void sendSimpleEvent(Context context, AdRequest request, String type, Map<String, Object> infoMap) {
		// request must be non-null here, since getUniqueKey and getSlotKey are called on it
		// directly with no guard.
		if (context == null) {
			context = AppContext.getContext();
		}

		JSONObject extendObject = new JSONObject();
		try {
			extendObject.putOpt(StringDecryptor.decode(""), request.getUniqueKey());
		} catch (Exception e) {
		}

		// The caller's type goes into the reservedInfo slot of createEvent, and the event type is
		// a decoded constant.
		EventRecord commonEvent = EventRecord.createEvent(context, type, StringDecryptor.decode(""),
				request.getSlotKey(), extendObject);
		AppContext.getEventManager().addEvent(commonEvent);
	}

	/**
	 * 发送时长事件
	 */
	public static void sendDurationEvent(Context context, long duration,
			AdRequest adRequest) {
		// Returns without recording anything when either argument is null.
		if (context == null || adRequest == null) {
			return;
		}

		String reservedInfo = StringDecryptor.decode("");
		JSONObject extendObject = new JSONObject();

		try {
			JSONObject jsonObject = new JSONObject();
			// The duration is wrapped in a one-key object, which is serialised to a string under a
			// decoded key.
			jsonObject.put(StringDecryptor.decode(""), duration);
			extendObject.put(StringDecryptor.decode(""), jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// reservedInfo and the event type are both decoded constants on this path.
		dispatchEvent(context, adRequest, reservedInfo,
				StringDecryptor.decode(""), extendObject);
	}

	/**
	 * 包含广告详情事件
	 */
	public static void sendAdInfoEvent(Context context,AdRequest adRequest,
			String reservedInfo,
			String eventType,
			long durationMs,
			int playSourceType,
			Map<String, Object> infoMap) {
		// timeMessage holds duration and play source directly as numbers. The caller's entries go
		// into jsonObject and are stored as one string next to them, so this payload mixes
		// top-level fields with a serialised block.
		JSONObject timeMessage = new JSONObject();
		JSONObject jsonObject = new JSONObject();

		try {
			timeMessage.put(StringDecryptor.decode(""), durationMs);
			timeMessage.put(StringDecryptor.decode(""), playSourceType);

			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonObject.put(entry.getKey(), entry.getValue());
				}
			}
			timeMessage.put(StringDecryptor.decode(""), jsonObject.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// dispatchEvent adds the unique key to timeMessage, and returns without recording if
		// adRequest is null.
		dispatchEvent(context,adRequest, reservedInfo, eventType, timeMessage);
	}

	/**
	 * 发送AD详情事件
	 */
	public static void sendAdInfoEvent(Context context, AdRequest adRequest,
			String reservedInfo,
			String eventType,
			int durationSec) {
		// Returns without recording anything when either argument is null.
		if (adRequest == null || context == null) {
			return;
		}

		Map<String, Object> infoMap = new HashMap<String, Object>();
		infoMap.put(StringDecryptor.decode(""), durationSec);

		// The response value is added only when a response exists. Otherwise that key is absent
		// from the map.
		if (adRequest.getAdResponse() != null) {
			infoMap.put(StringDecryptor.decode(""), adRequest.getAdResponse().getValue());
		}

		String globalID = AdUtils.getGlobalId();
		infoMap.put(StringDecryptor.decode(""), globalID);

		// Difference of two AdUtils counters. For example, 5 and 3 give 2, and the result is
		// negative when the lower count is larger.
		int isAdCache = (AdUtils.getUpperCount() - AdUtils.getLowerCount());
		infoMap.put(StringDecryptor.decode(""), isAdCache);

		// The slot id is derived from the request's unique key, not from its slot key.
		String adSlotId = AdUtils.getSlotId(adRequest.getUniqueKey());
		infoMap.put(StringDecryptor.decode(""), adSlotId);

		// Milliseconds since the epoch, unlike the second-based elapsed values elsewhere in this
		// class.
		long sdkTime = System.currentTimeMillis();
		infoMap.put(StringDecryptor.decode(""), sdkTime);

		// sendMapEventWrapped serialises this map as a string under a decoded key before dispatch.
		sendMapEventWrapped(context,adRequest, reservedInfo, eventType, infoMap);
	}

	/**
	 * Catches Throwable, so any failure while copying entries is logged and the event is still
	 * dispatched, with a partial or empty payload.
	 */
	public static void sendEventSafe(Context context, AdRequest request, String reservedInfo, String eventType, Map<String, Object> extendInfo) {

		JSONObject jsonExtend = new JSONObject();
		JSONObject jsonValue = new JSONObject();

		try {
			if (extendInfo != null) {
				for (Map.Entry<String, Object> entry : extendInfo.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (Throwable t) {
			LogUtils2.error(t.toString());

		}

		dispatchEvent(context, request, reservedInfo, eventType, jsonValue);
	}

	/**
	 * 发送事件记录，value 为空时使用空对象
	 */
	public static void sendEventJsonSafe(Context arg0, AdRequest arg1, String arg2, String arg3,
			JSONObject value) {
		JSONObject extendObject = new JSONObject();
		if (value != null) {
			// The caller's object is used as is, so dispatchEvent writes the unique key into the
			// caller's own JSONObject.
			extendObject = value;
		}
		dispatchEvent(arg0, arg1, arg2, arg3, extendObject);
	}

	/**
	 * 发送事件，value 为空时只发送基本事件
	 */
	public static void sendJsonEvent(Context context, AdRequest adRequest, String reservedInfo, String eventType,
			JSONObject value) {
		// A null value switches to the basic path, which records only the unique key. A non-null
		// value is serialised as a string under a decoded key.
		if (value != null) {
			JSONObject jsonValue = new JSONObject();
			try {
				jsonValue.put(StringDecryptor.decode(""), value.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dispatchEvent(context, adRequest, reservedInfo, eventType, jsonValue);
		} else {
			sendBasicEventPrivate(context, adRequest, reservedInfo, eventType);
		}
	}

	/**
	 * 发送事件记录
	 */
	public static void sendWrappedJsonEvent(Context context, AdRequest adRequest, String reservedInfo, String eventType,
			JSONObject value) {
		// Unlike sendJsonEvent, a null value still goes through dispatchEvent with an empty
		// object, which then receives only the unique key.
		JSONObject jsonValue = new JSONObject();
		if (value != null) {
			try {
				jsonValue.put(StringDecryptor.decode(""), value.toString());
			} catch (Exception e) {
			}
		}
		dispatchEvent(context, adRequest, reservedInfo, eventType, jsonValue);
	}

	/**
	 * 发送事件
	 */
	public static void sendMapEventSafe(Context context, AdRequest adRequest, String reservedInfo, String eventType, Map<String, Object> infoMap) {
		// Same payload shape as sendEventSafe. A failure is logged, and an empty or partial
		// payload is still dispatched.
		JSONObject jsonExtend = new JSONObject();
		JSONObject jsonValue = new JSONObject();

		try {
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (Throwable t) {
			LogUtils2.error(t.toString());

		}
 
		dispatchEvent(context,adRequest, reservedInfo, eventType, jsonValue);
	}

	/**
	 * 发送事件记录
	 */
	public static void sendMapEventDelegate(Context arg0, AdRequest arg1, String reservedInfo, String eventType,
			Map<String, Object> infoMap) {
		// Forwards every argument unchanged to sendMapEventForwarded.
		sendMapEventForwarded(arg0, arg1, reservedInfo, eventType, infoMap);
	}

	/**
	 * 发送事件记录
	 */
	public static void sendMapEventForwarded(Context arg0, AdRequest arg1, String reservedInfo, String eventType,
			Map<String, Object> infoMap) {
		JSONObject jsonExtend = new JSONObject();
		JSONObject jsonValue = new JSONObject();
		try {
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (Throwable t) {
			LogUtils2.error(t.toString());

		}
		dispatchEvent(arg0, arg1, reservedInfo, eventType, jsonValue);
	}

	public static void sendAdEventWithParams(AdRequest request, String bidType, Map<String, Object> value) {
		// Always uses the application context. bidType fills the reservedInfo slot, and the event
		// type is a decoded constant.
		Context context = AppContext.getContext();
			JSONObject canShow = new JSONObject();
			// A null or empty map takes the basic path, which carries no network type.
			if(value!=null&&value.size()>0){
				try {
					JSONObject canShowIp = new JSONObject();
					canShowIp.put(StringDecryptor.decode(""), NetworkUtils2.getNetworkType(context).toString());
					// Removes the entry under a decoded key from the caller's map, so the map is
					// changed after the call. The removed value becomes a top-level field only
					// when it is a Long; otherwise 0 is stored. For example, a Long 1500 is stored
					// as 1500, while an Integer 1500 is stored as 0.
					Object progress=value.remove(StringDecryptor.decode(""));
					for (Map.Entry<String, Object> entry : value.entrySet()) {
						canShowIp.put(entry.getKey(), entry.getValue());
					}
					if(progress instanceof Long){
						canShow.put(StringDecryptor.decode(""),progress);
					}else{
						canShow.put(StringDecryptor.decode(""),0);
					}
					canShow.put(StringDecryptor.decode(""), canShowIp.toString());
				} catch (Exception e) {
				}
		
	            // Dispatch happens even when an exception stopped the payload part-way.
	            dispatchEvent(context, request, bidType, StringDecryptor.decode(""), canShow);
			}else{
				sendBasicEventPrivate(context, request, bidType, StringDecryptor.decode(""));
			}
	}

	/**
	 * 发送事件，infoMap 为空时只发送基本事件
	 */
	public static void sendEventWithJson(Context context, AdRequest adRequest, 
			String reservedInfo,
			String eventType, 
			Map<String, Object> infoMap) {
		JSONObject jsonValue = new JSONObject();
		// A null or empty map goes to the basic path instead of dispatching an empty payload.
		if(infoMap!=null&&infoMap.size()>0){
			try {
				JSONObject click_ip = new JSONObject();
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					click_ip.put(entry.getKey(), entry.getValue());
				}
				jsonValue.put(StringDecryptor.decode(""), click_ip.toString());
			} catch (Exception e) {
			}
	
            dispatchEvent(context, adRequest, reservedInfo, eventType, jsonValue);
		}else{
			sendBasicEventPrivate(context, adRequest, reservedInfo, eventType);
		}
	}

	/**
	 * 发送事件，infoMap 为空时只发送基本事件
	 */
	public static void sendEventWithMap(Context context, AdRequest adRequest,
			String reservedInfo,
			String eventType,
			Map<String, Object> infoMap) {
		// Same behaviour as sendEventWithJson: entries are serialised under a decoded key, and a
		// null or empty map takes the basic path.
		if (infoMap != null && infoMap.size() > 0) {
			JSONObject jsonValue = new JSONObject();
			try {
				JSONObject jsonExtend = new JSONObject();
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
				jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
			} catch (Exception e) {
			}

			dispatchEvent(context, adRequest, reservedInfo, eventType, jsonValue);
		} else {
			sendBasicEventPrivate(context, adRequest, reservedInfo, eventType);
		}
	}

	/**
	 * 发送事件记录
	 */
	public static void sendEventWithNestedMap(Context arg0, AdRequest arg1, String reservedInfo, String eventType, Map<String, Object> infoMap) {
		// A null map still dispatches an empty serialised object rather than falling back to the
		// basic event.
		JSONObject jsonValue = new JSONObject();
		JSONObject jsonExtend = new JSONObject();
		try {
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dispatchEvent(arg0, arg1, reservedInfo, eventType, jsonValue);
	}

	/**
	 * 发送事件记录
	 */
	public static void sendMapEventWrapped(Context arg0, AdRequest arg1, String reservedInfo, String eventType,
			Map<String, Object> infoMap) {
		// Any exception is swallowed silently, and the possibly empty payload is still dispatched.
		JSONObject jsonValue = new JSONObject();
		try {
			JSONObject jsonExtend = new JSONObject();
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (Exception e) {
		}

		dispatchEvent(arg0, arg1, reservedInfo, eventType, jsonValue);
	}

	/**
	 * 发送事件记录
	 */
	public static void sendEventWithNestedMapAlt(Context arg0, AdRequest arg1, String reservedInfo, String eventType,
			Map<String, Object> infoMap) {
		JSONObject jsonValue = new JSONObject();
		JSONObject jsonExtend = new JSONObject();
		try {
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dispatchEvent(arg0, arg1, reservedInfo, eventType, jsonValue);
	}

	/**
	 * 发送事件记录
	 */
	public static void sendMapEvent(Context arg0, AdRequest arg1, String reservedInfo, String eventType,
			Map<String, Object> infoMap) {
		JSONObject jsonValue = new JSONObject();
		try {
			JSONObject jsonExtend = new JSONObject();
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (Exception e) {
		}

		dispatchEvent(arg0, arg1, reservedInfo, eventType, jsonValue);
	}

	/**
	 * 发送事件记录，label 写入扩展信息，事件类型固定
	 */
	public static void sendLabeledEvent(Context arg0, AdRequest arg1, String reservedInfo, String label,
			Map<String, Object> infoMap) {
		// The payload is built as in sendMapEvent, with the label added as its first entry.
		JSONObject jsonValue = new JSONObject();
		try {
			JSONObject jsonExtend = new JSONObject();
			// The label is put first, so an entry in infoMap with the same key replaces it.
			jsonExtend.put(StringDecryptor.decode(""), label);
			if (infoMap != null) {
				for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
					jsonExtend.put(entry.getKey(), entry.getValue());
				}
			}
			jsonValue.put(StringDecryptor.decode(""), jsonExtend.toString());
		} catch (Throwable t) {
		}

		// The event type is a fixed decoded constant, so the label appears only inside the
		// payload.
		dispatchEvent(arg0, arg1, reservedInfo, StringDecryptor.decode(""), jsonValue);
	}

	public static void sendCountEvent(Context context, String tag, long value) {
		// Goes to AdCounter rather than the event manager, so no EventRecord is created.
		AdCounter.record(context,tag,value);
	}

	/**
	 * 发送事件记录
	 */
	public static void sendEventRecord(String branch, String adRequestId, String isPlayed, long videoLength, long extraValue, JSONObject jsonValue) {
		// A null jsonValue skips enrichment and is passed to createTimedEvent as null.
		if (jsonValue != null) {
			JSONObject jsonIp = new JSONObject();
			try {
				// An existing string under a decoded key is parsed back into an object so network
				// type can be added to it. Malformed text throws JSONException, which stops
				// enrichment after whatever was already put.
				String adClientIp = jsonValue.optString(StringDecryptor.decode(""), null);
				if (adClientIp != null) {
					jsonIp = new JSONObject(adClientIp);
				}

				jsonIp.put(StringDecryptor.decode(""), NetworkUtils2.getNetworkType(AppContext.getContext()).toString());
				
				// jsonValue belongs to the caller and is modified in place.
				jsonValue.put(StringDecryptor.decode(""), jsonIp.toString());
				jsonValue.put(StringDecryptor.decode(""), adRequestId);
				
				// Elapsed time is added only when isPlayed equals a decoded constant. Its start
				// time is parsed from a string read out of jsonValue, not from adRequestId.
				if (StringDecryptor.decode("").equals(isPlayed)) {
					String adEventType = jsonValue.optString(StringDecryptor.decode(""));
					final Double timestamp = Double.valueOf(System.currentTimeMillis() / 1000L - AdUtils.parseTime(adEventType));
					final float passToShowS = timestamp.floatValue();
					jsonValue.putOpt(StringDecryptor.decode(""), passToShowS > 0 ? passToShowS : 0);

				}
			} catch (JSONException e) {
			}
		}

		EventRecord commonEvent = EventRecord.createTimedEvent(branch, adRequestId, isPlayed,
				videoLength, extraValue, jsonValue);
		AppContext.getEventManager().addEvent(commonEvent);

		if (LogUtils2.isDebugEnabled()) {
			LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
		}
	}

	/**
	 *  dislikeEvent
	 */
	public static void sendDislikeEvent(AdRequest request, List<FilterWord> reasons) {
		// Reporting is handed to DislikeManager. When debug logging is on, the request's slot key
		// is also read for the log line.
		DislikeManager.getInstance().report(request,reasons);
		if (LogUtils2.isDebugEnabled()) {
			LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + request.getSlotKey());
		}
	}

	public static void reset(AdRequest request) {
	}

	/**
	 * 只包含广告标识的基本上报
	 */
	private static void sendBasicEventPrivate(Context context, AdRequest adRequest,
			String reservedInfo, String eventType) {
		// adRequest must be non-null here, since getUniqueKey and getSlotKey are both called on
		// it.
		JSONObject extendObject = new JSONObject();
		try {
			extendObject.putOpt(StringDecryptor.decode(""), adRequest.getUniqueKey());
		} catch (JSONException e) {
		}

		EventRecord commonEvent = EventRecord.createEvent(context, reservedInfo, eventType,
				adRequest.getSlotKey(), extendObject);
		AppContext.getEventManager().addEvent(commonEvent);

		if (LogUtils2.isDebugEnabled()) {
			LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + reservedInfo + StringDecryptor.decode("") + eventType + " "
					+ adRequest.getSlotKey());
		}
	}

	/**
	 * 广告事件基本上报
	 */
	private static void dispatchEvent(Context context, AdRequest adRequest,
			String reservedInfo, String eventType, JSONObject extendObject) {

		if (adRequest == null) { // 输入参数无效，放弃收集。
			return;
		}
		// A null extendObject is passed on to createEvent without the unique key.
		if (extendObject != null) {
			try {
				// putOpt replaces any value the caller already stored under this key with the
				// request's unique key.
				extendObject.putOpt(StringDecryptor.decode(""),
						adRequest.getUniqueKey());
			} catch (JSONException e) {
			}
		}

		EventRecord commonEvent = EventRecord.createEvent(context, reservedInfo, eventType,
				adRequest.getSlotKey(), extendObject);
		AppContext.getEventManager().addEvent(commonEvent);

		if (LogUtils2.isDebugEnabled()) {
			LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + reservedInfo + StringDecryptor.decode("") + eventType + " "
					+ adRequest.getSlotKey());
		}
	}

	/**
	 * 带广告指标的事件上报
	 */
	public static void sendPlayableEvent(Context context, String tag,
			AdRequest request,AdMetrics extra,
			String bidType,
			boolean hasRealVideo,
			Map<String, Object> infoMap) {

		// Falls back to the application context when none is given. That fallback context is used
		// for network type and createEvent.
		if (context == null) {
			context = AppContext.getContext();
		}

		JSONObject extendObject = new JSONObject();
		try {
			// Without metrics, the whole serialised block is omitted, including network type and
			// hasRealVideo, and infoMap is ignored.
			if (extra != null) {
				JSONObject ip = extra.toJson();
				ip.put(StringDecryptor.decode(""), NetworkUtils2.getNetworkType(context).toString());
				
				ip.put(StringDecryptor.decode(""), hasRealVideo);
				if(infoMap!=null){
					for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
						ip.put(entry.getKey(), entry.getValue());
					}
				}
				extendObject.put(StringDecryptor.decode(""), ip.toString());
			}
			
			extendObject.putOpt(StringDecryptor.decode(""),
					request.getUniqueKey());
			
			// Same elapsed-seconds rule as sendTrackedEvent. For example, a parsed time of 500
			// with a current time of 520 s gives 20.0, and a future time gives 0.
			final Double timestamp = Double.valueOf(System.currentTimeMillis() / 1000L -  AdUtils.parseTime(request.getUniqueKey()));
			final float passToShowS = timestamp.floatValue();
			extendObject.putOpt(StringDecryptor.decode(""), passToShowS > 0 ? passToShowS : 0);
			
		} catch (JSONException e) {
		}

		// bidType fills the reservedInfo slot and tag fills the event type.
		EventRecord commonEvent = EventRecord.createEvent(context, bidType, tag,
				request.getSlotKey(), extendObject);
		AppContext.getEventManager().addEvent(commonEvent);
		String globalID = DeviceInfo.getDeviceId(AppContext.getContext());
		// Third-party show URLs are sent only when a device id exists and tag equals a decoded
		// constant.
		if (!TextUtils.isEmpty(globalID) && StringDecryptor.decode("").equals(tag)) {
			List<String> urls = request.getThirdPartyShows();
			AppContext.getTrackingManager().sendTrackingUrls( globalID, urls, true);
		}

		if (LogUtils2.isDebugEnabled()) {
			LogUtils2.debug(StringDecryptor.decode(""), tag + " " + request.getSlotKey());
		}
	}
	
	/**
	 * Uses the application context. The string duration fills the reservedInfo slot of
	 * createEvent. tag must be non-null because equals is called on it.
	 */
	public static void sendDurationEvent(AdRequest request,
			String duration,
			String tag,
			long progressMs) {

		JSONObject extendObject = new JSONObject();

		try {
			JSONObject ip = new JSONObject();
			ip.put(StringDecryptor.decode(""), NetworkUtils2.getNetworkType(AppContext.getContext())
					.toString());
			// progressMs is stored under one of two decoded keys, depending on which decoded
			// constant tag matches. Any other tag records only network type.
			if(tag.equals(StringDecryptor.decode(""))){
				ip.put(StringDecryptor.decode(""), progressMs);
			}else if(tag.equals(StringDecryptor.decode("")) ){
				ip.put(StringDecryptor.decode(""), progressMs);
			}
			
			extendObject.put(StringDecryptor.decode(""), ip.toString());
		
			extendObject.putOpt(StringDecryptor.decode(""),
					request.getUniqueKey());
		} catch (JSONException e) {
		}

		// request must be non-null, since its unique key and slot key are read without a guard.
		EventRecord commonEvent = EventRecord.createEvent(AppContext.getContext(), duration, tag,
				request.getSlotKey(), extendObject);
		AppContext.getEventManager().addEvent(commonEvent);

	}
	
}
