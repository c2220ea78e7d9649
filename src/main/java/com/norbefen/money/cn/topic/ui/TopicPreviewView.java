/*
 * Shows a horizontal list of topic previews with a "more" entry. Every constructor inflates the
 * layout and wires the list, the more button and a horizontal pull-to-refresh. The button, through
 * MoreClickListener, and pulling the list past its end both call the same onMoreClick callback.
 * setStyle switches between two header and padding looks, and findCachedView memoizes the view
 * lookups that all these steps use.
 */
package com.norbefen.money.cn.topic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.topic.bean.TopicPreview;
import com.norbefen.money.cn.widget.smartrefresh.SmartRefreshHorizontal;

import java.util.HashMap;

import app.shared.lib.core.DisplayUtils;
import kotlin.jvm.functions.Function1;
import app.shared.lib.core.Logger;
import app.shared.lib.core.OnRefreshListener;
import app.shared.lib.core.RefreshLayout;
import app.telemetry.StringDecryptor;
import app.telemetry.TopicAdapter;
import kotlin.Unit;

public final class TopicPreviewView extends ConstraintLayout {
   private TopicAdapter adapter;
   /**
    * Only stored here and exposed through getOnClick; nothing in this class invokes it.
    */
   private Function1<? super TopicPreview, Unit> onClick;
   /**
    * Optional and read at click time by MoreClickListener and by the refresh listener, so a
    * replacement takes effect on the next tap or pull.
    */
   private Function1<? super String, Unit> onMoreClick;
   /**
    * Created lazily; maps a view id to the view found for it, as described at findCachedView.
    */
   private HashMap viewCache;

   public final Function1<TopicPreview, Unit> getOnClick() {
      return (Function1<TopicPreview, Unit>) this.onClick;
   }

   public final void setOnClick(Function1<? super TopicPreview, Unit> onClick) {
      this.onClick = onClick;
   }

   public final Function1<String, Unit> getOnMoreClick() {
      return (Function1<String, Unit>) this.onMoreClick;
   }

   public final void setOnMoreClick(Function1<? super String, Unit> onMoreClick) {
      this.onMoreClick = onMoreClick;
   }

   public TopicPreviewView(Context context) {
      super(context);
      this.initView();
   }

   public TopicPreviewView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView();
   }

   public TopicPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView();
   }

   /**
    * Inflation must come first, because every lookup below searches the children it attaches to
    * this layout. The list gets a horizontal, non-reversed LinearLayoutManager (orientation 0).
    * The default style is set before the listeners are attached.
    */
   private final void initView() {
      LayoutInflater.from(this.getContext()).inflate(R.layout.view_item_topic_preview, (ViewGroup)this);
      Context context = this.getContext();
      this.adapter = new TopicAdapter(context);
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rv_topic);
      if (recyclerView != null) {
         recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext(), 0, false)));
      }

      recyclerView = (RecyclerView)this.findCachedView(R.id.rv_topic);
      if (recyclerView != null) {
         recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
      }

      // Default look without the divider; callers can switch later with setStyle(true).
      this.setStyle(false);
      LinearLayout moreButton = (LinearLayout)this.findCachedView(R.id.btnMore);
      if (moreButton != null) {
         moreButton.setOnClickListener((View.OnClickListener)(new MoreClickListener(this)));
      }

      SmartRefreshHorizontal refreshView = (SmartRefreshHorizontal)this.findCachedView(R.id.refreshLayout);
      if (refreshView != null) {
         // Pulling the horizontal list past its end acts like the "more" button
         refreshView.setOnRefreshListener((OnRefreshListener)(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout layout) {
               Logger.log(StringDecryptor.decode(""), new Object[0]);
               // The refresh is finished before the callback runs, so the pull ends on the same
               // path whether or not onMoreClick is set.
               layout.finishRefresh(0);
               Function1<String, Unit> moreClick = TopicPreviewView.this.getOnMoreClick();
               if (moreClick != null) {
                  moreClick.invoke(StringDecryptor.decode(""));
               }

            }
         }));
      }

   }

   /**
    * One flag toggles two exclusive headers. false shows tv_topic_preview_title and hides the
    * divider and previewTitle; true does the opposite. Only the list's left and right padding
    * change: 6dp for false and 10dp for true, converted to pixels for the display. Top and bottom
    * padding are kept as they were.
    */
   public final void setStyle(boolean withDivider) {
      TextView titleView = (TextView)this.findCachedView(R.id.tv_topic_preview_title);
      if (titleView != null) {
         ViewKt.setVisible((View)titleView, withDivider ^ true);
      }

      View dividerView = this.findCachedView(R.id.previewDivider);
      if (dividerView != null) {
         ViewKt.setVisible(dividerView, withDivider);
      }

      TextView previewTitleView = (TextView)this.findCachedView(R.id.previewTitle);
      if (previewTitleView != null) {
         ViewKt.setVisible((View)previewTitleView, withDivider);
      }

      int padding;
      if (withDivider) {
         padding = DisplayUtils.dpToPx(this.getContext(), 10.0F);
         RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rv_topic);
         if (recyclerView != null) {
            recyclerView.setPadding(padding, recyclerView.getPaddingTop(), padding, recyclerView.getPaddingBottom());
         }
      } else {
         padding = DisplayUtils.dpToPx(this.getContext(), 6.0F);
         RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rv_topic);
         if (recyclerView != null) {
            recyclerView.setPadding(padding, recyclerView.getPaddingTop(), padding, recyclerView.getPaddingBottom());
         }
      }

   }

   /**
    * Lookups are memoized per id, so repeated calls skip findViewById. A null result is stored
    * too, but get returns null for it and the next call searches again, so a view that appears
    * later can still be found.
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
}
