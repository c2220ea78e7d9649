package com.norbefen.money.cn.network.bean;

/** The body of a request that sends no fields. */
public final class EmptyReq {
}
