/*
 * Adapts a PlansMessage and its QAUser to the chat message interfaces. The text comes from the
 * message description, and the creation time is stamped when the object is constructed. The
 * constructor stores its arguments unchecked, so a null message makes getText throw.
 */
package com.norbefen.money.cn.plans.bean;

import java.util.Date;

import app.telemetry.ExtendedMessage;
import app.telemetry.Message2;
import app.telemetry.User;

public class QAMessage implements Message2, ExtendedMessage {
    private String id;
    private PlansMessage message;
    private QAUser user;
    private Date createdAt;

    @Override
    public User getUser() {
        // Returns the same user that getUser2 exposes with its QAUser type; the view holder uses
        // that type to reach the avatar.
        return getUser2();
    }

    public QAMessage(String id, QAUser user, PlansMessage message) {
        this.id = id;
        this.message = message;
        this.user = user;
        this.createdAt = new Date();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return message.getDesc();
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public QAUser getUser2() {
        return user;
    }

    public PlansMessage getMessage() {
        return message;
    }
}
