package com.norbefen.money.cn.network.bean;

/** The data of an answer that carries no fields. */
public final class EmptyResp {
}
