// Stand-in for stfalcon ChatKit's MessageHolders (com.stfalcon.chatkit.messages.MessageHolders), which no reachable
// registry serves: which holder class and layout show incoming and outgoing text messages and date headers.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.Date;

import app.shared.core.util.ImageLoader;
import app.telemetry.Message2;

/**
 * Chooses, builds and fills the rows of a message list. getViewType maps a Date to the header
 * type, and a message whose user id equals senderId to outgoing; any other message is incoming.
 * createHolder inflates that type's layout and builds the configured holder class reflectively
 * through its (View, Object) constructor, handing it the payload and the image loader. bindHolder
 * then fills the holder. The text configs must be set before rows are created, because an unset
 * one is still null when createHolder reads it.
 */
public class MessageHolders {
    static final int VIEW_TYPE_DATE_HEADER = 0;
    static final int VIEW_TYPE_INCOMING_TEXT = 1;
    static final int VIEW_TYPE_OUTCOMING_TEXT = 2;

    private HolderConfig incomingText;
    private HolderConfig outcomingText;
    private int dateHeaderLayout;

    public MessageHolders() {
    }

    /** Incoming text messages: holder class (constructor (View, Object)), its layout and the payload it gets. */
    public MessageHolders caz(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        incomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    /** Outgoing text messages: holder class (constructor (View, Object)), its layout and the payload it gets. */
    public MessageHolders cay(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        outcomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    /** Layout of the date header put before the first message of each day. */
    public MessageHolders caz(int layout) {
        dateHeaderLayout = layout;
        return this;
    }

    boolean hasDateHeaders() {
        return dateHeaderLayout != 0;
    }

    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        Message2 message = (Message2) item;
        boolean fromSender = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
        return fromSender ? VIEW_TYPE_OUTCOMING_TEXT : VIEW_TYPE_INCOMING_TEXT;
    }

    RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, ImageLoader imageLoader) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            return new DateHeaderViewHolder(inflater.inflate(dateHeaderLayout, parent, false));
        }
        HolderConfig config = viewType == VIEW_TYPE_OUTCOMING_TEXT ? outcomingText : incomingText;
        View view = inflater.inflate(config.layout, parent, false);
        try {
            Constructor<? extends BaseMessageViewHolder> constructor =
                    config.holder.getDeclaredConstructor(View.class, Object.class);
            constructor.setAccessible(true);
            BaseMessageViewHolder<?> holder = constructor.newInstance(view, config.payload);
            holder.cbb = imageLoader;
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + config.holder.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    void bindHolder(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof DateHeaderViewHolder) {
            ((DateHeaderViewHolder) holder).bind((Date) item);
        } else {
            ((BaseMessageViewHolder<Message2>) holder).bindMessage((Message2) item);
        }
    }

    static <V extends View> V findByName(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        // getIdentifier gives 0 when there is no id of that name, so the field stays null; every
        // bind method checks for null before using it.
        return id == 0 ? null : root.<V>findViewById(id);
    }

    private static final class HolderConfig {
        final Class<? extends BaseMessageViewHolder> holder;
        final int layout;
        final Object payload;

        HolderConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    /** A message row: gets the image loader (cbb) and the payload (cbc) its config names. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends Message2> extends RecyclerView.ViewHolder {
        protected ImageLoader cbb;
        protected final Object cbc;
        protected final TextView text;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.cbc = payload;
            this.text = findByName(itemView, "messageText");
        }

        abstract void bindMessage(MESSAGE message);
    }

    /** An incoming text message: its text and its author's avatar. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends Message2> extends BaseMessageViewHolder<MESSAGE> {
        protected final ImageView avatar;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            avatar = findByName(itemView, "messageUserAvatar");
        }

        @Override
        final void bindMessage(MESSAGE message) {
            onBind(message);
        }

        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (avatar != null && cbb != null && message.getUser() != null) {
                cbb.caz(avatar, message.getUser().getAvatar(), cbc);
            }
        }
    }

    /** An outgoing text message: its text (a holder that shows the avatar loads it through cbb). */
    public static class cbj<MESSAGE extends Message2> extends BaseMessageViewHolder<MESSAGE> {
        public cbj(View itemView, Object payload) {
            super(itemView, payload);
        }

        @Override
        final void bindMessage(MESSAGE message) {
            caz(message);
        }

        public void caz(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    static final class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        DateHeaderViewHolder(View itemView) {
            super(itemView);
            text = findByName(itemView, "messageText");
        }

        void bind(Date date) {
            if (text != null) {
                text.setText(DateFormat.getDateInstance().format(date));
            }
        }
    }
}
