/*
 * Shows an incoming chat bubble for a QAMessage. When the message names an option set that
 * PlanStateManager.autoQASet can find, it fills the bubble with one OptionWidget per option.
 * Tapping any option locks every option in that bubble, logs the message id, the option set id and
 * the option's position, and then passes the option to PlanStateManager.dispatchOption. Messages
 * without a matching option set have their options container hidden.
 */
package com.norbefen.money.cn.plans.chat

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.forEach
import app.telemetry.EventTracker
import app.telemetry.PlanStateManager
import com.norbefen.money.cn.main.ui.dpToPx
import com.norbefen.money.cn.R
import com.norbefen.money.cn.plans.bean.QAMessage
import com.norbefen.money.cn.plans.ui.OptionWidget
import com.stfalcon.chatkit.messages.MessageHolders

class HealthyPlansIncomingTextMessageViewHolder(itemView: View, payload: Any) :
    MessageHolders.IncomingTextMessageViewHolder<QAMessage>(itemView, payload) {

    /**
     * Holds the option widgets for this bubble. Its visibility is set on every bind, so a reused
     * holder never shows options from an earlier message.
     */
    private val optionsContainer = itemView.findViewById<LinearLayout>(R.id.ll_options_container)

    override fun onBind(qaMessage: QAMessage) {
        super.onBind(qaMessage)
        // Both a non-empty optionsId and a known option set are needed. An id with no matching set
        // falls to the GONE branch, the same as having no id at all.
        if (!TextUtils.isEmpty(qaMessage.message.optionsId) && PlanStateManager.autoQASet.getOptionSet(qaMessage.message.optionsId) != null) {
            optionsContainer.visibility = View.VISIBLE
            val optionSets = PlanStateManager.autoQASet.getOptionSet(qaMessage.message.optionsId)
            if (optionSets != null) {
                // Holders are rebound with new messages, so the old widgets are cleared first.
                // Without this, options from earlier binds would pile up in the container.
                optionsContainer.removeAllViews()
                // withIndex supplies the zero-based position that is logged. For example, tapping
                // the third option logs index 2.
                optionSets.options.withIndex().forEach { option ->
                    val content = itemView.context
                    val style = PlanStateManager.getLayoutForOption(option.value.style)
                    optionsContainer.addView(OptionWidget(content, style).apply {
                        // The other options are locked before the event is logged and dispatched.
                        // A later tap on another option in this bubble is then ignored.
                        onClick =
                            {
                                setOptionsSelectable(false)
                                EventTracker.instance.logEvent(qaMessage.message.id, optionSets.id, option.index)
                                PlanStateManager.dispatchOption(option.value)
                            }
                        setText(option.value.desc)
                    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        leftMargin = itemView.context.dpToPx(6)
                        rightMargin = itemView.context.dpToPx(6)
                    })
                }
            }
        } else
            optionsContainer.visibility = View.GONE
    }

    /**
     * Skips any child that is not an OptionWidget. It only changes canSelected, so isSelected on
     * the tapped widget stays true.
     */
    private fun setOptionsSelectable(canSelected: Boolean) =
        optionsContainer.forEach {
            if (it is OptionWidget)
                it.canSelected = canSelected
        }
}
