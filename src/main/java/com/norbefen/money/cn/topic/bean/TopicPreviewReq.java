package com.norbefen.money.cn.topic.bean;

/** The request for the list of topic previews. */
public final class TopicPreviewReq {
}
