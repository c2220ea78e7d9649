/*
 * Wraps a message id and its extra string as one key for duplicate detection, and converts it to
 * and from a JSON object with two decoded field names. Its equals method treats two keys as equal
 * only when both ids are non-empty and match, and the extras are either both empty or both
 * non-empty and equal.
 */
package cn.jpush.android.pushdata;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * msgId, msgExtra的包装类， 用以实现缓存。
 */
public class MsgKey implements Serializable {
	private static final long serialVersionUID = -942487107643335186L;
	
	public MsgKey() {
		
	}

	/**
	 * Copies only the id and extra from the payload, so the payload must not be null.
	 */
	public MsgKey(PushPayload payload) {
		this.msgId = payload.msgId;
		this.msgExtra = payload.msgExtra;
	}
	public MsgKey(String msgId, String msgExtra) {
		this.msgId = msgId;
		this.msgExtra = msgExtra;
	}

	public String msgId;
	public String msgExtra;

	/**
	 * optString turns a missing field into an empty string, which equals then treats as an empty
	 * id or extra.
	 */
	public static MsgKey parse(JSONObject json) {
		String msgId = json.optString(StringDecryptor.decode(""));
		String msgExtra = json.optString(StringDecryptor.decode(""));
		return new MsgKey(msgId, msgExtra);
	}

	/**
	 * A failed put is only printed, so the caller may get an object with fewer fields.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put(StringDecryptor.decode(""), msgId);
			json.put(StringDecryptor.decode(""), msgExtra);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public boolean equals(Object obj){
		if(!(obj instanceof MsgKey)){
			return false;
		}

		MsgKey right = (MsgKey) obj;

		// Worked cases: ("1", null) equals ("1", "") because both extras are empty. ("1", "a")
		// does not equal ("1", "") because only one extra is empty. ("", "x") does not equal ("",
		// "x") because empty ids never match.
		boolean checkMsgId = false;
		boolean checkMsgExtra = false;

		//检查msg_id
		if(!TextUtils.isEmpty(this.msgId) && !TextUtils.isEmpty(right.msgId)){
			checkMsgId = TextUtils.equals(this.msgId, right.msgId);
		}

		if(!checkMsgId){
			return false;
		}

		//检查msg_extra,都为空相等
		if(TextUtils.isEmpty(this.msgExtra) && TextUtils.isEmpty(right.msgExtra)){
			return true;
		}

		//检查msg_extra,都不为空，比较结果
		if(!TextUtils.isEmpty(this.msgExtra) && !TextUtils.isEmpty(right.msgExtra)){
			checkMsgExtra = TextUtils.equals(this.msgExtra, right.msgExtra);
		}

		return checkMsgExtra;
	}

	@Override
	public String toString() {
		return StringDecryptor.decode("") + msgId + StringDecryptor.decode("") + msgExtra;
	}
}
