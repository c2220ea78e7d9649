/*
 * Lock-screen variant of the walk-step view that gives the base class its own layout plus the step
 * action button, step count and progress views, and returns null for the goal text, info, share,
 * bubble, target and sync entry views. The constructor tunes the breathing animation and applies
 * the default step action. setStepAction then restyles the action button by the kind of action: it
 * stores the action as the button's tag, sets the enabled state, background, description and
 * label, hides the ad icon in every recognised case, and starts or stops the breathing animation.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.utils.ABTest;
import com.norbefen.money.cn.widget.BreatheAnimView;
import com.norbefen.money.cn.widget.NumberAnimTextView;
import com.norbefen.money.cn.widget.WalkProgressView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.DefaultMarker;
import app.telemetry.DefaultStepAction;
import app.telemetry.Logger8;
import app.telemetry.NullStepAction;
import app.telemetry.PlaceholderStepAction;
import app.telemetry.Preconditions2;
import app.telemetry.PrizeStepAction;
import app.telemetry.RewardDialogData;
import app.telemetry.StepAction;
import app.telemetry.StringDecryptor;

public final class LockScreenWalkStepView extends WalkStepBaseView {

    private HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        return R.layout.view_lock_screen_step_view;
    }

    @Override
    public View getStepActionLayout() {
        // The action button; the same ll_step_action view that setStepAction tags and restyles.
        return (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
    }

    @Override
    public NumberAnimTextView getStepCountTextView() {
        return (NumberAnimTextView) _$_findCachedViewById(R.id.tv_steps_count);
    }

    @Override
    public TextView getStepGoalTextView() {
        return null;
    }

    @Override
    public WalkStepInfoView getStepInfoView() {
        return null;
    }

    @Override
    public WalkProgressView getStepProgressView() {
        return (WalkProgressView) _$_findCachedViewById(R.id.step_view_progress);
    }

    @Override
    public MainShareView getStepShareView() {
        return null;
    }

    @Override
    public MainDailyShareBubbleView getStepShareBubbleView() {
        return null;
    }

    @Override
    public View getStepTargetView() {
        return null;
    }

    @Override
    public View getWXSyncEntryView() {
        return null;
    }

    @Override
    public boolean useFixedGoal() {
        return ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn();
    }

    @Override
    public void hideStepPanel() {
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Returns the cached view on a hit; a cached null is a miss, so absent ids are searched
        // again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Searches this view's own children, so the cache stays valid for the life of the view and
        // is never cleared.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public LockScreenWalkStepView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes defStyleAttr 0 while keeping the attribute set.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    // Bit 4 in mask selects the default style attribute.
    public LockScreenWalkStepView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 of the mask is checked; any other bits are ignored.
        this(context, attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LockScreenWalkStepView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Every lookup here tolerates a missing view, so construction goes on if anim_view is
        // absent.
        BreatheAnimView breatheAnimView = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
        if (breatheAnimView != null) {
            // Of the eleven values only the second, 0.8, differs from 1.0.
            breatheAnimView.setAnimValues(1.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
        }
        BreatheAnimView breatheAnimView2 = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
        if (breatheAnimView2 != null) {
            breatheAnimView2.setDuration(3500);
        }
        // Routed through the overridden setStepAction, so the button is styled before any caller
        // sets an action.
        setStepAction((StepAction) DefaultStepAction.DEFAULT);
    }

    @Override
    public void setStepAction(StepAction stepAction) {
        Preconditions2.checkNotNullParameter(stepAction, StringDecryptor.decode(""));
        // Every call is logged with the action before any view changes.
        Logger8.log(StringDecryptor.decode("") + stepAction, new Object[0]);
        // The tag keeps the current action on the button view so it can be read back from there;
        // it is set even for action types that no branch below handles.
        LinearLayout stepActionLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
        if (stepActionLayout != null) {
            stepActionLayout.setTag(stepAction);
        }
        // The instanceof checks run in this order and only the first match is applied; an action
        // of any other type changes nothing but the tag.
        if (stepAction instanceof PrizeStepAction) {
            // Clickable but with the disabled-look background, a visible reward description, the
            // not-available label and the animation stopped.
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout != null) {
                linearLayout.setEnabled(true);
            }
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout2 != null) {
                linearLayout2.setBackgroundResource(R.drawable.bg_step_view_action_disable);
            }
            TextView textView = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
            if (textView != null) {
                ViewKt.setVisible(textView, true);
            }
            PrizeStepAction prizeStepAction = (PrizeStepAction) stepAction;
            // The code compared against a fixed string chooses between the coin text and the
            // fragment text; both are formatted with amount first, then level.
            if (Preconditions2.areEqual((Object) prizeStepAction.getCode(), (Object) StringDecryptor.decode(""))) {
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
                if (textView2 != null) {
                    textView2.setText(getContext().getString(R.string.x_step_can_reward_x_coin, new Object[]{Integer.valueOf(prizeStepAction.getAmount()), Integer.valueOf(prizeStepAction.getLevel())}));
                }
            } else {
                TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
                if (textView3 != null) {
                    textView3.setText(getContext().getString(R.string.x_step_can_reward_x_fragment, new Object[]{Integer.valueOf(prizeStepAction.getAmount()), Integer.valueOf(prizeStepAction.getLevel())}));
                }
            }
            TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_action_text);
            if (textView4 != null) {
                textView4.setText(getContext().getString(R.string.str_walk_step_not_available));
            }
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_ad_icon);
            if (imageView != null) {
                ViewKt.setVisible(imageView, false);
            }
            BreatheAnimView breatheAnimView = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
            if (breatheAnimView != null) {
                breatheAnimView.stopAnimation();
            }
        } else if (stepAction instanceof RewardDialogData) {
            // Enabled with the active background and the description shown, with the breathing
            // animation running.
            LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout3 != null) {
                linearLayout3.setEnabled(true);
            }
            LinearLayout linearLayout4 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout4 != null) {
                linearLayout4.setBackgroundResource(R.drawable.bg_step_view_action);
            }
            // The description is shown here and in the prize branch only; the other four branches
            // hide it.
            TextView textView5 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
            if (textView5 != null) {
                ViewKt.setVisible(textView5, true);
            }
            TextView textView6 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
            if (textView6 != null) {
                RewardDialogData rewardDialogData = (RewardDialogData) stepAction;
                // A null button text falls back to collect_x_step_reward formatted with the
                // action's id; any non-null text, even empty, is used as it is.
                String buttonText = rewardDialogData.getButtonText();
                if (buttonText == null) {
                    buttonText = getContext().getString(R.string.collect_x_step_reward, new Object[]{Integer.valueOf(rewardDialogData.getId())});
                }
                textView6.setText(buttonText);
            }
            RewardDialogData rewardDialogData2 = (RewardDialogData) stepAction;
            // The content compared against a fixed string picks dialog_shortage_reward or its
            // fragment variant; either is formatted with the reward amount.
            if (Preconditions2.areEqual((Object) rewardDialogData2.getContent(), (Object) StringDecryptor.decode(""))) {
                TextView textView7 = (TextView) _$_findCachedViewById(R.id.tv_action_text);
                if (textView7 != null) {
                    textView7.setText(getContext().getString(R.string.dialog_shortage_reward, new Object[]{Integer.valueOf(rewardDialogData2.getRewardAmount())}));
                }
            } else {
                TextView textView8 = (TextView) _$_findCachedViewById(R.id.tv_action_text);
                if (textView8 != null) {
                    textView8.setText(getContext().getString(R.string.dialog_shortage_reward_fragment, new Object[]{Integer.valueOf(rewardDialogData2.getRewardAmount())}));
                }
            }
            ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.iv_ad_icon);
            if (imageView2 != null) {
                ViewKt.setVisible(imageView2, false);
            }
            BreatheAnimView breatheAnimView2 = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
            if (breatheAnimView2 != null) {
                breatheAnimView2.startAnimation();
            }
        } else if (stepAction instanceof DefaultMarker) {
            // Clickable but styled as disabled, with no description and the come_back_tomorrow
            // label; the animation stops.
            LinearLayout linearLayout5 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout5 != null) {
                linearLayout5.setEnabled(true);
            }
            LinearLayout linearLayout6 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout6 != null) {
                linearLayout6.setBackgroundResource(R.drawable.bg_step_view_action_disable);
            }
            TextView textView9 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
            if (textView9 != null) {
                ViewKt.setVisible(textView9, false);
            }
            TextView textView10 = (TextView) _$_findCachedViewById(R.id.tv_action_text);
            if (textView10 != null) {
                textView10.setText(getContext().getString(R.string.come_back_tomorrow));
            }
            ImageView imageView3 = (ImageView) _$_findCachedViewById(R.id.iv_ad_icon);
            if (imageView3 != null) {
                ViewKt.setVisible(imageView3, false);
            }
            BreatheAnimView breatheAnimView3 = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
            if (breatheAnimView3 != null) {
                breatheAnimView3.stopAnimation();
            }
        } else if (stepAction instanceof DefaultStepAction) {
            // Enabled with the active background, no description and the step_benefit_idle label.
            LinearLayout linearLayout7 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout7 != null) {
                linearLayout7.setEnabled(true);
            }
            LinearLayout linearLayout8 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout8 != null) {
                linearLayout8.setBackgroundResource(R.drawable.bg_step_view_action);
            }
            TextView textView11 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
            if (textView11 != null) {
                ViewKt.setVisible(textView11, false);
            }
            TextView textView12 = (TextView) _$_findCachedViewById(R.id.tv_action_text);
            if (textView12 != null) {
                textView12.setText(getContext().getString(R.string.step_benefit_idle));
            }
            ImageView imageView4 = (ImageView) _$_findCachedViewById(R.id.iv_ad_icon);
            if (imageView4 != null) {
                ViewKt.setVisible(imageView4, false);
            }
            // Started here and in the reward branch only; every other branch stops it.
            BreatheAnimView breatheAnimView4 = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
            if (breatheAnimView4 != null) {
                breatheAnimView4.startAnimation();
            }
        } else if (stepAction instanceof NullStepAction) {
            // The only branch that disables the button; it shares the idle label with the branch
            // above but stops the animation and uses the disabled background.
            LinearLayout linearLayout9 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout9 != null) {
                linearLayout9.setEnabled(false);
            }
            LinearLayout linearLayout10 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout10 != null) {
                linearLayout10.setBackgroundResource(R.drawable.bg_step_view_action_disable);
            }
            TextView textView13 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
            if (textView13 != null) {
                ViewKt.setVisible(textView13, false);
            }
            TextView textView14 = (TextView) _$_findCachedViewById(R.id.tv_action_text);
            if (textView14 != null) {
                textView14.setText(getContext().getString(R.string.step_benefit_idle));
            }
            ImageView imageView5 = (ImageView) _$_findCachedViewById(R.id.iv_ad_icon);
            if (imageView5 != null) {
                ViewKt.setVisible(imageView5, false);
            }
            BreatheAnimView breatheAnimView5 = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
            if (breatheAnimView5 != null) {
                breatheAnimView5.stopAnimation();
            }
        } else if (stepAction instanceof PlaceholderStepAction) {
            // Enabled with the active background and the step_benefit_punch label, but no
            // description is shown and the animation stays stopped.
            LinearLayout linearLayout11 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout11 != null) {
                linearLayout11.setEnabled(true);
            }
            LinearLayout linearLayout12 = (LinearLayout) _$_findCachedViewById(R.id.ll_step_action);
            if (linearLayout12 != null) {
                linearLayout12.setBackgroundResource(R.drawable.bg_step_view_action);
            }
            TextView textView15 = (TextView) _$_findCachedViewById(R.id.tv_step_action_des);
            if (textView15 != null) {
                ViewKt.setVisible(textView15, false);
            }
            TextView textView16 = (TextView) _$_findCachedViewById(R.id.tv_action_text);
            if (textView16 != null) {
                textView16.setText(getContext().getString(R.string.step_benefit_punch));
            }
            ImageView imageView6 = (ImageView) _$_findCachedViewById(R.id.iv_ad_icon);
            if (imageView6 != null) {
                ViewKt.setVisible(imageView6, false);
            }
            BreatheAnimView breatheAnimView6 = (BreatheAnimView) _$_findCachedViewById(R.id.anim_view);
            if (breatheAnimView6 != null) {
                breatheAnimView6.stopAnimation();
            }
        }
    }
}
