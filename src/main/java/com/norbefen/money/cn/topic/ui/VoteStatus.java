package com.norbefen.money.cn.topic.ui;

/** Where a topic vote stands: open for a choice, closed without this user's choice, or chosen. */
public enum VoteStatus {
    READY,
    NOT_SELECTED,
    SELECTED
}
