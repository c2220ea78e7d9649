/*
 * Binds a LotteryFragment into a row showing its image, intro text, progress of userGetNum against
 * minClaimNum, and a redeem button styled by redeem status. onCreateViewHolder inflates the row
 * and the holder resolves its five views once. onBindViewHolder casts and hands off to bindItem,
 * which sets the image, texts, progress bar and button style for the bound item. Each bind
 * attaches a new LotteryFragmentClickListener, which sends a tap through ClickAspect and then
 * posts the item to RxBus.
 */
package app.telemetry;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.lottery.common.LotteryConst;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * Item binder for lottery fragment pieces
 */
public final class LotteryFragmentBinder extends ItemBinder {

    /**
     * Views come from ids in three different R classes, and each lookup passes through
     * Preconditions2.checkNotNullValue before its cast.
     */
    public static final class LotteryFragmentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView progressText;
        private final ProgressBar progressBar;
        private final TextView redeemButton;

        public LotteryFragmentViewHolder(View itemView) {
            super(itemView);
            Preconditions2.checkNotNull(itemView, StringDecryptor.decode(""));
            View findViewById = itemView.findViewById(com.happy.walk.health.money.R.id.zg);
            Preconditions2.checkNotNullValue(findViewById, StringDecryptor.decode(""));
            this.image = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_fragment);
            Preconditions2.checkNotNullValue(findViewById2, StringDecryptor.decode(""));
            this.name = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tv_progress);
            Preconditions2.checkNotNullValue(findViewById3, StringDecryptor.decode(""));
            this.progressText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(com.daltedex.business.R.id.progress_bar);
            Preconditions2.checkNotNullValue(findViewById4, StringDecryptor.decode(""));
            this.progressBar = (ProgressBar) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.tv_redeem);
            Preconditions2.checkNotNullValue(findViewById5, StringDecryptor.decode(""));
            this.redeemButton = (TextView) findViewById5;
        }

        public final ImageView getImage() {
            return image;
        }

        public final TextView getName() {
            return name;
        }

        public final TextView getProgressText() {
            return progressText;
        }

        public final ProgressBar getProgressBar() {
            return progressBar;
        }

        public final TextView getRedeemButton() {
            return redeemButton;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume only LotteryFragment items and holders from this binder reach it;
        // another type throws ClassCastException.
        bindItem((LotteryFragmentViewHolder) holder, (LotteryFragment) item);
    }

    protected LotteryFragmentViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Preconditions2.checkNotNull(inflater, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(parent, StringDecryptor.decode(""));
        View view = inflater.inflate(R.layout.item_lottery_fragment_v2, parent, false);
        Preconditions2.checkNotNullValue(view, StringDecryptor.decode(""));
        return new LotteryFragmentViewHolder(view);
    }

    protected void bindItem(LotteryFragmentViewHolder holder, LotteryFragment item) {
        Preconditions2.checkNotNull(holder, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(item, StringDecryptor.decode(""));
        View itemView = holder.itemView;
        Preconditions2.checkNotNullValue(itemView, StringDecryptor.decode(""));
        final Context context = itemView.getContext();
        // Image urls containing the marker are replaced by the configured endpoint
        String imageUrl = item.getImage();
        // When the URL contains the marker string, the item's URL is dropped and AppConfig's
        // endpoint B is loaded instead. The match is case-sensitive, and a null URL skips the
        // check and is passed on unchanged.
        String mallImageUrl = imageUrl != null && StringsKt.contains$default((CharSequence) imageUrl, (CharSequence) StringDecryptor.decode(""), false, 2, (Object) null) ? AppConfig.INSTANCE.getEndpointB() : item.getImage();
        ImageLoaderKt.loadImage(holder.getImage(), mallImageUrl, R.drawable.ic_lottery_default, 0, 0, false, false, 60, (Object) null);
        holder.getName().setText(item.getIntro());

        final float userGetNum = item.getUserGetNum();
        final int minClaimNum = item.getMinClaimNum();

        // userGetNum is a float, so it goes through a DecimalFormat pattern before display, while
        // minClaimNum is an int and is inserted as is.
        final String current = new DecimalFormat(StringDecryptor.decode("")).format(userGetNum);
        String progressFormat = context.getString(R.string.lottery_fragment_progress);
        Preconditions2.checkNotNullValue(progressFormat, StringDecryptor.decode(""));
        // The two values fill the lottery_fragment_progress format in order: the formatted current
        // amount first, then minClaimNum.
        String progress = String.format(progressFormat, Arrays.copyOf(new Object[]{current, minClaimNum}, 2));
        Preconditions2.checkNotNullValue(progress, StringDecryptor.decode(""));
        holder.getProgressText().setText(progress);
        // The maximum goes first so the progress is not clamped to the previous maximum
        holder.getProgressBar().setMax(minClaimNum);
        // The cast truncates toward zero: with userGetNum 7.9 and minClaimNum 10 the bar shows 7
        // of 10, while the text shows the DecimalFormat output. ProgressBar clamps values above
        // the maximum, so 12 of 10 draws a full bar.
        holder.getProgressBar().setProgress((int) userGetNum);

        final LotteryConst.REDEEM_STATUS redeemStatus = item.getRedeemStatus();
        // All three listed statuses set the label, text color and background together. NOT_REDEEM
        // and HAS_REDEEM share the disabled background and differ in label and color.
        switch (redeemStatus) {
            case NOT_REDEEM: {
                holder.getRedeemButton().setText(R.string.lottery_redeem);
                holder.getRedeemButton().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                holder.getRedeemButton().setBackgroundResource(R.drawable.bg_lottery_redeem_disable_v2);
            }
            break;
            case WAIT_REDEEM: {
                holder.getRedeemButton().setText(R.string.lottery_redeem);
                holder.getRedeemButton().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                holder.getRedeemButton().setBackgroundResource(R.drawable.bg_lottery_redeem_v2);
            }
            break;
            case HAS_REDEEM: {
                holder.getRedeemButton().setText(R.string.lottery_redeem_complete);
                holder.getRedeemButton().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                holder.getRedeemButton().setBackgroundResource(R.drawable.bg_lottery_redeem_disable_v2);
            }
            break;
        }

        // The listener is attached for every status, including HAS_REDEEM, and posts the bound
        // item to RxBus whatever its status.
        holder.getRedeemButton().setOnClickListener(new LotteryFragmentClickListener(item));
    }
}
