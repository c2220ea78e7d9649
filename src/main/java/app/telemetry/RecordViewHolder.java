/*
 * A RecyclerView row holder for a record list that looks up five child views once, when it is
 * built, and keeps them in fields. Binding code can then reuse those views without calling
 * findViewById again. Each lookup goes through Preconditions2.requireNonNull before it is cast to
 * its view type.
 */
package app.telemetry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;

public final class RecordViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView timeView;
    private TextView nameView;
    private ImageView iconView;
    private TextView numView;

    public RecordViewHolder(View itemView) {
        super(itemView);
        // Java requires the super call first, so the argument check on itemView can only come
        // after it.
        Preconditions2.requireNonNullArg(itemView, StringDecryptor.decode(""));
        
        View titleRaw = itemView.findViewById(R.id.tv_frag_record_title);
        // The check comes before the cast; if the layout had another widget type under this id,
        // the cast would throw a ClassCastException.
        Preconditions2.requireNonNull(titleRaw, StringDecryptor.decode(""));
        titleView = (TextView) titleRaw;

        View timeRaw = itemView.findViewById(R.id.tv_frag_record_time);
        Preconditions2.requireNonNull(timeRaw, StringDecryptor.decode(""));
        timeView = (TextView) timeRaw;

        View iconRaw = itemView.findViewById(R.id.iv_frag_icon);
        Preconditions2.requireNonNull(iconRaw, StringDecryptor.decode(""));
        iconView = (ImageView) iconRaw;

        View numRaw = itemView.findViewById(R.id.tv_frag_get_num);
        // The number and name views are looked up in the opposite order to the fields they fill,
        // and the order of these lookups does not matter.
        Preconditions2.requireNonNull(numRaw, StringDecryptor.decode(""));
        numView = (TextView) numRaw;

        View nameRaw = itemView.findViewById(R.id.tv_frag_get_name);
        Preconditions2.requireNonNull(nameRaw, StringDecryptor.decode(""));
        nameView = (TextView) nameRaw;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getTimeView() {
        return timeView;
    }

    public final TextView getNumView() {
        return numView;
    }

    public final TextView getNameView() {
        return nameView;
    }
}
