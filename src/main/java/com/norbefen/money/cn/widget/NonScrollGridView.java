/*
 * Grid container that places children in rows of a fixed column count (4) and sizes itself to show
 * every row rather than scroll. onMeasure splits the available width evenly across the columns,
 * measures each child to that width and derives the total height from the row count. onLayout then
 * places children left to right using that column width, wrapping to a new row after every fourth
 * child. Children get margin-aware layout params, so margins apply in both passes.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Logger8;
import app.telemetry.StringDecryptor;

public final class NonScrollGridView extends ViewGroup {
   /**
    * Columns per row. It is set to 4 in the constructor and checked in onMeasure so that a zero
    * value is never divided by.
    */
   private int columns;
   /**
    * Width of one column from the last EXACTLY or AT_MOST measure. It stays 0 otherwise, and
    * onLayout then falls back to each child's measured width.
    */
   private int columnWidth;

   /**
    * Default-argument bridge: bit 2 of mask nulls attrs and bit 4 zeroes defStyleAttr.
    */
   public NonScrollGridView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public NonScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.columns = 4;
   }

   /**
    * Places children in reading order from the top-left padding corner. Each child's right edge is
    * left plus the column width plus its own horizontal padding. Its box is shifted by its start
    * margins and extended by its end margins. Example: with paddingLeft 8, columnWidth 100 and no
    * child padding or margins, children 0 to 3 start at 8, 108, 208 and 308, then child 4 returns
    * to 8 on the next row.
    */
   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      int paddingLeft = this.getPaddingLeft();
      int right = this.getPaddingRight();
      int top = this.getPaddingTop();
      int bottom = this.getPaddingBottom();
      int count = this.getChildCount();
      // The loop runs f from 0 through count; the pass with f equal to count finds no child and
      // only ends the loop.
      if (count >= 0) {
         int left = paddingLeft;
         int f = 0;

         while(true) {
            if (f < this.getChildCount()) {
               View child = this.getChildAt(f);
               int mItemWidth = this.columnWidth;
               if (mItemWidth == 0) {
                  mItemWidth = child.getMeasuredWidth();
               }

               int mItemHeight = child.getMeasuredHeight();
               int childPaddingLeft = child.getPaddingLeft();
               int childPaddingRight = child.getPaddingRight();
               int childPaddingTop = child.getPaddingTop();
               int childPaddingBottom = child.getPaddingBottom();
               ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
               int bottomMargin = 0;
               int topMargin = 0;
               int rightMargin = 0;
               int leftMargin = 0;
               // Margins are read only from MarginLayoutParams. Children whose params come from
               // generateLayoutParams always have them; any other child lays out with zero
               // margins.
               if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                  ViewGroup.LayoutParams current = child.getLayoutParams();
                  ViewGroup.MarginLayoutParams marginParams = current instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams)current : null;
                  topMargin = marginParams != null ? marginParams.topMargin : 0;
                  current = child.getLayoutParams();
                  marginParams = current instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams)current : null;
                  bottomMargin = marginParams != null ? marginParams.bottomMargin : 0;
                  current = child.getLayoutParams();
                  marginParams = current instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams)current : null;
                  leftMargin = marginParams != null ? marginParams.leftMargin : 0;
                  current = child.getLayoutParams();
                  marginParams = current instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams)current : null;
                  rightMargin = marginParams != null ? marginParams.rightMargin : 0;
               }

               r = left + mItemWidth + childPaddingLeft + childPaddingRight;
               b = top + mItemHeight + childPaddingTop + childPaddingBottom;
               child.layout(left + leftMargin, top + topMargin, r + rightMargin, b + bottomMargin);
               // The next child starts after this child's right edge plus both of its horizontal
               // margins.
               left = r + leftMargin + rightMargin;
               // start a new row once the current one holds `columns` children
               if ((f + 1) % this.columns == 0) {
                  left = paddingLeft;
                  top = b + topMargin + bottomMargin;
               }
            }

            if (f == count) {
               break;
            }

            ++f;
         }
      }

   }

   /**
    * Measures every child to an exact column width, then sets the height to the row count times a
    * single row height. Example: EXACTLY 400 with 4 columns gives columnWidth 100. Ten children
    * give 10/4+1 = 3 rows, and a row height of 50 gives 150 before padding is added.
    */
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int rowHeight = 0;
      // super.onMeasure sets a provisional size, which setMeasuredDimension at the end replaces.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // With zero columns, the provisional size from super stands and no child is measured, which
      // avoids a division by zero.
      if (this.columns == 0) {
         return;
      }

      int style = MeasureSpec.getMode(widthMeasureSpec);
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // This first pass measures visible children against the full width spec; the loops below
      // measure each child again at the column width.
      this.measureChildrenWithMargins(widthMeasureSpec, heightMeasureSpec);
      int height = 0;
      int rowCount;
      String message;
      // 1073741824 is MeasureSpec.EXACTLY; the Integer.MIN_VALUE branch below is AT_MOST and does
      // the same work.
      if (style == 1073741824) {
         this.columnWidth = (int)((float)width / (float)this.columns);
         int childCount = this.getChildCount();
         if (childCount >= 0) {
            int childRow = 0;

            while(true) {
               if (childRow < this.getChildCount()) {
                  View child = this.getChildAt(childRow);
                  // Each child is forced to exactly columnWidth wide while the height spec passes
                  // through unchanged. rowHeight is overwritten on every pass, so it ends as the
                  // last child's height plus its vertical margins and stands for every row.
                  this.measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(this.columnWidth, 1073741824), 0, heightMeasureSpec, 0);
                  ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                  if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                     rowHeight = child.getMeasuredHeight() + ((ViewGroup.MarginLayoutParams)layoutParams).topMargin + ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
                  } else {
                     rowHeight = child.getMeasuredHeight();
                  }
               }

               if (childRow == childCount) {
                  break;
               }

               ++childRow;
            }
         }

         // Ceiling division: a partly filled last row still counts as a row.
         rowCount = this.getChildCount() % this.columns == 0 ? this.getChildCount() / this.columns : this.getChildCount() / this.columns + 1;
         height = rowCount * rowHeight;
         // Logs the computed width and height.
         message = StringDecryptor.decode("") + width + StringDecryptor.decode("") + height;
         Logger8.log(message, new Object[0]);
      } else if (style == Integer.MIN_VALUE) {
         this.columnWidth = (int)((float)width / (float)this.columns);
         int childCount = this.getChildCount();
         if (childCount >= 0) {
            int childRow = 0;

            while(true) {
               if (childRow < this.getChildCount()) {
                  View child = this.getChildAt(childRow);
                  this.measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(this.columnWidth, 1073741824), 0, heightMeasureSpec, 0);
                  ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                  if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                     rowHeight = child.getMeasuredHeight() + ((ViewGroup.MarginLayoutParams)layoutParams).topMargin + ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
                  } else {
                     rowHeight = child.getMeasuredHeight();
                  }
               }

               if (childRow == childCount) {
                  break;
               }

               ++childRow;
            }
         }

         rowCount = this.getChildCount() % this.columns == 0 ? this.getChildCount() / this.columns : this.getChildCount() / this.columns + 1;
         height = rowCount * rowHeight;
         message = StringDecryptor.decode("") + width + StringDecryptor.decode("") + height;
         Logger8.log(message, new Object[0]);
      } else {
         // In UNSPECIFIED mode neither width nor height comes from the children, so only padding
         // is reported and columnWidth keeps its previous value.
         width = 0;
      }

      int paddingHeight = this.getPaddingTop() + this.getPaddingBottom();
      this.setMeasuredDimension(width + this.getPaddingLeft() + this.getPaddingRight(), height + paddingHeight);
   }

   protected final void measureChildrenWithMargins(int widthMeasureSpec, int heightMeasureSpec) {
      int size = this.getChildCount();

      for(int i = 0; i < size; ++i) {
         View child = this.getChildAt(i);
         // 8 is View.GONE, so gone children are skipped in this pass.
         if (child.getVisibility() != 8) {
            this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
         }
      }

   }

   /**
    * XML-inflated children get this class's margin-aware params, so their margins take part in
    * measure and layout.
    */
   @Override
   public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
      Context context = this.getContext();
      return (ViewGroup.LayoutParams)(new NonScrollGridView.LayoutParams(context, attrs));
   }

   @Override
   protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
      return (ViewGroup.LayoutParams)(new NonScrollGridView.LayoutParams(p));
   }

   @Override
   protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
      // -2 is WRAP_CONTENT for both dimensions.
      return (ViewGroup.LayoutParams)(new NonScrollGridView.LayoutParams(-2, -2));
   }

   public NonScrollGridView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public NonScrollGridView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public static final class LayoutParams extends ViewGroup.MarginLayoutParams {
      public LayoutParams(Context c, AttributeSet attrs) {
         super(c, attrs);
      }

      public LayoutParams(int width, int height) {
         super(width, height);
      }

      public LayoutParams(android.view.ViewGroup.LayoutParams source) {
         super(source);
      }
   }
}
