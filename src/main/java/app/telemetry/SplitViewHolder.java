/*
 * Holder for the divider row in RangeAdapter. It is built only through Companion.create, which
 * inflates view_item_range_split without attaching it to the parent, because RecyclerView attaches
 * rows itself. The holder keeps the root view and binds no data.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.aspectj.runtime.reflect.Factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;

public final class SplitViewHolder extends  RecyclerView.ViewHolder {
    public static final Factory Companion = new Factory(null);
    private final View rootView;

    /**
     * Overload taking the marker argument; it forwards to the private constructor, and create
     * calls it with null.
     */
    public SplitViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        this(view);
    }

    private SplitViewHolder(View view) {
        super(view);
        this.rootView = view;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SplitViewHolder create(ViewGroup viewGroup) {
            Preconditions2.checkNotNullParameter(viewGroup, StringDecryptor.decode(""));
            // Passing false with the parent lets the inflated layout take its layout params from
            // the parent without adding it to the parent.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_range_split, viewGroup, false);
            Factory companion = SplitViewHolder.Companion;
            Preconditions2.checkNotNullExpressionValue(inflate, StringDecryptor.decode(""));
            return new SplitViewHolder(inflate, (DefaultConstructorMarker)null);
        }
    }
}
