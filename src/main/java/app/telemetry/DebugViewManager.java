package app.telemetry;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DebugViewManager {

    public static final Factory factory = new Factory();
    private DebugServiceBinder controller;

    public final void apply(Builder builder) {
        this.controller = builder != null ? builder.build() : null;
    }

    public final void start() {
        DebugServiceBinder debugServiceBinder = this.controller;
        if (debugServiceBinder != null) {
            debugServiceBinder.start();
        }
    }

    static final class Holder {
        public static final Holder INSTANCE = new Holder();
        private static final DebugViewManager instance = new DebugViewManager();

        private Holder() {
        }

        public final DebugViewManager getInstance() {
            return instance;
        }
    }

    public static final class Factory {

        private Factory() {
        }

        public final DebugViewManager getDefault() {
            return DebugViewManager.Holder.INSTANCE.getInstance();
        }
    }

    public static final class Builder {
        private Context context;
        private int color;
        private int alpha;
        private int radius;
        private boolean autoHide;
        private List<Widget<?>> items;

        public Builder(Context context) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            this.context = context;
            this.color = Color.parseColor(StringDecryptor.decode(""));
            this.alpha = 200;
            this.radius = 10;
            this.autoHide = true;
            this.items = (List<Widget<?>>) new ArrayList();
        }

        /**
         * Adds the item unless one with the same title (ignoring case) is already present.
         */
        public final Builder addItem(Widget<?> item) {
            Preconditions2.checkNotNullParameter(item, StringDecryptor.decode(""));
            List list = this.items;
            Object found = null;
            if (list != null) {
                for (Object element : list) {
                    Widget widget = (Widget) element;
                    if (StringUtils3.equals(widget.getTitle(), item.getTitle(), true)) {
                        found = element;
                        break;
                    }
                }
            }
            if (found == null) {
                List list2 = this.items;
                if (list2 != null) {
                    list2.add(item);
                }
            }
            return this;
        }

        public final DebugServiceBinder build() {
            int color = this.color;
            int alpha = this.alpha;
            int radius = this.radius;
            boolean autoHide = this.autoHide;
            DebugServiceBinder.Config2 config2 = new DebugServiceBinder.Config2(color, alpha, radius, autoHide);
            Context context = this.context;
            List<Widget<?>> list = this.items;
            if (list == null) {
                Preconditions2.throwNpe();
            }
            return new DebugServiceBinder(context, ListUtils.copyOf((Collection) list), config2);
        }
    }
}
