/*
 * A vertical picker built on ScrollView. Each item is a centred single-line TextView in a vertical
 * LinearLayout, with offset blank rows added at both ends, and the view is sized to 2*offset+1
 * rows so the middle row holds the selection. When a touch ends, a runnable samples the scroll
 * position every scrollInterval ms until it stops moving, snaps to the nearest row and reports the
 * choice to the listener. Every scroll change restyles the row nearest the middle, and the
 * background draws two lines around the middle row. Call setOffset before setItems, because the
 * padding and sizing read offset.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

public class WheelView extends ScrollView {
    public static final String TAG = WheelView.class.getSimpleName();

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * Pixel height of one row, measured from the first row created and used for every scroll and
     * line calculation; it stays 0 until setItems has built a row.
     */
    int itemHeight = 0;
    private int visibleCount;
    /**
     * Index into the padded items list, not the caller's list; the public getter subtracts offset
     * to convert it.
     */
    private int selectedIndex = 1;
    private int scrollDirection = -1;

    private LinearLayout itemContainer;
    List<String> items;
    private OnWheelViewListener listener;

    Runnable scrollChecker;
    int lastScrollY;

    /**
     * Number of blank rows padded at each end; it also fixes the visible row count and where the
     * separator lines sit.
     */
    int offset = 1;
    int scrollInterval = 50;

    private int lineColor = Color.parseColor(StringDecryptor.decode(""));
    int viewWidth;

    private int normalColor = Color.parseColor(StringDecryptor.decode(""));

    private int selectedColor = Color.parseColor(StringDecryptor.decode(""));
    private int normalTextSize = 16;
    private int selectedTextSize = 20;
    /**
     * Computed on the first draw and then cached, so later changes to offset or itemHeight do not
     * move the lines.
     */
    int[] lineYs;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private List<String> getItems() {
        return items;
    }

    /**
     * Copies lst into the internal list and pads it, so ["a","b","c"] with offset 1 becomes ["",
     * "a","b","c",""] and the first real item can sit in the middle row.
     */
    public void setItems(List<String> lst) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(lst);

        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }

        createItemViews();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private void init(Context context) {
        Log.d(TAG, StringDecryptor.decode("") + getParent());

        this.setVerticalScrollBarEnabled(false);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        this.addView(itemContainer);

        // Compares the current scrollY with the sample taken one interval earlier; an equal value
        // means the scroll has settled, and any other value stores the new sample and reschedules
        // the check.
        scrollChecker = new Runnable() {
            @Override
            public void run() {
                int scrollY = WheelView.this.getScrollY();
                if (lastScrollY - scrollY == 0) {
                    // Snaps to the nearer row boundary, for example itemHeight 100 and offset 1:
                    // scrollY 160 leaves remainder 60 > 50, so it scrolls to 200 and selects
                    // padded index 3, while scrollY 130 scrolls back to 100 and selects index 2.
                    int remainder = lastScrollY % itemHeight;
                    final int index = lastScrollY / itemHeight;
                    if (remainder == 0) {

                        selectedIndex = index + offset;
                        notifySelected();
                    } else if (remainder > itemHeight / 2) { // 往下滚动
                        // Posted so the snap scroll and the listener call run on a later pass of
                        // the UI thread, after the current callback returns.
                        WheelView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                WheelView.this.smoothScrollTo(0, lastScrollY - remainder + itemHeight);
                                selectedIndex = index + offset + 1;
                                notifySelected();
                            }
                        });
                    } else { // 往上滚动
                        WheelView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                WheelView.this.smoothScrollTo(0, lastScrollY - remainder);
                                selectedIndex = index + offset;
                                notifySelected();
                            }
                        });
                    }
                } else {
                    lastScrollY = WheelView.this.getScrollY();
                    WheelView.this.postDelayed(scrollChecker, scrollInterval);
                }
            }
        };
    }

    /**
     * Takes a fresh sample first so the first check compares against the position at the moment
     * the touch ended.
     */
    public void startScrollCheck() {
        lastScrollY = getScrollY();
        this.postDelayed(scrollChecker, scrollInterval);
    }

    private void createItemViews() {
        // With offset 1 this gives 3 visible rows, one padding row above and below the middle.
        visibleCount = offset * 2 + 1;

        // item views
        for (String item : items) {
            itemContainer.addView(createItemView(item));
        }
        // A scrollY of 0 highlights the row at index offset, which is the first real item.
        updateTextStyles(0);
    }

    private TextView createItemView(String item) {
        TextView itemView = new TextView(getContext());
        itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        itemView.setText(item);
        itemView.setGravity(Gravity.CENTER);
        int padding = dpToPx(15);
        itemView.setPadding(padding, padding, padding, padding);
        // Only the first row is measured; its height is reused for every row, and the container
        // and this view are set to itemHeight * visibleCount. This step relies on the view already
        // having layout params.
        if (0 == itemHeight) {
            itemHeight = measureHeight(itemView);
            Log.d(TAG, StringDecryptor.decode("") + itemHeight);
            itemContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * visibleCount));
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            lp.height = itemHeight * visibleCount;
            this.setLayoutParams(lp);
        }
        return itemView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTextStyles(t);

        if (t > oldt) {
            scrollDirection = 1;
        } else {
            scrollDirection = 0;
        }
    }

    private void updateTextStyles(int scrollY) {
        // 更新每个item的样式
        int curItem = scrollY / itemHeight + offset;
        int remainder = scrollY % itemHeight;

        int index = scrollY / itemHeight; // 0,1,2,..

        if (remainder == 0) {
            curItem = index + offset;
        } else {
            if (remainder > itemHeight / 2) {
                curItem = index + offset + 1;
            }
        }

        int childSize = itemContainer.getChildCount();
        for (int i = 0; i < childSize; i++) {
            TextView itemView = (TextView) itemContainer.getChildAt(i);
            if (null == itemView) {
                return;
            }

            if (curItem == i) {
                itemView.setTextSize(selectedTextSize);
                itemView.setTextColor(selectedColor);
            } else {
                itemView.setTextSize(normalTextSize);
                itemView.setTextColor(normalColor);
            }
        }
    }

    private int[] getLineYs() {
        if (lineYs == null) {
            // With offset 1 and itemHeight 100 the lines sit at y 100 and 200, above and below the
            // middle row.
            lineYs = new int[2];
            lineYs[0] = itemHeight * offset;
            lineYs[1] = itemHeight * (offset + 1);
        }
        return lineYs;
    }

    Paint linePaint;

    @Override
    public void setBackground(Drawable background) {
        // Uses the screen width until onSizeChanged supplies the real width.
        if (viewWidth == 0) {
            viewWidth = getResources().getDisplayMetrics().widthPixels;
            Log.d(TAG, StringDecryptor.decode("") + viewWidth);
        }

        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(Color.parseColor(StringDecryptor.decode("")));
            linePaint.setStrokeWidth(dpToPx(1));
        }

        // The passed drawable is ignored; this one only draws the two lines from 1/6 to 5/6 of
        // viewWidth, for example from 180 to 900 when the width is 1080.
        Drawable newDrawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // 上分隔线
                canvas.drawLine(viewWidth * 1 / 6, getLineYs()[0], viewWidth * 5 / 6, getLineYs()[0], linePaint);
                // 下分隔线
                canvas.drawLine(viewWidth * 1 / 6, getLineYs()[1], viewWidth * 5 / 6, getLineYs()[1], linePaint);
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };

        super.setBackground(newDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, StringDecryptor.decode("") + w + StringDecryptor.decode("") + h + StringDecryptor.decode("") + oldw
                + StringDecryptor.decode("") + oldh);

        viewWidth = w;
        // Rebuilds the line drawable so it uses the new width.
        setBackground(null);
    }

    private void notifySelected() {
        if (listener != null) {
            // The listener receives the padded index, which differs from getSeletedIndex by
            // offset.
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * Takes an unpadded position; position 2 scrolls to 2*itemHeight, which puts padded item 3 in
     * the middle row. The scroll is posted to a later UI pass, and the listener is not notified.
     */
    public void setSeletion(int position) {
        this.selectedIndex = position + offset;
        this.post(new Runnable() {
            @Override
            public void run() {
                WheelView.this.smoothScrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    @Override
    public void fling(int velocityY) {
        // Cuts fling velocity to a third so a swipe travels fewer rows.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scroll can keep flinging after ACTION_UP; the checker keeps polling until it stops.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollCheck();
        }
        return super.onTouchEvent(ev);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return listener;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel, for example density 3.0 and 15dp give 45.5, truncated to
        // 45.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private int measureHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Unspecified width and a large at-most height let the TextView report its natural
        // one-line height, padding included.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        return view.getMeasuredHeight();
    }
}
