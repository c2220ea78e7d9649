/*
 * Shows detection progress as a round progress bar with a value label and a unit label, built by
 * inflating view_detect_progress_widget into this layout. Each constructor sets both texts to
 * empty and runs initViews, so progressView is bound before any setter runs. Setters store the
 * value first and then push it to the matching child: the texts through findCachedView, progress
 * and max directly to progressView. Getters return the stored field, not what the child currently
 * shows.
 */
package com.norbefen.money.cn.heart.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.progress.SimpleRoundProgress;

import java.util.HashMap;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DetectProgressWidget extends RelativeLayout {

    private String progressValue;
    /**
     * Maps view ids to found children and is created lazily by findCachedView.
     */
    private HashMap _$_findViewCache;
    private SimpleRoundProgress progressView;
    private String progressUnit;
    private int progress;
    private int maxProgress;

    public final String getProgressValue() {
        return this.progressValue;
    }

    /**
     * The value is checked with Preconditions2 before it is stored, and the looked-up view is
     * checked before setText.
     */
    public final void setProgressValue( String value) {
        Preconditions2.checkNotNull(value, StringDecryptor.decrypt(""));
        this.progressValue = value;
        TextView valueView = (TextView)this.findCachedView(R.id.tv_value);
        Preconditions2.checkExpressionNotNull(valueView, StringDecryptor.decrypt(""));
        valueView.setText((CharSequence)this.progressValue);
    }

    public final String getProgressUnit() {
        return this.progressUnit;
    }

    public final void setProgressUnit( String value) {
        Preconditions2.checkNotNull(value, StringDecryptor.decrypt(""));
        this.progressUnit = value;
        TextView unitView = (TextView)this.findCachedView(R.id.tv_unit);
        Preconditions2.checkExpressionNotNull(unitView, StringDecryptor.decrypt(""));
        unitView.setText((CharSequence)this.progressUnit);
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * progressView is null only if initViews did not bind it, in which case Preconditions2.fail is
     * called before setProgress.
     */
    public final void setProgress(int value) {
        this.progress = value;
        SimpleRoundProgress roundProgress = this.progressView;
        if(roundProgress == null) {
            Preconditions2.fail(StringDecryptor.decrypt(""));
        }

        roundProgress.setProgress(this.progress);
    }

    public final int getMaxProgress() {
        return this.maxProgress;
    }

    public final void setMaxProgress(int value) {
        this.maxProgress = value;
        SimpleRoundProgress roundProgress = this.progressView;
        if(roundProgress == null) {
            Preconditions2.fail(StringDecryptor.decrypt(""));
        }

        roundProgress.setMax(this.maxProgress);
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly under this
        // widget, which is why findViewById on this finds them.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_detect_progress_widget, (ViewGroup)this);
        View progressBar = this.findViewById(R.id.pb_detect_progress);
        Preconditions2.checkExpressionNotNull(progressBar, StringDecryptor.decrypt(""));
        this.progressView = (SimpleRoundProgress)progressBar;
    }

    /**
     * This constructor checks only the context; the other two also check attrs.
     */
    public DetectProgressWidget( Context context) {
        super(context);
        Preconditions2.checkNotNull(context, StringDecryptor.decrypt(""));
        this.progressValue = "";
        this.progressUnit = "";
        this.initViews();
    }

    public DetectProgressWidget( Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNull(context, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNull(attrs, StringDecryptor.decrypt(""));
        this.progressValue = "";
        this.progressUnit = "";
        this.initViews();
    }

    public DetectProgressWidget( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Preconditions2.checkNotNull(context, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNull(attrs, StringDecryptor.decrypt(""));
        this.progressValue = "";
        this.progressUnit = "";
        this.initViews();
    }

    /**
     * A hit skips findViewById, and a miss looks the view up and stores it. A null result is
     * stored too but reads back as a miss, so it is searched for again on the next call.
     */
    public View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

}
