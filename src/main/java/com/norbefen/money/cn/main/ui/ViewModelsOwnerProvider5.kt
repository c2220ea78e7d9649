/*
 * A no-argument function that simply yields its captured fragment.
 */
package com.norbefen.money.cn.main.ui

import androidx.fragment.app.Fragment

class ViewModelsOwnerProvider5(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
