package app.telemetry;

import android.view.View;

public final class ClickListener implements View.OnClickListener
{
    final SingleHighlightWidget widget;

    ClickListener(final SingleHighlightWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(final View view) {
        final int indexOf = ListUtils.indexOf(SingleHighlightWidget.getItems(this.widget), (Object)view);
        final int selectedIndex = SingleHighlightWidget.getSelectedIndex(this.widget);
        this.widget.select(indexOf);
        if (indexOf == selectedIndex) {
            final ScrollListener listener = this.widget.getListener();
            if (listener != null) {
                listener.onPositionScrolled(indexOf);
            }
            return;
        }
        if (indexOf >= 0) {
            final ScrollListener listener2 = this.widget.getListener();
            if (listener2 != null) {
                listener2.onPositionSelected(indexOf);
            }
        }
    }
}
