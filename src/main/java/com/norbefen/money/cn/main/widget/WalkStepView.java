/*
 * Binds a step-counter panel layout to the abstract accessors of WalkStepBaseView and renders a
 * StepAction into its action button area. Each getter finds its child through getCachedView, which
 * keeps findViewById results in a lazily created HashMap keyed by view id. setStepAction looks at
 * the runtime type of the action and sets the button's enabled state, background, description
 * line, label text, ad icon visibility and breathing animation together. The constructors set up
 * the breathing animation and then apply DefaultStepAction.DEFAULT, so a newly built view starts
 * in the idle state.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.BreatheAnimView;
import com.norbefen.money.cn.widget.NumberAnimTextView;
import com.norbefen.money.cn.widget.WalkProgressView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.DefaultMarker;
import app.telemetry.DefaultStepAction;
import app.telemetry.NullStepAction;
import app.telemetry.Preconditions2;
import app.telemetry.PrizeStepAction;
import app.telemetry.RewardDialogData;
import app.telemetry.StepAction;
import app.telemetry.StringDecryptor;

public final class WalkStepView extends WalkStepBaseView {
   /**
    * Maps view id to the View found for it, or to null when none was found. It has no initializer
    * and is created on first use in getCachedView, so lookups made while the constructor runs
    * still work.
    */
   private HashMap viewCache58;

   @Override
   public NumberAnimTextView getStepCountTextView() {
      View view = this.getCachedView(R.id.tv_steps_count);
      return (NumberAnimTextView)view;
   }

   @Override
   public WalkProgressView getStepProgressView() {
      View view = this.getCachedView(R.id.step_view_progress);
      return (WalkProgressView)view;
   }

   @Override
   public TextView getStepGoalTextView() {
      // This layout supplies no goal text view, so callers always receive null and must handle it.
      return (TextView)null;
   }

   @Override
   public WalkStepInfoView getStepInfoView() {
      View view = this.getCachedView(R.id.step_info_view);
      return (WalkStepInfoView)view;
   }

   @Override
   public MainShareView getStepShareView() {
      View view = this.getCachedView(R.id.share_view);
      return (MainShareView)view;
   }

   @Override
   public MainDailyShareBubbleView getStepShareBubbleView() {
      View view = this.getCachedView(R.id.main_bubble_view);
      return (MainDailyShareBubbleView)view;
   }

   @Override
   public View getWXSyncEntryView() {
      View view = this.getCachedView(R.id.sync_wx_steps);
      return (LinearLayout)view;
   }

   @Override
   public View getStepActionLayout() {
      View view = this.getCachedView(R.id.ll_step_action);
      return (LinearLayout)view;
   }

   @Override
   public View getStepTargetView() {
      // As with the goal text view, this variant has no target view and always returns null.
      return (View)null;
   }

   /**
    * Hiding the panel is deliberately a no-op for this layout.
    */
   @Override
   public void hideStepPanel() {
   }

   @Override
   public void setStepAction(StepAction action) {
      // A null action is rejected before any view is touched. The message argument is whatever
      // StringDecryptor returns.
      Preconditions2.checkNotNull(action, StringDecryptor.decode(""));
      LinearLayout actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
      if (actionLayout != null) {
         // The tag is set before the type dispatch. An action whose type matches no branch below
         // is still stored, but the visuals keep whatever the previous call set.
         actionLayout.setTag(action);
      }

      ImageView adIcon;
      TextView textView;
      StepAction stepAction;
      // Branches are tested in this order, so an action that is an instance of several of these
      // types takes the first match. Prize state: the button is disabled with the disabled
      // background, and the description line is shown.
      if (action instanceof PrizeStepAction) {
         LinearLayout enabledLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
         if (enabledLayout != null) {
            enabledLayout.setEnabled(false);
         }

         actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
         if (actionLayout != null) {
            actionLayout.setBackgroundResource(R.drawable.bg_step_view_action_disable);
         }

         TextView labelView = (TextView)this.getCachedView(R.id.tv_step_action_des);
         if (labelView != null) {
            labelView.setVisibility(0);
         }

         stepAction = action;
         PrizeStepAction prizeAction = (PrizeStepAction)stepAction;
         // The prize code is compared with a decoded constant. A match picks the coin wording and
         // anything else picks the fragment wording. Both strings are formatted with amount first
         // and level second.
         if (Preconditions2.areEqual(prizeAction.getCode(), StringDecryptor.decode(""))) {
            textView = (TextView)this.getCachedView(R.id.tv_step_action_des);
            if (textView != null) {
               textView.setText((CharSequence)this.getContext().getString(R.string.x_step_can_reward_x_coin, new Object[]{prizeAction.getAmount(), prizeAction.getLevel()}));
            }
         } else {
            textView = (TextView)this.getCachedView(R.id.tv_step_action_des);
            if (textView != null) {
               textView.setText((CharSequence)this.getContext().getString(R.string.x_step_can_reward_x_fragment, new Object[]{prizeAction.getAmount(), prizeAction.getLevel()}));
            }
         }

         // The label says the step action is not available, and the ad icon is then hidden and the
         // animation stopped.
         labelView = (TextView)this.getCachedView(R.id.tv_action_text);
         if (labelView != null) {
            labelView.setText((CharSequence)this.getContext().getString(R.string.str_walk_step_not_available));
         }

         adIcon = (ImageView)this.getCachedView(R.id.iv_ad_icon);
         if (adIcon != null) {
            adIcon.setVisibility(8);
         }

         BreatheAnimView animView = (BreatheAnimView)this.getCachedView(R.id.anim_view);
         if (animView != null) {
            animView.endAnimation();
         }
      } else if (action instanceof RewardDialogData) {
         actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
         if (actionLayout != null) {
            actionLayout.setEnabled(true);
         }

         actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
         if (actionLayout != null) {
            actionLayout.setBackgroundResource(R.drawable.bg_step_view_action);
         }

         TextView descView = (TextView)this.getCachedView(R.id.tv_step_action_des);
         if (descView != null) {
            descView.setVisibility(0);
         }

         textView = (TextView)this.getCachedView(R.id.tv_step_action_des);
         if (textView != null) {
            stepAction = action;
            RewardDialogData reward = (RewardDialogData)stepAction;
            String buttonText = reward.getButtonText();
            // When the data carries no button text, the description falls back to the collect
            // string formatted with the reward id.
            if (buttonText == null) {
               buttonText = this.getContext().getString(R.string.collect_x_step_reward, new Object[]{reward.getId()});
            }

            textView.setText((CharSequence)buttonText);
         }

         stepAction = action;
         RewardDialogData rewardData = (RewardDialogData)stepAction;
         // Content equal to the decoded constant selects the plain shortage-reward text, otherwise
         // the fragment variant. Both are formatted with the reward amount.
         if (Preconditions2.areEqual(rewardData.getContent(), StringDecryptor.decode(""))) {
            textView = (TextView)this.getCachedView(R.id.tv_action_text);
            if (textView != null) {
               textView.setText((CharSequence)this.getContext().getString(R.string.dialog_shortage_reward, new Object[]{rewardData.getRewardAmount()}));
            }
         } else {
            textView = (TextView)this.getCachedView(R.id.tv_action_text);
            if (textView != null) {
               textView.setText((CharSequence)this.getContext().getString(R.string.dialog_shortage_reward_fragment, new Object[]{rewardData.getRewardAmount()}));
            }
         }

         adIcon = (ImageView)this.getCachedView(R.id.iv_ad_icon);
         if (adIcon != null) {
            // The ad icon is visible only when the reward can be received, with 0 being
            // View.VISIBLE and 8 View.GONE.
            adIcon.setVisibility(rewardData.isCanReceive() ? 0 : 8);
         }

         // Unlike the prize and null states, a reward keeps the breathing animation running to
         // draw attention to the enabled button.
         BreatheAnimView animView = (BreatheAnimView)this.getCachedView(R.id.anim_view);
         if (animView != null) {
            animView.startAnimation();
         }
      } else {
         BreatheAnimView animView;
         // Marker state: the button stays enabled but uses the disabled background. The
         // description is hidden and the label asks the user to come back tomorrow.
         if (action instanceof DefaultMarker) {
            actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
            if (actionLayout != null) {
               actionLayout.setEnabled(true);
            }

            LinearLayout backgroundLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
            if (backgroundLayout != null) {
               backgroundLayout.setBackgroundResource(R.drawable.bg_step_view_action_disable);
            }

            TextView descView = (TextView)this.getCachedView(R.id.tv_step_action_des);
            if (descView != null) {
               descView.setVisibility(8);
            }

            textView = (TextView)this.getCachedView(R.id.tv_action_text);
            if (textView != null) {
               textView.setText((CharSequence)this.getContext().getString(R.string.come_back_tomorrow));
            }

            adIcon = (ImageView)this.getCachedView(R.id.iv_ad_icon);
            if (adIcon != null) {
               adIcon.setVisibility(8);
            }

            animView = (BreatheAnimView)this.getCachedView(R.id.anim_view);
            if (animView != null) {
               animView.endAnimation();
            }
         } else if (action instanceof DefaultStepAction) {
            actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
            if (actionLayout != null) {
               actionLayout.setEnabled(true);
            }

            actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
            if (actionLayout != null) {
               actionLayout.setBackgroundResource(R.drawable.bg_step_view_action);
            }

            textView = (TextView)this.getCachedView(R.id.tv_step_action_des);
            if (textView != null) {
               textView.setVisibility(8);
            }

            textView = (TextView)this.getCachedView(R.id.tv_action_text);
            if (textView != null) {
               textView.setText((CharSequence)this.getContext().getString(R.string.step_benefit_idle));
            }

            adIcon = (ImageView)this.getCachedView(R.id.iv_ad_icon);
            if (adIcon != null) {
               adIcon.setVisibility(8);
            }

            animView = (BreatheAnimView)this.getCachedView(R.id.anim_view);
            if (animView != null) {
               animView.startAnimation();
            }
         } else if (action instanceof NullStepAction) {
            actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
            if (actionLayout != null) {
               actionLayout.setEnabled(false);
            }

            actionLayout = (LinearLayout)this.getCachedView(R.id.ll_step_action);
            if (actionLayout != null) {
               actionLayout.setBackgroundResource(R.drawable.bg_step_view_action_disable);
            }

            TextView descView = (TextView)this.getCachedView(R.id.tv_step_action_des);
            if (descView != null) {
               descView.setVisibility(8);
            }

            descView = (TextView)this.getCachedView(R.id.tv_action_text);
            if (descView != null) {
               descView.setText((CharSequence)this.getContext().getString(R.string.step_benefit_idle));
            }

            adIcon = (ImageView)this.getCachedView(R.id.iv_ad_icon);
            if (adIcon != null) {
               adIcon.setVisibility(8);
            }

            animView = (BreatheAnimView)this.getCachedView(R.id.anim_view);
            if (animView != null) {
               animView.endAnimation();
            }
         }
      }

   }

   @Override
   public boolean useFixedGoal() {
      // Tells the base class that this variant works with a fixed goal.
      return true;
   }

   @Override
   public int getLayoutId() {
      // This layout must contain every id the getters and setStepAction look up; ids it lacks
      // yield null views, which each caller here checks.
      return R.layout.view_main_step_view_v2;
   }

   public WalkStepView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
      BreatheAnimView animView = (BreatheAnimView)this.getCachedView(R.id.anim_view);
      if (animView != null) {
         // The breathing animation's values and duration are configured before setStepAction runs,
         // because the default action starts the animation.
         animView.setAnimValues(1.0F, 0.8F, 1.0F, 0.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      }

      animView = (BreatheAnimView)this.getCachedView(R.id.anim_view);
      if (animView != null) {
         animView.setDuration(6500L);
      }

      // Applying the default action right away puts the button, texts, icon and animation into one
      // consistent idle state before any caller sets a real action.
      this.setStepAction((StepAction)DefaultStepAction.DEFAULT);
   }

   // Bit 4 of the mask means the style attribute was left out and defaults to 0.
   public WalkStepView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public WalkStepView(Context context, AttributeSet attrs) {
      // Passes mask 4, so in the masked constructor 4 & 4 is non-zero and the style attribute
      // becomes 0 rather than the 0 passed here.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   /**
    * Every accessor and every step of setStepAction goes through this lookup, so repeated calls in
    * setStepAction reuse the cached child.
    */
   @Override
   public View getCachedView(int id) {
      // The map is created here rather than at declaration, because the constructor calls this
      // method.
      if (this.viewCache58 == null) {
         this.viewCache58 = new HashMap();
      }

      // The int id is autoboxed to an Integer key for both get and put.
      View view = (View)this.viewCache58.get(id);
      // A missing view is stored as null, and get returns null for it again. An absent id
      // therefore repeats findViewById on every call, while a found view is served from the map
      // afterward. Entries are never removed.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache58.put(id, view);
      }

      return view;
   }
}
