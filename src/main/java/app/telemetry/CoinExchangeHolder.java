/*
 * RecyclerView row holder for one coin-store item. The constructor looks up four child views once;
 * bind fills them from a CoinStoreResp and installs a click listener that carries the caller's
 * callback. The nested Companion inflates the row layout and builds the holder. parseCount turns
 * numeric text into an int and is reachable from outside only through the static parseCountFor
 * bridge.
 */
package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.happy.walk.health.money.R;
import com.norbefen.money.cn.fuli.bean.CoinStoreResp;
import com.norbefen.money.cn.widget.AutoSplitTextView;

public final class CoinExchangeHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion(null);

    private final ImageView iconImage;

    private final AutoSplitTextView titleText;

    private final TextView descriptionText;

    private final TextView originalPriceText;

    /**
     * The four views are looked up once here and cached in final fields, so bind does not search
     * the view tree again each time a row is reused.
     */
    public CoinExchangeHolder(View view) {
        super(view);

        Preconditions2.checkParameter(view, StringDecryptor.decode(""));

        View view2 = view.findViewById(R.id.a0l);

        Preconditions2.checkExpression(view2, StringDecryptor.decode(""));
        iconImage = (ImageView)view2;

        View view3 = view.findViewById(R.id.b04);

        Preconditions2.checkExpression(view3, StringDecryptor.decode(""));
        titleText = (AutoSplitTextView)view3;

        View view4 = view.findViewById(R.id.atl);

        Preconditions2.checkExpression(view4, StringDecryptor.decode(""));

        descriptionText = (TextView)view4;

        View view5 = view.findViewById(R.id.atk);

        Preconditions2.checkExpression(view5, StringDecryptor.decode(""));

        originalPriceText = (TextView)view5;
    }

    /**
     * Static bridge that lets code outside this class call the private parseCount on a given
     * holder.
     */
    public static final int parseCountFor(CoinExchangeHolder holder, String str) {
        return holder.parseCount(str);
    }

    public final void bind(CoinStoreResp coinStoreResp, Function2<? super Integer, ? super CoinStoreResp, Unit> biCallback) {
        Preconditions2.checkParameter(coinStoreResp, StringDecryptor.decode(""));

        // setFlags replaces every paint flag on the price view with the value 16; it does not add
        // to the flags already set.
        originalPriceText.getPaint().setFlags(16);

        // Goes through the Kotlin $default bridge, so the 62 mask picks which trailing arguments
        // take their declared defaults instead of the literal values passed.
        ImageLoaderKt.loadImage$default(iconImage, coinStoreResp.getGoodsSquareImg(), 0, 0, 0, false, false, 62, null);

        AutoSplitTextView titleText = this.titleText;

        // Name and intro are joined by one space, for example "Cup" and "500ml" give "Cup 500ml".
        // A null part shows up as the text "null" through string concatenation.
        String str = coinStoreResp.getGoodsName() + " " + coinStoreResp.getGoodsIntro();

        Preconditions2.checkExpression(str, StringDecryptor.decode(""));

        titleText.setAutoText((CharSequence)str);

        descriptionText.setText((CharSequence)coinStoreResp.getConsumedCoins());

        // A new listener is set on every bind. A recycled row therefore always reports the item
        // and callback from its latest bind, not from an earlier one.
        itemView.setOnClickListener((View.OnClickListener)new CoinExchangeClickListener(this, (Function2)biCallback, (CoinStoreResp)coinStoreResp));
    }

    /**
     * Returns 0 for null. It also returns 0 for text that Integer.parseInt rejects, such as "12a",
     * and prints the stack trace in that case. For example, "42" gives 42.
     */
    private final int parseCount(String str) {
        if (str != null) {
            try {
                return Integer.parseInt(str);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Factory for holders. The public constructor taking a DefaultConstructorMarker only delegates
     * to the private one and is how the static Companion field is built.
     */
    public static final class Companion {

        private Companion() {}
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The row is inflated against the parent so it gets the right layout params, with
         * attachToRoot false because RecyclerView attaches the view itself.
         */
        public final CoinExchangeHolder create(ViewGroup viewGroup) {
            Preconditions2.checkParameter(viewGroup, StringDecryptor.decode(""));

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            Object object = Companion;

            View view = inflater.inflate(com.norbefen.money.cn.R.layout.adapter_main_coin_exchange, viewGroup, false);

            Preconditions2.checkExpression(view, StringDecryptor.decode(""));

            return new CoinExchangeHolder(view);
        }
    }

}
