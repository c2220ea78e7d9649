/*
 * Holds the three text views of a record row: title, record and time. The constructor looks each
 * one up once and passes it through a not-null check before the cast, so callers can use the
 * getters without further lookups. The title id comes from a different R class than the two other
 * ids.
 */
package app.telemetry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.happy.walk.health.money.R;

public final class RecordViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Assigned only in the constructor and exposed through getTitleView.
     */
    private TextView titleView;
    /**
     * Assigned only in the constructor and exposed through getRecordView.
     */
    private TextView recordView;
    private TextView timeView;

    public final TextView getRecordView() {
        return this.recordView;
    }

    public final TextView getTimeView() {
        return this.timeView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public RecordViewHolder2(View v) {
        super(v);
        Preconditions2.checkNotNullParameter(v, StringDecryptor.decode(""));
        // If the view has no child with this id, the not-null check on the next line fails before
        // the cast runs.
        View findViewById = v.findViewById(R.id.awy);
        Preconditions2.checkNotNullExpressionValue(findViewById, StringDecryptor.decode(""));
        this.titleView = (TextView) findViewById;
        View findViewById2 = v.findViewById(com.norbefen.money.cn.R.id.tv_record);
        Preconditions2.checkNotNullExpressionValue(findViewById2, StringDecryptor.decode(""));
        this.recordView = (TextView) findViewById2;
        View findViewById3 = v.findViewById(com.norbefen.money.cn.R.id.tv_time);
        Preconditions2.checkNotNullExpressionValue(findViewById3, StringDecryptor.decode(""));
        this.timeView = (TextView) findViewById3;
    }
}
