/*
 * Debug-view widget that shows the latest log messages as a list. log appends a message only when
 * AnalyticsCore exists and has debug enabled. ListBinding keeps a bounded list and posts redraws
 * to the main thread, where ListRenderer builds a fresh LogAdapter over that same list on each
 * render. The single widget sits in a holder class that is loaded on first use through
 * Factory.getInstance. Messages are kept only between onStart and onStop, and both stop and reload
 * empty the list.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;

public final class LogWidget extends Widget<List<? extends String>> {
    private final LogWidget.ListBinding binding2;
    public static final LogWidget.Factory factory;
    private String title;
    /**
     * Trim threshold for the message list; because trimming happens before each add, the list
     * holds up to one more item than this.
     */
    private static int capacity = 10;

    public String getTitle() {
        return this.title;
    }

    public final void log(String message) {
        Preconditions2.checkParameterIsNotNull(message, StringDecryptor.decode(""));
        if (AnalyticsCore.isInitialized()) {
            AnalyticsCore core = AnalyticsCore.getInstance();
            Preconditions2.checkNotNull(core, StringDecryptor.decode(""));
            if (core.isDebugEnabled()) {
                this.binding2.addItem(message);
            }
        }
    }

    private LogWidget() {
        // The binding and renderer are created here and handed to Widget; binding2 keeps the
        // binding under its concrete type so that log can call addItem.
        super((BaseBinding)(new LogWidget.ListBinding(capacity)), (Renderer)(new LogWidget.ListRenderer()));
        this.title = StringDecryptor.decode("");
        BaseBinding binding = this.getBinding();
        if (binding == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            this.binding2 = (LogWidget.ListBinding)binding;
        }
    }

    /**
     * The marker argument is ignored; the holder calls this with null to reach the private
     * constructor.
     */
    public LogWidget(DefaultConstructorMarker marker) {
        this();
    }

    static {
        capacity = 10;
        // Only the factory is created here; the widget itself is built the first time
        // LogWidgetHolder is accessed.
        factory = new LogWidget.Factory((DefaultConstructorMarker)null);
    }

    public static final class Factory {
        public final LogWidget getInstance() {
            return LogWidget.LogWidgetHolder.instance.getWidget();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * JVM class initialisation runs once and on first access, so the widget is built a single
     * time, when getInstance is first called.
     */
    static final class LogWidgetHolder {
        public static final LogWidgetHolder instance = new LogWidgetHolder();
        private static final LogWidget widget = new LogWidget(null);

        private LogWidgetHolder() {
        }

        public final LogWidget getWidget() {
            return widget;
        }
    }

    /**
     * Raw BaseBinding, so getData returns Object and ListRenderer casts it back to a List.
     */
    static final class ListBinding extends BaseBinding {
        private final Handler handler;
        private final List<String> items;
        /**
         * addItem checks this flag, so messages that arrive before onStart or after onStop are
         * dropped.
         */
        private boolean started;
        private int capacity;

        protected List<String> getItems() {
            return this.items;
        }

        public void onStart() {
            this.started = true;
        }

        public void onStop() {
            // LogAdapter wraps this same list object, so clearing it also empties any adapter
            // already shown.
            this.items.clear();
            this.started = false;
        }

        public void onReload() {
            this.items.clear();
            // View changes are posted to the main thread; 0 is View.VISIBLE.
            this.handler.post((Runnable)(new Runnable() {
                public final void run() {
                    ListBinding.this.setVisibility(0);
                    ListBinding.this.notifyDataChanged();
                }
            }));
        }

        @Override
        public Object getData() {
            return this.getItems();
        }

        public final void addItem(String item) {
            Preconditions2.checkParameterIsNotNull(item, StringDecryptor.decode(""));
            // Empty messages are ignored.
            if (item.length() != 0) {
                if (this.started) {
                    // Trimming happens before the add; with capacity 10, an 11-item list loses its
                    // oldest entry and then gains the new one, so it stays at 11.
                    while(this.items.size() > this.capacity) {
                        this.items.remove(0);
                    }

                    this.items.add(item);
                    // Each accepted message posts its own redraw, so a burst of messages queues
                    // the same number of redraws.
                    this.handler.post((Runnable)(new Runnable() {
                        public final void run() {
                            ListBinding.this.notifyDataChanged();
                        }
                    }));
                }

            }
        }

        public ListBinding(int capacity) {
            this.capacity = capacity;
            this.handler = new Handler(Looper.getMainLooper());
            this.items = (List)(new ArrayList());
        }
    }

    /**
     * createView builds the ListView, and each render attaches a new adapter to it.
     */
    static final class ListRenderer implements Renderer {
        private LogWidget.LogAdapter adapter;
        private ListView listView;

        public void setVisibility(int visibility) {
            if (this.listView != null) {
                ListView view = this.listView;
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }

        }

        public View createView(ViewGroup parent) {
            Context context = parent != null ? parent.getContext() : null;
            this.listView = new ListView(context);
            ListView view = this.listView;
            if (view != null) {
                // The list is shown with no divider and a divider height of zero.
                view.setVisibility(0);
            }

            view = this.listView;
            if (view != null) {
                view.setDivider((Drawable)null);
            }

            view = this.listView;
            if (view != null) {
                view.setDividerHeight(0);
            }

            return (View)this.listView;
        }

        public void renderList(List<String> items) {
            Preconditions2.checkParameterIsNotNull(items, StringDecryptor.decode(""));
            // Renders are dropped until createView has built the ListView.
            if (this.listView != null) {
                ListView view = this.listView;
                if (view == null) {
                    Preconditions2.throwNpe();
                }

                Context context = view.getContext();
                Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
                // A new adapter is created on every render; it wraps the binding's own list rather
                // than a copy.
                LogWidget.LogAdapter adapter = new LogWidget.LogAdapter(items, context);
                this.adapter = adapter;
                ListView currentView = this.listView;
                if (currentView != null) {
                    currentView.setAdapter((ListAdapter)adapter);
                }
            }

        }

        public void render(Object data) {
            this.renderList((List)data);
        }
    }

    static final class LogAdapter extends BaseAdapter {
        private final Context context;
        private final List<String> items;

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int position) {
            return this.items.get(position);
        }

        /**
         * The position doubles as the id, so ids shift whenever the oldest items are removed.
         */
        public long getItemId(int position) {
            return (long)position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Preconditions2.checkParameterIsNotNull(parent, StringDecryptor.decode(""));
            View itemView;
            // convertView is reused when the ListView supplies one; every row is created as a
            // TextView, so the cast below holds.
            if (convertView == null) {
                itemView = (View)(new TextView(this.context));
            } else {
                itemView = convertView;
            }

            String log = (String)this.items.get(position);
            TextView textView = (TextView)itemView;
            // Each row has small 9 sp text and shows at most three lines per message.
            textView.setTextSize(9.0F);
            textView.setMaxLines(3);
            textView.setText((CharSequence)log);
            return itemView;
        }

        public LogAdapter(List<String> items, Context context) {
            super();
            Preconditions2.checkParameterIsNotNull(items, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
            this.items = items;
            this.context = context;
        }
    }
}
