/*
 * Immutable holder that exposes an id, name and avatar through the User interface, each returned
 * as passed to the constructor, with no null check.
 */
package com.norbefen.money.cn.plans.bean;

import app.telemetry.User;

public class QAUser implements User {
    private final String id;
    private final String name;
    private final String avatar;

    public QAUser(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
