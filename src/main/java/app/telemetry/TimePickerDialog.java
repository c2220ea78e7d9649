/*
 * A dialog for choosing an hour and a minute on two WheelViews. Touching outside does not close
 * it. onCreate builds 24 hour labels and 60 minute labels from a format string, fills both wheels,
 * selects the current hour and minute, and updates those fields through the wheel listeners.
 * setTime affects the initial selection only if it is called before the dialog is first shown,
 * because onCreate reads the fields at that point. The cancel and confirm views get
 * CancelClickListener and ConfirmClickListener, each built with this dialog. The static getters
 * and setters give code that holds the dialog access to hour and minute.
 */
package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TimePickerDialog extends AppCompatDialog {
    private int hour;
    private int minute;
    /**
     * Stored for callers of getConfirmListener. This class never invokes it itself.
     */
    private Function2<? super Integer, ? super Integer, Unit> confirmListener;

    /**
     * The cast only narrows the wildcard type, and the stored object is returned as is.
     */
    @SuppressWarnings("unchecked")
    public final Function2<Integer, Integer, Unit> getConfirmListener() {
        return (Function2<Integer, Integer, Unit>) this.confirmListener;
    }

    public final void setConfirmListener(Function2<? super Integer, ? super Integer, Unit> listener) {
        this.confirmListener = listener;
    }

    /**
     * No range check is done here. onCreate passes the values straight to setSeletion on the
     * wheels.
     */
    public final void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_timpicker);
        // Hours 0 to 23 inclusive, one label each, all formatted with the same format string. The
        // list is presized to the range size, 24.
        Iterable range = (Iterable)CollectionsKt.toList((Iterable)(new IntRange(0, 23)));
        Collection labels = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10)));
        Iterator iterator = range.iterator();

        while(iterator.hasNext()) {
            int value = ((Number)iterator.next()).intValue();
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = StringDecryptor.decode("");
            Object[] formatArgs = new Object[]{value};
            String label = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(label, StringDecryptor.decode(""));
            Object item = label;
            labels.add(item);

        }

        List lstHour = (List)labels;
        // The same steps for minutes 0 to 59 produce 60 labels.
        range = (Iterable)CollectionsKt.toList((Iterable)(new IntRange(0, 59)));
        labels = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10)));
        iterator = range.iterator();

        while(iterator.hasNext()) {
            int value = ((Number)iterator.next()).intValue();
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = StringDecryptor.decode("");
            Object[] formatArgs = new Object[]{value};
            String label = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(label, StringDecryptor.decode(""));
            String item = label;
            labels.add(item);
        }

        List lstMinute = (List)labels;
        WheelView wheel = (WheelView) this.findViewById(R.id.lp_hour);
        Intrinsics.checkExpressionValueIsNotNull(wheel, StringDecryptor.decode(""));
        wheel.setOffset(1);
        ((WheelView) this.findViewById(R.id.lp_hour)).setItems((List)lstHour);
        ((WheelView) this.findViewById(R.id.lp_hour)).setSeletion(this.hour);
        wheel = (WheelView) this.findViewById(R.id.lp_hour);
        Intrinsics.checkExpressionValueIsNotNull(wheel, StringDecryptor.decode(""));
        wheel.setOnWheelViewListener((new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The selected index is reduced by 1 to match the offset of 1 set on this wheel.
                // An index of 8 stores hour 7.
                TimePickerDialog.setHour(TimePickerDialog.this, selectedIndex - 1);
                super.onSelected(selectedIndex, item);
            }
        }));
        wheel = (WheelView) this.findViewById(R.id.lp_minute);
        Intrinsics.checkExpressionValueIsNotNull(wheel, StringDecryptor.decode(""));
        wheel.setOffset(1);
        ((WheelView) this.findViewById(R.id.lp_minute)).setItems((List)lstMinute);
        ((WheelView) this.findViewById(R.id.lp_minute)).setSeletion(this.minute);
        wheel = (WheelView) this.findViewById(R.id.lp_minute);
        Intrinsics.checkExpressionValueIsNotNull(wheel, StringDecryptor.decode(""));
        wheel.setOnWheelViewListener((new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The same adjustment applies here: an index of 31 stores minute 30.
                TimePickerDialog.setMinute(TimePickerDialog.this, selectedIndex - 1);
                super.onSelected(selectedIndex, item);
            }
        }));

        ((TextView) this.findViewById(R.id.tv_cancel)).setOnClickListener(new CancelClickListener(this));
        ((TextView) this.findViewById(R.id.tv_confirm)).setOnClickListener(new ConfirmClickListener(this));
    }

    // 未指定主题时使用默认对话框样式
    public TimePickerDialog(Context context, int themeResId, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 2 selects CustomDialog, and a mask of 0 keeps the passed themeResId.
        this(context, (mask & 2) != 0 ? R.style.CustomDialog : themeResId);
    }

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setCanceledOnTouchOutside(false);
    }

    public static final int getMinute(TimePickerDialog dialog) {
        return dialog.minute;
    }

    public static final void setMinute(TimePickerDialog dialog, int minute) {
        dialog.minute = minute;
    }

    public static final int getHour(TimePickerDialog dialog) {
        return dialog.hour;
    }

    public static final void setHour(TimePickerDialog dialog, int hour) {
        dialog.hour = hour;
    }

    @Override
    public void show() {
        // Any exception from super.show is printed and swallowed, so a failed show leaves the
        // dialog hidden instead of crashing the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
