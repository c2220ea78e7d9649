/*
 * Renders one winner-claim row in a RecyclerView. onCreateViewHolder inflates the claim layout and
 * wraps it in a holder that finds the prize image, prize name and nickname views once.
 * onBindViewHolder casts the holder and item, then bindItem fills those views from a ClaimWinner.
 * Every argument and looked-up view passes through Preconditions2 before it is used.
 */
package app.telemetry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;

public final class ClaimUserInfoBinder extends ItemBinder {


    /**
     * Keeps the three child views found at construction, so binding a recycled row does not repeat
     * findViewById.
     */
    public static final class ClaimUserInfoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView nickName;

        public ClaimUserInfoViewHolder(View itemView) {
            super(itemView);
            Preconditions2.checkNotNull(itemView, StringDecryptor.decode(""));
            View findViewById = itemView.findViewById(R.id.prizeImageView);
            Preconditions2.checkNotNullValue(findViewById, StringDecryptor.decode(""));
            this.image = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.prizeNameTextView);
            Preconditions2.checkNotNullValue(findViewById2, StringDecryptor.decode(""));
            this.name = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.nickNameTextView);
            Preconditions2.checkNotNullValue(findViewById3, StringDecryptor.decode(""));
            this.nickName = (TextView) findViewById3;
        }

        public final ImageView getImage() {
            return image;
        }

        public final TextView getName() {
            return name;
        }

        public final TextView getNickName() {
            return nickName;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume the adapter sends only ClaimWinner items and holders made by this
        // binder; any other type throws ClassCastException here.
        bindItem((ClaimUserInfoViewHolder) holder, (ClaimWinner) item);
    }

    protected ClaimUserInfoViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Preconditions2.checkNotNull(inflater, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(parent, StringDecryptor.decode(""));
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while passing
        // the parent still lets the layout's root parameters be resolved against it.
        View view = inflater.inflate(R.layout.item_lottery_claim_user_info, parent, false);
        Preconditions2.checkNotNullValue(view, StringDecryptor.decode(""));
        return new ClaimUserInfoViewHolder(view);
    }

    protected void bindItem(ClaimUserInfoViewHolder holder, ClaimWinner item) {
        Preconditions2.checkNotNull(holder, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(item, StringDecryptor.decode(""));
        View itemView = holder.itemView;
        Preconditions2.checkNotNullValue(itemView, StringDecryptor.decode(""));
        final Context context = itemView.getContext();
        ImageLoaderKt.loadImage(holder.getImage(), item.getPrizeImage(), R.drawable.ic_lottery_default, 0, 0, false, false, 60, (Object) null);
        // The prize name is the format argument of the lottery_claim_user_info string resource, so
        // the wording around it comes from resources, not code.
        holder.getName().setText(context.getString(R.string.lottery_claim_user_info, item.getPrizeName()));
        holder.getNickName().setText(item.getNickname());
    }

}
