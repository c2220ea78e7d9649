package com.norbefen.money.cn.topic.bean;

/** The answer to a topic vote (the caller reads only that it came). */
public final class TopicSelectResp {
}
