package com.norbefen.money.cn.main.bean;

/** What the entrance view model posts when the entrances could not be loaded. */
public final class ScratchErrorWrapper {
}
