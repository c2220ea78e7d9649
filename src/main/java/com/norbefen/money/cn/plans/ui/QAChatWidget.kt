/*
 * Shows a question-and-answer chat inside a ConstraintLayout, using a chatkit message list whose
 * adapter is built once when any constructor runs. Incoming and outgoing text bubbles and a date
 * row are registered with MessageHolders, and images come either from bundled icon resources or
 * from loading a url. sendMessage seeds the list with one message. Each option the user taps
 * arrives through onMessageOption, which either appends the user's choice with its scripted reply
 * from PlanStateManager or resets the neck plan and calls doFinish. Messages whose sender id
 * equals currentUserId get their avatar from userInfo.
 */
package com.norbefen.money.cn.plans.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.telemetry.ChatIconRegistry
import app.telemetry.EventTracker
import app.shared.core.util.ImageLoader
import app.telemetry.MessageOptionCallback
import app.telemetry.PlanStateManager
import app.telemetry.StringDecryptor
import app.shared.core.util.TextHolderPayload
import app.telemetry.loadImage
import com.norbefen.money.cn.R
import com.norbefen.money.cn.plans.bean.MessageOption
import com.norbefen.money.cn.plans.bean.PlansMessage
import com.norbefen.money.cn.plans.bean.QAMessage
import com.norbefen.money.cn.plans.bean.QAUser
import com.norbefen.money.cn.plans.chat.HealthyPlansIncomingTextMessageViewHolder
import com.norbefen.money.cn.plans.chat.HealthyPlansOutcomingTextMessageViewHolder
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter

class QAChatWidget : ConstraintLayout, MessageOptionCallback {
    /**
     * Created in setupMessageList during construction, so every public method can assume it is
     * set.
     */
    private lateinit var messagesAdapter: MessagesListAdapter<QAMessage>
    private val messages: MutableList<QAMessage> = ArrayList()

    interface UserInfo {
        val avatar: String
    }

    /**
     * Read only when a user is built for currentUserId. Set it before messages arrive, or the
     * fallback avatar string is used instead.
     */
    var userInfo: UserInfo? = null

    /**
     * Created lazily by findCachedViewById and holds findViewById results keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var imageLoader: ImageLoader

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * The layout must be inflated into this view first, because setupMessageList looks up
     * R.id.messageList and the cast to MessagesList would throw if that view were not present.
     */
    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_qa_chat_list, this)

        setupMessageList()
    }

    private fun setupMessageList() {
        val messagesDelegate = MessageHolders()
                .caz(
                        HealthyPlansIncomingTextMessageViewHolder::class.java,
                        R.layout.view_plans_chat_text_incoming,
                        TextHolderPayload()
                )
                .cay(
                        HealthyPlansOutcomingTextMessageViewHolder::class.java,
                        R.layout.view_plans_chat_text_outcoming,
                        TextHolderPayload()
                )
                .caz(R.layout.view_plans_chat_date_layout)

        // Known icon keys use bundled drawables, anything else is loaded as an image url
        imageLoader = ImageLoader { imageView, url, _ ->
            if (url in ChatIconRegistry.INSTANCE.getIconResIds().keys) {
                val resId = ChatIconRegistry.INSTANCE.getIconResIds()[url]
                resId?.let {
                    imageView.setImageResource(it)
                }
            } else {
                imageView?.let {
                    it.loadImage(url)
                }
            }
        }
        // currentUserId is given to the adapter as the local sender id, the same id that
        // createUser and onMessageOption use for the user's own messages.
        messagesAdapter = MessagesListAdapter(currentUserId, messagesDelegate, imageLoader)
        (findCachedViewById(R.id.messageList) as MessagesList).setAdapter(messagesAdapter, false)
    }

    /**
     * Nothing leaves the device here. The adapter's cay is called, then the one message built from
     * id and message is handed to caz. The sender counts as the current user only when id equals
     * currentUserId.
     */
    fun sendMessage(id: String, message: PlansMessage) {
        messagesAdapter.cay()
        messages.clear()
        val chatMessage = QAMessage(id, createUser(id), message)
        messagesAdapter.caz(mutableListOf(chatMessage), false)
    }

    /**
     * Invoked at the end of the plan-reset branch of onMessageOption. The default does nothing, so
     * the host must assign it to react.
     */
    var doFinish: () -> Unit = {}

    override fun onMessageOption(option: MessageOption) {
        when (option.action) {
            // Answer branch: the option's desc becomes an outgoing bubble, and the reply is looked
            // up by the id stored in option.extra. If autoQASet has no message for that id, the
            // method returns before anything is added, so the user's choice is not shown either.
            StringDecryptor.decode("") -> {
                val qaId = option.extra.getAsJsonPrimitive(StringDecryptor.decode("")).getAsString()
                val senderMessage = PlansMessage(StringDecryptor.decode(""), option.desc, "")
                senderMessage.setFromSender(true)
                val userInputMessage = QAMessage(currentUserId, createUser(currentUserId), senderMessage)
                val replyPlansMessage = PlanStateManager.autoQASet.getMessage(qaId) ?: return
                // Both messages go to the adapter in one call, so the user's choice and the bot
                // reply appear together.
                messagesAdapter.caz(mutableListOf(userInputMessage, QAMessage(
                        botUserId,
                        createUser(botUserId),
                        replyPlansMessage
                )), false)
            }
            // Plan branch: the boolean in option.extra is passed to resetNeckPlan, an event is
            // logged only when it is true, and doFinish runs in either case.
            StringDecryptor.decode("") -> {
                val hasSide = option.extra.getAsJsonPrimitive(StringDecryptor.decode("")).getAsBoolean()
                PlanStateManager.resetNeckPlan(hasSide)
                if (hasSide) {
                    EventTracker.instance.logEvent(StringDecryptor.decode(""), false)
                }
                doFinish.invoke()
            }
        }
    }

    /**
     * Only the current user gets the avatar from userInfo. Every other id, including botUserId,
     * gets fixed name and avatar strings.
     */
    private fun createUser(txt: String): QAUser =
            if (txt == currentUserId) QAUser(txt, StringDecryptor.decode(""), getUserAvatar())
            else QAUser(txt, StringDecryptor.decode(""), StringDecryptor.decode(""))

    private fun getUserAvatar(): String {
        return userInfo?.avatar ?: StringDecryptor.decode("")
    }

    /**
     * A lookup that returns null is cached as null and is retried on the next call, since only a
     * non-null cached view skips findViewById.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        @JvmField
        val currentUserId = StringDecryptor.decode("")
        @JvmField
        val botUserId = StringDecryptor.decode("")

        val knownKeys = setOf(
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
        )
    }
}
