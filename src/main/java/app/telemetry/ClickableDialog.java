/*
 * Dialog that holds two optional click listeners, a primary and a secondary, behind plain getters
 * and setters, and drops both when it stops. Callers may set them at any time, but after onStop
 * both getters return null until they are set again.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class ClickableDialog extends AppCompatDialog {
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;

    public ClickableDialog(Context context, int i) {
        super(context, i);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    public final View.OnClickListener getPrimaryClickListener() {
        return this.primaryClickListener;
    }

    public final void setPrimaryClickListener(View.OnClickListener onClickListener) {
        this.primaryClickListener = onClickListener;
    }

    public final View.OnClickListener getSecondaryClickListener() {
        return this.secondaryClickListener;
    }

    public final void setSecondaryClickListener(View.OnClickListener onClickListener) {
        this.secondaryClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing both listeners on stop releases whatever they capture. A dialog that is shown
        // again needs them set anew.
        this.primaryClickListener = null;
        this.secondaryClickListener = null;
    }
}
