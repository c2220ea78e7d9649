/*
 * Relays callbacks from the running d task to the owner a's listeners. The finish and QR-code
 * events loop over a snapshot copy of the owner's list c, so a listener that adds or removes
 * listeners during its callback does not disturb the iteration. The scan event is posted instead
 * to the owner's handler as a new c built with this relay.
 */
package com.tencent.mm.opensdk.diffdev.a;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.telemetry.StringDecryptor;

final class b implements OAuthListener {
	final a f;

	b(a owner) {
	this.f = owner;
	}

	@Override
	public final void onAuthFinish(OAuthErrCode errCode, String authCode) {
		Log.d(StringDecryptor.decrypt(""),
		String.format(StringDecryptor.decrypt(""), new Object[] { errCode.toString(), authCode }));
		
		// Cleared before notifying, so a listener that calls auth from this callback starts a new
		// task instead of being told one is running.
		f.d = null;
		// Copy taken so changes to c made by listeners don't throw ConcurrentModificationException
		// mid-loop.
		List<OAuthListener> queue = new ArrayList<OAuthListener>();
		queue.addAll(f.c);
		Iterator<OAuthListener> iterator = queue.iterator();
		
		while (true) {
			if (!iterator.hasNext())
				return;
			OAuthListener listener = iterator.next();
			listener.onAuthFinish(errCode, authCode);
		}
	}

	@Override
	public final void onAuthGotQrcode(String path, byte[] imgBuf) {
	     Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + path);
	     
	     List<OAuthListener> queue = new ArrayList<OAuthListener>();
	     queue.addAll(f.c);
	     Iterator<OAuthListener> iterator = queue.iterator();
	     
	     while (true) {
		       if (!iterator.hasNext())
		    	   return;
		       OAuthListener listener = iterator.next();
		       listener.onAuthGotQrcode(path, imgBuf);
	     }
	 }

	@Override
	public final void onQrcodeScanned() {
		Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		// If auth never created the handler, the scan event is dropped.
		if (this.f.handler == null)
			return;
		this.f.handler.post(new c(this));
   }
 }
