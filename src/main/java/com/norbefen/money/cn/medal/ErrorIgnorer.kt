package com.norbefen.money.cn.medal

import lib.core.common.util.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
