/*
 * Holds only its view; HealthAdapter uses it for footer rows and for unknown view types.
 */
package app.telemetry;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
