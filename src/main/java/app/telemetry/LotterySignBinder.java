/*
 * Binds SignInAward days into a sign-in track, judging each day against the signedDays count given
 * to the constructor. A day's connector lines depend on its place in a seven-day row. Each day
 * then shows exactly one of a signed mark, a prize image or a day label, in that order of
 * priority. signedDays is final, so showing a new count takes a new binder.
 */
package app.telemetry;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;

import java.util.Arrays;

/**
 * Item binder for lottery sign-in days
 */
public final class LotterySignBinder extends ItemBinder {

    /**
     * Count of days already signed; any day whose dayNum is at or below it is drawn as signed.
     */
    private final int signedDays;

    public LotterySignBinder(int signedDays) {
        this.signedDays = signedDays;
    }

    /**
     * Resolves the two connector lines, the prize icon, the day label and the signed mark once for
     * each inflated row.
     */
    public static final class LotterySignViewHolder extends RecyclerView.ViewHolder {
        private final View startLine;
        private final View endLine;
        private final ImageView dayIcon;
        private final TextView dayText;
        private final ImageView signedIcon;

        public LotterySignViewHolder(View itemView) {
            super(itemView);
            Preconditions2.checkNotNull(itemView, StringDecryptor.decode(""));
            View findViewById = itemView.findViewById(R.id.view_start);
            Preconditions2.checkNotNullValue(findViewById, StringDecryptor.decode(""));
            this.startLine = findViewById;
            View findViewById2 = itemView.findViewById(R.id.view_end);
            Preconditions2.checkNotNullValue(findViewById2, StringDecryptor.decode(""));
            this.endLine = findViewById2;
            View findViewById3 = itemView.findViewById(com.happy.walk.health.money.R.id.zg);
            Preconditions2.checkNotNullValue(findViewById3, StringDecryptor.decode(""));
            this.dayIcon = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tv_day);
            Preconditions2.checkNotNullValue(findViewById4, StringDecryptor.decode(""));
            this.dayText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.iv_signed);
            Preconditions2.checkNotNullValue(findViewById5, StringDecryptor.decode(""));
            this.signedIcon = (ImageView) findViewById5;
        }

        public final View getStartLine() {
            return startLine;
        }

        public final View getEndLine() {
            return endLine;
        }

        public final ImageView getDayIcon() {
            return dayIcon;
        }

        public final TextView getDayText() {
            return dayText;
        }

        public final ImageView getSignedIcon() {
            return signedIcon;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((LotterySignViewHolder) holder, (SignInAward) item);
    }

    protected LotterySignViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Preconditions2.checkNotNull(inflater, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(parent, StringDecryptor.decode(""));
        View view = inflater.inflate(R.layout.item_lottery_sign_v2, parent, false);
        Preconditions2.checkNotNullValue(view, StringDecryptor.decode(""));
        return new LotterySignViewHolder(view);
    }

    protected void bindItem(LotterySignViewHolder holder, SignInAward item) {
        Preconditions2.checkNotNull(holder, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(item, StringDecryptor.decode(""));
        View itemView = holder.itemView;
        Preconditions2.checkNotNullValue(itemView, StringDecryptor.decode(""));
        final Context context = itemView.getContext();

        // Day 7 or 14 gives 0, a row end that shows only the start line. Day 1 or 8 gives 1, a row
        // start that shows only the end line. Days 2 to 6 show both lines. A negative dayNum gives
        // a negative remainder and also falls to the default branch.
        switch (item.getDayNum() % 7) {
            case 0: {
                holder.getStartLine().setVisibility(View.VISIBLE);
                holder.getEndLine().setVisibility(View.GONE);
            }
            break;

            case 1: {
                holder.getStartLine().setVisibility(View.GONE);
                holder.getEndLine().setVisibility(View.VISIBLE);
            }
            break;

            default: {
                holder.getStartLine().setVisibility(View.VISIBLE);
                holder.getEndLine().setVisibility(View.VISIBLE);
            }
        }

        // All three indicators are hidden first so a recycled holder drops what the previous day
        // showed; one of them is then made visible below.
        holder.getSignedIcon().setVisibility(View.GONE);
        holder.getDayIcon().setVisibility(View.GONE);
        holder.getDayText().setVisibility(View.GONE);

        // With signedDays 3, days 1 to 3 show the signed icon, and day 4 onward shows its prize
        // image or its label.
        if (signedDays >= item.getDayNum()) {
            holder.getSignedIcon().setVisibility(View.VISIBLE);
        } else {
            // A positive prizeId means the day has a prize image; zero or a negative id falls back
            // to the text label.
            if (item.getPrizeId() > 0) {
                holder.getDayIcon().setVisibility(View.VISIBLE);

                // Image urls containing the marker are replaced by the configured endpoint
                String imageUrl = item.getImage();
                // Same rule as for the image URL elsewhere: a URL containing the marker string is
                // swapped for AppConfig's endpoint B, and a null URL passes through unchanged.
                String mallImageUrl = imageUrl != null && StringsKt.contains$default((CharSequence) imageUrl, (CharSequence) StringDecryptor.decode(""), false, 2, (Object) null) ? AppConfig.INSTANCE.getEndpointB() : item.getImage();
                ImageLoaderKt.loadImage(holder.getDayIcon(), mallImageUrl, R.drawable.ic_lottery_default, 0, 0, false, false, 60, (Object) null);
            } else {
                holder.getDayText().setVisibility(View.VISIBLE);

                String dayFormat = context.getString(R.string.lottery_sign_day);
                Preconditions2.checkNotNullValue(dayFormat, StringDecryptor.decode(""));
                // The day number is the only argument to the lottery_sign_day format.
                String dayText = String.format(dayFormat, Arrays.copyOf(new Object[]{item.getDayNum()}, 1));
                Preconditions2.checkNotNullValue(dayText, StringDecryptor.decode(""));
                holder.getDayText().setText(dayText);
            }
        }
    }
}
