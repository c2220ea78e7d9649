package app.telemetry;

import android.view.View;
import android.widget.TextView;

import com.happy.walk.health.money.R;
import com.norbefen.money.cn.main.widget.RecycledBitmapIssueImageView;

import kotlin.TypeCastException;

public final class MusicViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    private RecycledBitmapIssueImageView cover;

    public final TextView getTitle() {
        return this.title;
    }

    public final RecycledBitmapIssueImageView getCover() {
        return this.cover;
    }

    private TextView title;

    public MusicViewHolder(View view) {
        super(view);
        Preconditions2.checkParameterIsNotNull(view, StringDecryptor.decode(""));

        View resolvedCover = view.findViewById(R.id.a0l);
        if (resolvedCover == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        this.cover = (RecycledBitmapIssueImageView) resolvedCover;

        View resolvedTitle = view.findViewById(R.id.awy);
        if (resolvedTitle == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        this.title = (TextView) resolvedTitle;
    }

}
