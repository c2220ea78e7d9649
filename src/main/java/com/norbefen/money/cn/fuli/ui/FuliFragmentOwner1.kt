/*
 * Returns the wrapped fragment itself when invoked, for use as an owner producer.
 */
package com.norbefen.money.cn.fuli.ui

import androidx.fragment.app.Fragment

internal class FuliFragmentOwner1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
