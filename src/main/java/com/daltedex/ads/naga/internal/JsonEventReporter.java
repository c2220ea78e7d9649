package com.daltedex.ads.naga.internal;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class JsonEventReporter implements RewardedVideoCache.LoadSink
{
	public final RewardHost store;

	public JsonEventReporter(RewardHost store)
	{
		this.store = store;
	}

	@Override
	public void report(String value, int code, String msg)
	{
		JSONObject object = new JSONObject();
		if (value == null)
		{
			try
			{
				object.put(StringDecryptor.decode(""), String.valueOf(false));
				object.put(StringDecryptor.decode(""), msg);
			}
			catch (JSONException e)
			{
			}
		}
		else
		{
			try
			{
				object.put(StringDecryptor.decode(""), String.valueOf(true));
				object.put(StringDecryptor.decode(""), code);
				object.put(StringDecryptor.decode(""), value);
			}
			catch (JSONException e)
			{
			}
		}
		store.sink.dispatch(object.toString(), StringDecryptor.decode(""));
	}
}
