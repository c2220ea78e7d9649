// Stand-in for stfalcon ChatKit's MessagesList (com.stfalcon.chatkit.messages.MessagesList), which no reachable
// registry serves: a vertical RecyclerView that shows a MessagesListAdapter.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the adapter's messages top to bottom, or bottom to top when reverseLayout is true. */
    public void setAdapter(MessagesListAdapter<?> adapter, boolean reverseLayout) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, reverseLayout));
        setAdapter(adapter);
    }
}
