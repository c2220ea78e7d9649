/*
 * Header bar for a training list that inflates its own layout and turns taps on two image buttons
 * into calls to optional callbacks. Every constructor leads to the three-argument one. That
 * constructor inflates the layout into this view, looks up the back and body-record buttons
 * through a per-instance view cache, and attaches a separate listener object to each. Those
 * listeners read onBackClicked and onBodyRecordClicked through the getters on every click, so the
 * callbacks may be set or replaced at any time after construction.
 */
package com.norbefen.money.cn.training.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.Unit;

public final class TrainingListHeaderView extends ConstraintLayout {
   private HashMap _$_findViewCache;
   private Function0<Unit> onBackClicked;
   private Function0<Unit> onBodyRecordClicked;

   public TrainingListHeaderView(Context context) {
      // Mask 6 sets bits 2 and 4, so the masked constructor replaces attrs with null and
      // defStyleAttr with 0.
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public TrainingListHeaderView(Context context, AttributeSet attrs) {
      // Mask 4 defaults only defStyleAttr to 0 and keeps the given attrs.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Bits in mask mark the arguments that fall back to their defaults
   public TrainingListHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public TrainingListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
      // The buttons exist only after inflation, so the lookups below must follow this call; a
      // button missing from the layout gets no listener.
      inflate(context, R.layout.view_training_list_header, (ViewGroup)this);
      ImageView button = (ImageView)this._$_findCachedViewById(R.id.btnBack);
      if (button != null) {
         button.setOnClickListener((OnClickListener)(new TrainingListHeaderView$1(this)));
      }

      button = (ImageView)this._$_findCachedViewById(R.id.btnBodyRecord);
      if (button != null) {
         button.setOnClickListener((OnClickListener)(new TrainingListHeaderView$2(this)));
      }

   }

   public final Function0<Unit> getOnBackClicked() {
      return this.onBackClicked;
   }

   public final Function0<Unit> getOnBodyRecordClicked() {
      return this.onBodyRecordClicked;
   }

   public final void setOnBackClicked(Function0<Unit> onBackClicked) {
      this.onBackClicked = onBackClicked;
   }

   public final void setOnBodyRecordClicked(Function0<Unit> onBodyRecordClicked) {
      this.onBodyRecordClicked = onBodyRecordClicked;
   }

   // Looks a view up once and keeps it for later calls with the same id
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view;
      // A stored null reads the same as a miss, so an id with no matching view is looked up again
      // on every call.
      View cachedView = (View)this._$_findViewCache.get(id);
      view = cachedView;
      if (cachedView == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
