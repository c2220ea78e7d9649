/*
 * Binds an outgoing plan chat message. After the base binding in caz, it loads the avatar of the
 * message's QAUser into the avatar view, which is looked up once in the constructor, passing cbb
 * and cbc as they stand.
 */
package com.norbefen.money.cn.plans.chat;

import android.view.View;
import android.widget.ImageView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.plans.bean.QAMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class HealthyPlansOutcomingTextMessageViewHolder
        extends MessageHolders.cbj<QAMessage> {

    private ImageView avatarView;

    public HealthyPlansOutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        avatarView = itemView.findViewById(R.id.messageUserAvatar);
    }

    @Override
    public void caz(QAMessage message) {
        super.caz(message);
        cbb.caz(avatarView, message.getUser2().getAvatar(), cbc);
    }
}
