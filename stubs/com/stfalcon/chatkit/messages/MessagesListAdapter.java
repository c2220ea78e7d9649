// Stand-in for stfalcon ChatKit's MessagesListAdapter (com.stfalcon.chatkit.messages.MessagesListAdapter), which no
// reachable registry serves: holds the messages (with a date header before each new day) and binds them through the holders.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.shared.core.util.ImageLoader;
import app.telemetry.Message2;

/**
 * Lets MessageHolders type, build and bind each row of a flat list of messages and Date headers.
 * When a header layout is set, caz puts a header before any dated message that falls on another
 * calendar day than the last dated one, so days 1, 1, 2 give header, m1, m2, header, m3.
 */
public class MessagesListAdapter<MESSAGE extends Message2> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<Object> items = new ArrayList<>();
    private Date lastMessageDate;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    /** Removes every message. */
    public void cay() {
        items.clear();
        lastMessageDate = null;
        notifyDataSetChanged();
    }

    /** Adds the messages after those shown, in the given order (reversed when reverse is true). */
    public void caz(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> added = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(added);
        }
        int start = items.size();
        for (MESSAGE message : added) {
            Date date = message.getCreatedAt();
            if (holders.hasDateHeaders() && date != null && (lastMessageDate == null || !sameDay(lastMessageDate, date))) {
                items.add(date);
            }
            if (date != null) {
                lastMessageDate = date;
            }
            items.add(message);
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar first = Calendar.getInstance();
        first.setTime(a);
        Calendar second = Calendar.getInstance();
        second.setTime(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.createHolder(parent, viewType, imageLoader);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holders.bindHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
