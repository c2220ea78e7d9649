package app.telemetry;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daltedex.business.bbase;

/**
 * Clickable text span that delegates taps to a supplied click listener and draws with a
 * transparent background, a forced underline and no shadow.
 */
public final class ListenerClickSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public ListenerClickSpan(View.OnClickListener listener) {
        super();
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        Preconditions2.checkNotNullParameter(widget, StringDecryptor.decode(""));
        listener.onClick(widget);
        // Runs after the listener. For a TextView it sets the highlight color to transparent, so
        // the tapped span shows no press tint.
        applyHighlight(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Preconditions2.checkNotNullParameter(ds, StringDecryptor.decode(""));
        // The super call applies the link color and underline first. The lines after it then
        // override the background and shadow.
        super.updateDrawState(ds);
        ds.bgColor = ContextCompat.getColor((Context) bbase.cbd(), android.R.color.transparent);
        ds.setUnderlineText(true);
        ds.clearShadowLayer();
    }

    private void applyHighlight(View widget) {
        if (widget instanceof TextView) {
            TextView textView = (TextView) widget;
            textView.setHighlightColor(ContextCompat.getColor((Context) bbase.cbd(), android.R.color.transparent));
        }
    }
}
