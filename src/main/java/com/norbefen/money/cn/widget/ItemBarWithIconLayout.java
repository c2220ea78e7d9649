/*
 * Builds a settings-style row from an inflated layout: a left icon, a title, right-hand text, a
 * right image and a red dot. Each constructor first reads the XML attributes into nullable fields.
 * It then inflates the layout into this view, looks up the child views and pushes the stored
 * values onto them through the three apply methods. The public setters change the children
 * directly and leave the stored fields alone, so the fields always hold the XML values.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ItemBarWithIconLayout extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private View redPointView;

    /**
     * These are filled only by readAttributes. Each one is null only when no TypedArray was
     * obtained, because every read supplies a default. The exceptions are the two strings, which
     * are null when the attribute is unset.
     */
    private Integer titleColor;
    private Float titleTextSize;
    private String titleText;
    private Integer rightImageRes;
    private Integer iconRes;
    private Float rightImageWidth;
    private Float iconWidth;
    private Float rightImageHeight;
    private Float iconHeight;
    private Integer rightTextColor;
    private Float rightTextSize;
    private String rightText;


    public ItemBarWithIconLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemBarWithIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemBarWithIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // Attributes are read before inflating, so the fields are already set when updateViews
        // runs. Passing true adds the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_custom_item_bar_withicon, this, true);

        // A lookup returns null if its id is absent from the inflated layout, so every later use
        // of these views is guarded by a null check.
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(com.happy.walk.health.money.R.id.awy);
        rightTextView = findViewById(com.happy.walk.health.money.R.id.aya);
        rightImageView = findViewById(com.happy.walk.health.money.R.id.a18);
        redPointView = findViewById(R.id.view_red_point);

        updateViews();
    }

    /**
     * The steps run in the order icon, texts, right image. Each step catches its own exceptions,
     * so a failure in one still leaves the other two applied.
     */
    private void updateViews() {
        applyIconViews();
        applyTextViews();
        applyRightImage();
    }

    /**
     * Sets the right image resource unless it is the -1 default. It then forces the image view to
     * the stored pixel sizes, and the int cast drops fractions, so 20.7 px becomes 20.
     */
    private void applyRightImage() {
        try {
            if (this.rightImageRes != null) {
                int resId = this.rightImageRes.intValue();
                if (resId != -1 && this.rightImageView != null) {
                    this.rightImageView.setImageResource(resId);
                }
            }

            // If the view has no layout params yet, new LinearLayout params are built from the
            // same sizes. Otherwise the existing params object is edited in place.
            ImageView imageView = this.rightImageView;
            ViewGroup.LayoutParams params = imageView != null ? imageView.getLayoutParams() : null;
            if (params == null) {
                Integer initialWidth = this.rightImageWidth != null ? Integer.valueOf((int) this.rightImageWidth.floatValue()) : null;
                if (initialWidth == null) {
                    Preconditions2.throwNpe();
                }
                Integer initialHeight = this.rightImageHeight != null ? Integer.valueOf((int) this.rightImageHeight.floatValue()) : null;
                if (initialHeight == null) {
                    Preconditions2.throwNpe();
                }
                params = new LinearLayout.LayoutParams(initialWidth, initialHeight);
            }

            // A null size leads to Preconditions2.throwNpe or a failed unboxing. Either exception
            // is caught and printed below, and setLayoutParams is skipped, so the view keeps its
            // inflated size.
            Integer width = this.rightImageWidth != null ? Integer.valueOf((int) this.rightImageWidth.floatValue()) : null;
            if (width == null) {
                Preconditions2.throwNpe();
            }
            params.width = width;
            Integer height = this.rightImageHeight != null ? Integer.valueOf((int) this.rightImageHeight.floatValue()) : null;
            if (height == null) {
                Preconditions2.throwNpe();
            }
            params.height = height;
            imageView = this.rightImageView;
            if (imageView != null) {
                // Setting the params back on the view makes the changed width and height take
                // effect in the next layout.
                imageView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same steps as applyRightImage, applied to the left icon with iconRes, iconWidth and
     * iconHeight.
     */
    private void applyIconViews() {
        try {
            if (this.iconRes != null) {
                int resId = this.iconRes;
                if (resId != -1 && this.iconView != null) {
                    this.iconView.setImageResource(resId);
                }
            }


            ImageView imageView = this.iconView;
            ViewGroup.LayoutParams params = imageView != null ? imageView.getLayoutParams() : null;
            if (params == null) {
                Integer initialWidth = this.iconWidth != null ? Integer.valueOf((int) this.iconWidth.floatValue()) : null;
                if (initialWidth == null) {
                    Preconditions2.throwNpe();
                }
                Integer initialHeight = this.iconHeight != null ? Integer.valueOf((int) this.iconHeight.floatValue()) : null;
                if (initialHeight == null) {
                    Preconditions2.throwNpe();
                }
                params = new LinearLayout.LayoutParams(initialWidth, initialHeight);
            }

            Integer width = this.iconWidth != null ? Integer.valueOf((int) this.iconWidth.floatValue()) : null;
            if (width == null) {
                Preconditions2.throwNpe();
            }
            params.width = width;
            Integer height = this.iconHeight != null ? Integer.valueOf((int) this.iconHeight.floatValue()) : null;
            if (height == null) {
                Preconditions2.throwNpe();
            }
            params.height = height;
            imageView = this.iconView;
            if (imageView != null) {
                imageView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets text, size and colour on the title, then on the right text. Unit 0 is
     * TypedValue.COMPLEX_UNIT_PX, so the sizes are taken as raw pixels, which matches the pixel
     * values that getDimension returned.
     */
    private void applyTextViews() {
        try {
            TextView textView = this.titleView;
            if (textView != null) {
                // titleText is null when the attribute is unset, and the TextView then shows empty
                // text.
                textView.setText(this.titleText);
            }

            if (this.titleTextSize != null) {
                float textSize = this.titleTextSize;
                TextView sizeView = this.titleView;
                if (sizeView != null) {
                    sizeView.setTextSize(0, textSize);
                }
            }

            if (this.titleColor != null) {
                int textColor = this.titleColor;
                TextView colorView = this.titleView;
                if (colorView != null) {
                    colorView.setTextColor(textColor);
                }
            }

            textView = this.rightTextView;
            if (textView != null) {
                textView.setText(this.rightText);
            }

            if (this.rightTextSize != null) {
                float textSize = this.rightTextSize;
                TextView sizeView = this.rightTextView;
                if (sizeView != null) {
                    sizeView.setTextSize(0, textSize);
                }
            }

            if (this.rightTextColor != null) {
                int textColor = this.rightTextColor;
                TextView colorView = this.rightTextView;
                if (colorView != null) {
                    colorView.setTextColor(textColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the displayed title, so titleText keeps the XML value.
     */
    public final void setText(CharSequence text) {
        Preconditions2.checkNotNull(text, StringDecryptor.decode(""));

        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public final void setRightText(CharSequence text) {
        Preconditions2.checkNotNull(text, StringDecryptor.decode(""));

        if (rightTextView != null) {
            rightTextView.setText(text);
        }
    }

    /**
     * Passes the id straight to the view, without the -1 sentinel check that applyRightImage
     * makes.
     */
    public final void setRightImageRes(int resId) {
        if (rightImageView != null) {
            rightImageView.setImageResource(resId);
        }
    }

    public final void setRightImage(Bitmap bitmap) {
        Preconditions2.checkNotNull(bitmap, StringDecryptor.decode(""));

        if (rightImageView != null) {
            rightImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden dot takes up no space in the row.
     */
    public final void setRedPointVisible(boolean visible) {
        if (redPointView != null) {
            redPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each index is a position in the R.styleable.ItemBarWithIconLayout array. Text sizes default
     * to 14 and image sizes to 20, passed through dpToPx so they are stored in pixels. The
     * TypedArray is recycled at the end and must not be read after that.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context != null ? context.obtainStyledAttributes(attrs, R.styleable.ItemBarWithIconLayout) : null;
        titleColor = attributes != null ? attributes.getColor(10, Color.BLACK) : null;
        titleTextSize = attributes != null ? attributes.getDimension(11, (float) dpToPx(context, 14f)) : null;
        titleText = attributes != null ? attributes.getString(9) : null;
        rightImageRes = attributes != null ? attributes.getResourceId(3, -1) : null;
        rightImageWidth = attributes != null ? attributes.getDimension(5, (float) dpToPx(context, 20f)) : null;
        rightImageHeight = attributes != null ? attributes.getDimension(4, (float) dpToPx(context, 20f)) : null;

        iconRes = attributes != null ? attributes.getResourceId(0, -1) : null;
        iconWidth = attributes != null ? attributes.getDimension(2, (float) dpToPx(context, 20f)) : null;
        iconHeight = attributes != null ? attributes.getDimension(1, (float) dpToPx(context, 20f)) : null;


        rightTextColor = attributes != null ? attributes.getColor(7, Color.BLACK) : null;
        rightTextSize = attributes != null ? attributes.getDimension(8, (float) dpToPx(context, 14f)) : null;
        rightText = attributes != null ? attributes.getString(6) : null;

        if (attributes != null) {
            attributes.recycle();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, using scaledDensity. For
     * example, 20 dp at 2.625 gives 52.5, plus 0.5 makes 53. The method returns 0 when the
     * context, resources or display metrics cannot be reached.
     */
    private int dpToPx(Context context, float dp) {
        Float scaledDensity = null;
        Resources res = null;
        DisplayMetrics metrics = null;
        if (context != null) res = context.getResources();
        if (res != null) metrics = res.getDisplayMetrics();
        if (metrics != null) {
            scaledDensity = metrics.scaledDensity;
        }
        try {
            if (scaledDensity == null) {
                Preconditions2.throwNpe();
            }
            return (int) (dp * scaledDensity + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
