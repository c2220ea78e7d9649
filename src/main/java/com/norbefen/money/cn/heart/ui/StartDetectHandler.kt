/*
 * A function object that accepts a source string and does nothing with it.
 */
package com.norbefen.money.cn.heart.ui

internal object StartDetectHandler : (String) -> Unit {
    override fun invoke(source: String) {
    }
}
