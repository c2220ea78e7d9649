/*
 * A clickable view that inflates the given layout into itself and shows text in its optionText
 * view. It fires onClick only while canSelected is true, and the first accepted tap marks it
 * selected.
 */
package com.norbefen.money.cn.plans.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.norbefen.money.cn.R

class OptionWidget : RelativeLayout {

    var onClick: () -> Unit = {}

    private var layoutRes: Int = 0

    var canSelected: Boolean = true

    constructor(context: Context, @LayoutRes layout: Int) : super(context) {
        layoutRes = layout
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(layoutRes, this)
        // Every widget starts unselected, whichever constructor created it.
        isSelected = false
        setOnClickListener(OptionClickListener(this))
    }

    constructor(context: Context, attrs: AttributeSet, @LayoutRes layout: Int) : super(context, attrs) {
        layoutRes = layout
        init()
    }

    fun setText(text: String) {
        // The inflated layout must contain optionText; otherwise the !! throws.
        val textView = findViewById<TextView>(R.id.optionText)!!
        textView.text = text
    }

    class OptionClickListener(private val widget: OptionWidget) : OnClickListener {

        override fun onClick(it: View) {
            // The state change is one-way. The widget is marked selected and locked before the
            // callback runs, so repeated taps are ignored. Only setting canSelected back to true
            // allows another tap.
            if (widget.canSelected) {
                widget.isSelected = true
                widget.canSelected = false
                widget.onClick()
            }
        }
    }
}
