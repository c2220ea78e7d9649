/*
 * Screen with a white, dark-font status bar and two clickable views: a back icon and a settings
 * button. Each click is wrapped in a join point and passed to ClickAspect's traceClick through a
 * closure. handleClick holds the click behaviour: it finishes the screen for the back icon, or
 * starts an intent whose data URI ends with this app's package name.
 */
package com.norbefen.money.cn.privacy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import app.telemetry.BaseActivity;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.ResourceStrings;
import app.telemetry.RevocationClickClosure;
import app.telemetry.StringDecryptor;
import app.telemetry.ToastHelper;

public final class RevocationActivity extends BaseActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Keyed by view ID and created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the view with the given ID, looking it up once and caching it.
     *
     * @param id id
     * @return View
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        // A null result from findViewById is stored too. Because get then returns null again, a
        // missing view is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revocation);

        ImmersionBar with = ImmersionBar.with(this);
        Preconditions2.checkExpressionNotNull(with, StringDecryptor.decode(""));
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        // init applies the status bar settings above, so it must run after them.
        with.init();

        bindClickListeners();

        TextView tvContent2 = (TextView) findCachedView(R.id.tv_content2);
        if (tvContent2 != null) {
            // The text joins a decoded prefix, the app name and a closing right double quotation
            // mark.
            tvContent2.setText(StringDecryptor.decode("")
                    + ResourceStrings.getString(R.string.app_name, new Object[0])
                    + "\u201d");
        }
    }

    private static void initJoinPoints() {

        JoinPointFactory factory;
        factory = new JoinPointFactory("RevocationActivity.kt", RevocationActivity.class);
        onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.privacy.ui.RevocationActivity", "android.view.View", "v", "", "void"), 31);
    }

    public static final void handleClick(RevocationActivity thisObj, View v, JoinPoint joinPoint) {
        // A null view yields a null ID. That goes into the outer branch but matches neither ID
        // there, so nothing happens.
        Integer id = v != null ? v.getId() : null;
        if (id == null || id != R.id.iv_back) {
            if (id != null && id == R.id.btn_go_set) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(StringDecryptor.decode(""));
                    intent.setData(Uri.parse(StringDecryptor.decode("")
                            + thisObj.getPackageName()));
                    thisObj.startActivity(intent);
                } catch (Throwable e) {
                    ToastHelper.showToast(thisObj, StringDecryptor.decode(""), 0, 2, null);
                }
            }
        } else {
            thisObj.finish();
        }
    }

    /**
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Builds this click's join point from the static part, with this activity as target and v
        // as argument.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this, v);
        ClickAspect.aspectOf().traceClick(new RevocationClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * setClickListeners
     */
    private void bindClickListeners() {
        ImageView ivBack = (ImageView) findCachedView(R.id.iv_back);
        if (ivBack != null) {
            // Both views share this activity as listener, and handleClick tells them apart by ID.
            ivBack.setOnClickListener(this);
        }
        TextView btnGoSet = (TextView) findCachedView(R.id.btn_go_set);
        if (btnGoSet != null) {
            btnGoSet.setOnClickListener(this);
        }
    }

    static {
        // Runs once at class load, so onClickJoinPoint is set before any click.
        initJoinPoints();
    }
}
