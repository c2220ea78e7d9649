/*
 * RecyclerView holder for one coin-store row. The constructor looks up the icon and three text
 * views once and checks that each was found. bindCoinStore fills those views from a CoinStoreResp
 * and installs a CoinExchangeClickListener carrying the caller's callback. The nested factory
 * inflates the row layout to create holders. On a click the listener converts the consumed-coins
 * text to an int through parseAmount, which gives it access to the private parseIntSafely.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.happy.walk.health.money.R;
import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

public final class CoinExchangeViewHolder extends RecyclerView.ViewHolder {

    private final TextView originalPriceText;
    private final TextView titleText;
    private final TextView priceText;
    private final ImageView coinIcon;
    public static final CoinExchangeHolderFactory FACTORY = new CoinExchangeHolderFactory(null);

    /**
     * findViewById gives null for an ID not in the inflated layout. Each lookup is checked before
     * it is cast, so a mismatch shows up at construction rather than at bind time.
     */
    public CoinExchangeViewHolder(View itemView) {
        super(itemView);
        Preconditions2.checkParameterNotNull(itemView, StringDecryptor.decode(""));
        View view = itemView.findViewById(R.id.a0l);
        Preconditions2.checkExpressionNotNull(view, StringDecryptor.decode(""));
        this.coinIcon = (ImageView) view;
        View view2 = itemView.findViewById(R.id.b04);
        Preconditions2.checkExpressionNotNull(view2, StringDecryptor.decode(""));
        this.priceText = (TextView) view2;
        View view3 = itemView.findViewById(R.id.atl);
        Preconditions2.checkExpressionNotNull(view3, StringDecryptor.decode(""));
        this.titleText = (TextView) view3;
        View view4 = itemView.findViewById(R.id.atk);
        Preconditions2.checkExpressionNotNull(view4, StringDecryptor.decode(""));
        this.originalPriceText = (TextView) view4;
    }

    /**
     * Static bridge used by CoinExchangeClickListener.dispatchClick to reach the private parser.
     */
    public static final int parseAmount(CoinExchangeViewHolder holder, String amount) {
        return holder.parseIntSafely(amount);
    }

    /**
     * Runs on every rebind and installs a new click listener each time, so a click always carries
     * the callback and response of the latest bind.
     */
    public final void bindCoinStore(CoinStoreResp resp, Function2<? super Integer, ? super CoinStoreResp, Unit> callback) {
        Preconditions2.checkParameterNotNull(resp, StringDecryptor.decode(""));
        // setFlags replaces the paint's whole flag set with the given value instead of adding to
        // it.
        TextView originalPriceText = this.originalPriceText;
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG
        originalPriceText.getPaint().setFlags(16);
        // mask 62 leaves every argument after the image URL at the loader's default
        ImageLoaderKt.loadImage$default(this.coinIcon, resp.getGoodsSquareImg(), 0, 0, 0, false, false, 62, null);
        // priceText receives the name and intro joined by a space; for example, "Cup" and "x2"
        // give "Cup x2". A null part appears as the text null.
        TextView textView = this.priceText;
        String str = resp.getGoodsName() + " " + resp.getGoodsIntro();
        Preconditions2.checkExpressionNotNull(str, StringDecryptor.decode(""));
        textView.setText((CharSequence) str);
        // titleText shows the consumed coins as raw text, the same string the click path later
        // parses.
        this.titleText.setText((CharSequence) resp.getConsumedCoins());
        this.itemView.setOnClickListener(new CoinExchangeClickListener(this, callback, resp));
    }

    /**
     * "120" gives 120. Null skips parsing and gives 0. "12a", or a number outside the int range,
     * throws NumberFormatException, which is caught and printed and also gives 0.
     */
    private final int parseIntSafely(String amount) {
        if (amount != null) {
            try {
                return Integer.parseInt(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static final class CoinExchangeHolderFactory {
        private CoinExchangeHolderFactory() {
        }
        public CoinExchangeHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself. parent is
         * still passed so the layout parameters are resolved against it.
         */
        public final CoinExchangeViewHolder create(ViewGroup parent) {
            Preconditions2.checkParameterNotNull(parent, StringDecryptor.decode(""));
            Object factory = CoinExchangeViewHolder.FACTORY;
            View inflate = LayoutInflater
                    .from(parent.getContext())
                    .inflate(com.norbefen.money.cn.R.layout.adapter_coin_exchange_august,
                            parent,
                            false);
            Preconditions2.checkExpressionNotNull(inflate, StringDecryptor.decode(""));
            return new CoinExchangeViewHolder(inflate);
        }
    }
}
