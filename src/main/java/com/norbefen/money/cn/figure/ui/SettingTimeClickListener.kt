/*
 * On tap, opens the activity's date picker, which writes the chosen day into setting_time.
 */
package com.norbefen.money.cn.figure.ui

import android.view.View
import com.norbefen.money.cn.R

internal class SettingTimeClickListener(private val activity: SetFigureActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showDatePicker(activity.findViewById(R.id.setting_time)!!)
    }
}
