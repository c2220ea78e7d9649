/*
 * Stub DialogFactory2 that always reports ready, is never restricted, and creates no dialog.
 */
package app.telemetry;

import android.content.Context;

public class DialogFactoryBase implements DialogFactory2 {

	@Override
	public boolean isReady() {
		return true;
	}
	
	public boolean isRestricted() {
		return false;
	}


	@Override
	public DialogBuilder createDialog(Context context) {
		return null;
	}

}
