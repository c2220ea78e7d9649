/*
 * Shows one vote option as a tappable progress bar whose look follows a three-state VoteStatus.
 * bindOption stores the option and sets the state from whether the user has voted. updateSelection
 * later moves the state to SELECTED or NOT_SELECTED by key. Both end in refreshViews, which
 * redraws the bar, texts, icon and colors from the current state. Taps go to VoteClickListener,
 * which reads the private option and state through the static accessors.
 */
package com.norbefen.money.cn.topic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.topic.bean.TopicOption;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TopicVoteLayout extends LinearLayout {
   public static final TopicVoteLayout.Companion Companion = new TopicVoteLayout.Companion((DefaultConstructorMarker)null);
   private TopicOption option;
   private TopicVoteLayout.VoteCallBack voteCallBack;
   private HashMap viewCache;
   /**
    * Set to READY in every constructor before initView runs, so a freshly built layout renders as
    * not yet voted.
    */
   private VoteStatus status;

   /**
    * These static accessors give VoteClickListener, a separate class, read access to the private
    * state and option.
    */
   public static final VoteStatus statusOf(TopicVoteLayout layout) {
      return layout.status;
   }

   public static final TopicOption optionOf(TopicVoteLayout layout) {
      return layout.option;
   }

   public final TopicVoteLayout.VoteCallBack getVoteCallBack() {
      return this.voteCallBack;
   }

   public final void setVoteCallBack(TopicVoteLayout.VoteCallBack voteCallBack) {
      this.voteCallBack = voteCallBack;
   }

   public TopicVoteLayout(Context context) {
      super(context);
      this.status = VoteStatus.READY;
      this.initView();
   }

   public TopicVoteLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.status = VoteStatus.READY;
      this.initView();
   }

   public TopicVoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.status = VoteStatus.READY;
      this.initView();
   }

   private final void initView() {
      LayoutInflater.from(this.getContext()).inflate(R.layout.view_vote_progress, (ViewGroup)this);
      // The listener is attached right after inflating, because rl_vote exists only once the
      // layout has been inflated into this view.
      this.initListener();
   }

   private final void initListener() {
      ((RelativeLayout)this.findCachedView(R.id.rl_vote)).setOnClickListener((View.OnClickListener)(new VoteClickListener(this)));
   }

   /**
    * An option must be bound before any refresh, because refreshViews reads the option's text in
    * every state.
    */
   public final void bindOption(TopicOption option, boolean hasVoted) {
      this.option = option;
      this.updateStatus(option, hasVoted);
      this.refreshViews();
   }

   private final void refreshViews() {
      // READY fills the bar to 100 whatever the option's numbers. The other states show the
      // option's own percent; for example, 37 gives a 37 bar and tail text "37%".
      int percent;
      if (this.status == VoteStatus.READY) {
         percent = 100;
      } else {
         TopicOption currentOption = this.option;
         percent = currentOption.getPercent();
      }

      int colorRes = R.color.topic_vote_not_selected;
      int drawableRes = R.drawable.vote_progress_style_ready;
      // Only SELECTED swaps the drawable and color away from their not-selected defaults.
      // Visibility set in this switch is later overwritten by the status checks below, and those
      // checks decide the final result.
      switch (this.status) {
      case READY: {
         TextView tailView = (TextView)this.findCachedView(R.id.tv_pb_tail);
         tailView.setVisibility(8);
         TextView headView = (TextView)this.findCachedView(R.id.tv_pb_head);
         headView.setVisibility(8);
         TextView headReadyView = (TextView)this.findCachedView(R.id.tv_pb_head_ready);
         headReadyView.setVisibility(0);
         break;
      }
      case NOT_SELECTED: {
         TextView tailView = (TextView)this.findCachedView(R.id.tv_pb_tail);
         tailView.setText((CharSequence)(percent + "%"));
         break;
      }
      case SELECTED: {
         drawableRes = R.drawable.vote_progress_style_selected;
         colorRes = R.color.topic_vote_selected;
         TextView tailView = (TextView)this.findCachedView(R.id.tv_pb_tail);
         tailView.setVisibility(0);
         tailView = (TextView)this.findCachedView(R.id.tv_pb_tail);
         tailView.setText((CharSequence)(percent + "%"));
         break;
      }
      default:
         break;
      }

      // 8 is View.GONE and 0 is View.VISIBLE. In READY only the head_ready text shows; in every
      // other state the head and tail texts show instead.
      TextView textView = (TextView)this.findCachedView(R.id.tv_pb_tail);
      byte visibility;
      if (this.status == VoteStatus.READY) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      textView.setVisibility(visibility);
      textView = (TextView)this.findCachedView(R.id.tv_pb_head);
      if (this.status == VoteStatus.READY) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      textView.setVisibility(visibility);
      textView = (TextView)this.findCachedView(R.id.tv_pb_head_ready);
      if (this.status == VoteStatus.READY) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      textView.setVisibility(visibility);
      // The check icon shows only for the SELECTED option.
      ImageView selectedIcon = (ImageView)this.findCachedView(R.id.iv_topic_selected);
      if (this.status == VoteStatus.SELECTED) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      selectedIcon.setVisibility(visibility);
      ProgressBar progressBar = (ProgressBar)this.findCachedView(R.id.pb_vote);
      progressBar.setProgress(percent);
      progressBar = (ProgressBar)this.findCachedView(R.id.pb_vote);
      progressBar.setProgressDrawable(this.getResources().getDrawable(drawableRes));
      // Both head texts get the option's text, because either one may be the visible one depending
      // on state.
      textView = (TextView)this.findCachedView(R.id.tv_pb_head);
      TopicOption headOption = this.option;
      textView.setText((CharSequence)headOption.getText());
      textView = (TextView)this.findCachedView(R.id.tv_pb_head_ready);
      TopicOption headReadyOption = this.option;
      textView.setText((CharSequence)headReadyOption.getText());
      // The same color goes to all three texts, so a selected row is tinted throughout.
      textView = (TextView)this.findCachedView(R.id.tv_pb_head);
      Context context = this.getContext();
      textView.setTextColor(context.getResources().getColor(colorRes));
      textView = (TextView)this.findCachedView(R.id.tv_pb_head_ready);
      context = this.getContext();
      textView.setTextColor(context.getResources().getColor(colorRes));
      textView = (TextView)this.findCachedView(R.id.tv_pb_tail);
      context = this.getContext();
      textView.setTextColor(context.getResources().getColor(colorRes));
   }

   /**
    * With option key "a", selectedKey "a" gives SELECTED and "b" gives NOT_SELECTED. Either result
    * also moves a READY row out of READY, which stops further votes. selectedKey must be non-null
    * because equals is called on it. With no option bound the state is unchanged, but refreshViews
    * still runs.
    */
   public final void updateSelection(String selectedKey) {
      TopicOption currentOption = this.option;
      if (currentOption != null) {
         if (selectedKey.equals(currentOption.getKey())) {
            this.status = VoteStatus.SELECTED;
         } else {
            this.status = VoteStatus.NOT_SELECTED;
         }
      }

      this.refreshViews();
   }

   /**
    * hasVoted takes precedence: while it is false the row is READY even if the option reports
    * isSelected.
    */
   private final void updateStatus(TopicOption option, boolean hasVoted) {
      if (!hasVoted) {
         this.status = VoteStatus.READY;
      } else if (option.isSelected()) {
         this.status = VoteStatus.SELECTED;
      } else {
         this.status = VoteStatus.NOT_SELECTED;
      }

   }

   /**
    * Same memoizing lookup as in TopicPreviewView: a stored null is treated as a miss and searched
    * again.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Receives the key of the option tapped while voting is still open.
    */
   public interface VoteCallBack {
      void onVote(String key);
   }
}
