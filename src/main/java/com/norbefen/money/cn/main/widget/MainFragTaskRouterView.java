/*
 * Home-page task row that shows one GetTaskDailyDivItem, or four plain strings, as a name, a
 * description, a target title and either a progress text or a live countdown. Child views are
 * found once through findCachedView and reused, and MainFragTaskRouterGroup.formatter supplies
 * most of the texts. The countdown view is set up in the constructor, started by setInfo when the
 * countdown branch is taken, and read back by getCountText. When it finishes it calls the optional
 * onReload callback. The description view switches between a text background and a block
 * background depending on whether a message is shown.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem;
import com.norbefen.money.cn.rain.ui.CountDownTextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.UiHelper;
import kotlin.Unit;

/**
 * 首页任务路由View
 */
public final class MainFragTaskRouterView extends LinearLayout {

    /**
     * Lazy map from view id to the child found for it; created on the first findCachedView call.
     */
    private HashMap chat;

    /**
     * The last non-null item given to setInfo(item); a null item leaves it unchanged.
     */
    private GetTaskDailyDivItem mInfo;

    /**
     * Optional callback run when the countdown finishes; it is skipped when null.
     */
    private Function0<Unit> onReload;

    public final GetTaskDailyDivItem getMInfo() {
        return this.mInfo;
    }

    public final void setMInfo(GetTaskDailyDivItem getTaskDailyDivItem) {
        this.mInfo = getTaskDailyDivItem;
    }

    public final Function0<Unit> getOnReload() {
        return this.onReload;
    }

    public final void setOnReload(Function0<Unit> function0) {
        this.onReload = function0;
    }

    /**
     * Reads the time left from the countdown view and multiplies it by 1000 before formatting, so
     * 90 becomes 90000 for formatTime. With no countdown view, cd stays 0 and str stays null, so
     * the decoded fallback is returned instead.
     */
    public final String getCountText() {
        int cd;

        CountDownTextView countDownTextView = (CountDownTextView) findCachedView(R.id.target_cd);
        if (countDownTextView != null) {
            cd = countDownTextView.getTimeLeft();
        } else {
            cd = 0;
        }

        String str = null;

        CountDownTextView countDownTextView2 = (CountDownTextView) findCachedView(R.id.target_cd);
        if (countDownTextView2 != null) {
            str = countDownTextView2.formatTime(cd * 1000L);
        }

        if(str==null){
            str = StringDecryptor.decode("");
        }

        return str;
    }

