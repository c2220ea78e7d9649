package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.main.widget.RecycledBitmapIssueImageView;
import com.norbefen.money.cn.sleep.music.bean.MusicInfo;

import java.util.List;

public final class MusicAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    private final Context context;
    private final Handler handler;
    private final List<MusicInfo> musicList;

    public final void setListener(OnItemClickListener listener) {
        Preconditions2.checkParameterIsNotNull(listener, StringDecryptor.decode(""));
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.musicList.size();
    }

    private final void bindItem(MusicViewHolder holder, int position) {
        MusicInfo musicInfo = this.musicList.get(position);
        RecycledBitmapIssueImageView cover = holder.getCover();
        ImageView image = cover;
        String headUrl = musicInfo.getHeadUrl();
        int head_id = R.drawable.ic_sleep_music_head_default;
        int x = 0;
        ImageLoaderKt.loadImage$default(image,  headUrl, head_id, x , x, false, false, 60, null);
        holder.getTitle().setText(musicInfo.getTitle());
        holder.itemView.setOnClickListener(new MusicItemClickListener(this, position));
    }
    public MusicAdapter(Context context, List<MusicInfo> musicList) {
        super();
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(musicList, StringDecryptor.decode(""));
        this.context = context;
        this.musicList = musicList;
        this.handler = new Handler(Looper.getMainLooper());
    }
    @Override public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions2.checkParameterIsNotNull(parent, StringDecryptor.decode(""));
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.view_item_sleep_music, parent, false);
        Preconditions2.checkExpressionValueIsNotNull(itemView, StringDecryptor.decode(""));
        return new MusicViewHolder(itemView);
    }

    public static final OnItemClickListener getListener(MusicAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        Preconditions2.checkParameterIsNotNull(holder, StringDecryptor.decode(""));
        if(holder instanceof MusicViewHolder) {
            this.bindItem(((MusicViewHolder)holder), position);
        }
    }
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Preconditions2.checkParameterIsNotNull(holder, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(payloads, StringDecryptor.decode(""));
        if(payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        }
        else if(holder instanceof MusicViewHolder) {
            this.bindItem(((MusicViewHolder)holder), position);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);


    }
}