    public final void setInfo(GetTaskDailyDivItem getTaskDailyDivItem) {
        // A null item is ignored: the views and mInfo keep their previous content.
        if (getTaskDailyDivItem == null) {
            return;
        }

        TextView textView = (TextView) findCachedView(R.id.task_do_des);
        if (textView != null) {
            // The text background is restored first because resetTaskDesc, in the later branches,
            // switches the description to the block background.
            textView.setBackgroundResource(R.drawable.main_frag_router_task_txt);
        }
        this.mInfo = getTaskDailyDivItem;
        TextView textView2 = (TextView) findCachedView(R.id.task_name);
        if (textView2 != null) {
            textView2.setText(MainFragTaskRouterGroup.formatter.getTitle(getTaskDailyDivItem));
        }

        // Branch for one specific task key, which shows the remaining amount instead of a
        // countdown.
        if (Preconditions2.areEqual(getTaskDailyDivItem.getTaskKey(), StringDecryptor.decode(""))) {
            CountDownTextView countDownTextView = (CountDownTextView) findCachedView(R.id.target_cd);
            if (countDownTextView != null) {
                ViewKt.setVisible(countDownTextView,false);
            }

            TextView target_txt = (TextView) findCachedView(R.id.target_txt);
            if (target_txt != null) {
                ViewKt.setVisible(target_txt, true);
            }

            // The remaining amount is not negative here: target 5 and current 3 show 2, with the
            // message and the target title. Current 6 gives -1 and falls through to the finished
            // state.
            if (getTaskDailyDivItem.getProgress().getTarget() - getTaskDailyDivItem.getProgress().getCurrent() >= 0) {
                TextView target_txt2 = (TextView) findCachedView(R.id.target_txt);
                if (target_txt2 != null) {
                    String formatFloat = UiHelper.formatFloat(getTaskDailyDivItem.getProgress().getTarget() - getTaskDailyDivItem.getProgress().getCurrent());
                    target_txt2.setText(formatFloat);
                }
                TextView task_do_des = (TextView) findCachedView(R.id.task_do_des);
                if (task_do_des != null) {
                    String message = MainFragTaskRouterGroup.formatter.getMessage(getTaskDailyDivItem);
                    task_do_des.setText(message);
                }
                TextView target_title = (TextView) findCachedView(R.id.target_title);
                if (target_title != null) {
                    String taskRouterProgressTitle = MainFragTaskRouterGroup.formatter.getTargetTitle(getTaskDailyDivItem);
                    target_title.setText(taskRouterProgressTitle);
                }
            } else {
                // The goal is passed, so the description is cleared to the block background and
                // the target title shows the today-finished hint.
                TextView target_txt3 = (TextView) findCachedView(R.id.target_txt);
                if (target_txt3 != null) {
                    String taskRouterProgressTitle = StringDecryptor.decode("");
                    target_txt3.setText((CharSequence) taskRouterProgressTitle);
                }
                resetTaskDesc();
                TextView target_title2 = (TextView) findCachedView(R.id.target_title);
                if (target_title2 != null) {
                    String todayTaskFinishHint = UiHelper.getStringOrNull(R.string.frag_task_today_finish, new Object[0]);
                    target_title2.setText((CharSequence) todayTaskFinishHint);
                }
            }
        } else if (!Preconditions2.areEqual(getTaskDailyDivItem.getTaskKey(), StringDecryptor.decode(""))
                || getTaskDailyDivItem.isFullyAwarded() || getTaskDailyDivItem.getCountdown() <= 0) {
            // Static progress state: the countdown is hidden and the progress text comes from
            // formatter.getProgressText.
            CountDownTextView target_cd = (CountDownTextView) findCachedView(R.id.target_cd);
            if (target_cd != null) {
                ViewKt.setVisible(target_cd,false);
            }

            TextView target_txt4 = (TextView) findCachedView(R.id.target_txt);
            if (target_txt4 != null) {
                ViewKt.setVisible(target_txt4, true);
            }

            TextView task_do_des2 = (TextView) findCachedView(R.id.task_do_des);
            if (task_do_des2 != null) {
                String message = MainFragTaskRouterGroup.formatter.getMessage(getTaskDailyDivItem);
                task_do_des2.setText(message);
            }
            TextView target_txt5 = (TextView) findCachedView(R.id.target_txt);
            if (target_txt5 != null) {
                String taskRouterProgressTitle = MainFragTaskRouterGroup.formatter.getProgressText(getTaskDailyDivItem);
                target_txt5.setText(taskRouterProgressTitle);
            }
            TextView target_title3 = (TextView) findCachedView(R.id.target_title);
            if (target_title3 != null) {
                String message2 = MainFragTaskRouterGroup.formatter.getTargetTitle(getTaskDailyDivItem);
                target_title3.setText(message2);
            }
        } else {
            // Countdown state: the countdown replaces the progress text, the description is
            // cleared, and the timer starts from the item's getCountdown value.
            CountDownTextView target_cd2 = (CountDownTextView) findCachedView(R.id.target_cd);
            if (target_cd2 != null) {
                ViewKt.setVisible(target_cd2,true);
            }

            TextView target_txt6 = (TextView) findCachedView(R.id.target_txt);
            if (target_txt6 != null) {
                ViewKt.setVisible(target_txt6,false);
            }

            resetTaskDesc();
            CountDownTextView countDownTextView2 = (CountDownTextView) findCachedView(R.id.target_cd);
            if (countDownTextView2 != null) {
                countDownTextView2.startCountDownSeconds(getTaskDailyDivItem.getCountdown());
            }

            CountDownTextView target_cd3 = (CountDownTextView) findCachedView(R.id.target_cd);
            if (target_cd3 != null) {
                // The listener reads onReload when the countdown ends, not when the listener is
                // set, so a callback assigned after setInfo still runs.
                target_cd3.setFinishListener(new CountDownTextView.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        Function0<Unit> onReload = MainFragTaskRouterView.this.getOnReload();
                        if (onReload != null) {
                            onReload.invoke();
                        }
                    }
                });
            }
            TextView target_title4 = (TextView) findCachedView(R.id.target_title);
            if (target_title4 != null) {
                String taskRouterProgressTitle = MainFragTaskRouterGroup.formatter.getTargetTitle(getTaskDailyDivItem);
                target_title4.setText(taskRouterProgressTitle);
            }
        }
    }

    /**
     * Fills the row from plain strings without using the formatter or the countdown, and leaves
     * the visibility of the countdown and progress views as it is. A msg equal to the decoded
     * marker clears the description. Any other msg is written as text, but the background is left
     * unchanged, so after a resetTaskDesc it stays on the block drawable.
     */
    public final void setInfo(String name, String msg, String targetTxt, String progress) {
        TextView task_name = (TextView) findCachedView(R.id.task_name);
        if (task_name != null) {
            task_name.setText(name);
        }

        if (Preconditions2.areEqual(msg, StringDecryptor.decode(""))) {
            resetTaskDesc();
        } else {
            TextView task_do_des = (TextView) findCachedView(R.id.task_do_des);
            if (task_do_des != null) {
                task_do_des.setText(msg);
            }
        }
        TextView target_title = (TextView) findCachedView(R.id.target_title);
        if (target_title != null) {
            target_title.setText(targetTxt);
        }
        TextView target_txt = (TextView) findCachedView(R.id.target_txt);
        if (target_txt != null) {
            target_txt.setText(progress);
        }
    }

    /**
     * Empties the description and switches its background to the block drawable; only
     * setInfo(item) switches it back to the text background.
     */
    private final void resetTaskDesc() {
        TextView task_do_des = (TextView) findCachedView(R.id.task_do_des);
        if (task_do_des != null) {
            task_do_des.setText((CharSequence) "");
        }
        TextView task_do_des3 = (TextView) findCachedView(R.id.task_do_des);
        if (task_do_des3 != null) {
            task_do_des3.setBackgroundResource(R.drawable.main_frag_router_task_block);
        }
    }

    /**
     * Checks chat first, then falls back to findViewById and stores the result. A null result is
     * stored too, but it reads back as a miss, so a missing view is searched again on every call.
     */
    public View findCachedView(int id) {
        if (chat == null) {
            chat = new HashMap();
        }
        View view = (View) chat.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            chat.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Bridge for default arguments: bit 4 of mask means the style argument was left out, so i is
     * replaced by 0. For example, mask 4 with i 7 gives defStyleAttr 0.
     */
    public MainFragTaskRouterView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public MainFragTaskRouterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MainFragTaskRouterView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));

        // Inflates the row layout into this view, then stacks its children vertically.
        View.inflate(context, R.layout.view_main_frag_task_router_item, this);
        setOrientation(VERTICAL);
        // The countdown is set up only once, here; setInfo only toggles it, starts it and attaches
        // a listener, and getCountText reads it.
        CountDownTextView target_cd = (CountDownTextView) findCachedView(R.id.target_cd);
        if (target_cd != null) {
            target_cd.setBaseText("");
            target_cd.setFormat("", StringDecryptor.decode(""));
            target_cd.setBlocked(false);
            target_cd.setShowUnit(false);
            target_cd.setCustomFormat(true);
            target_cd.setForceEnableMMSS(true);
            target_cd.setTimeFormatMMSS(StringDecryptor.decode(""));
        }

    }
}
