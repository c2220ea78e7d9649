/*
 * Screen that hosts a single RecordFragment under a fixed tag. onCreate styles the status bar,
 * attaches the fragment on a fresh start and wires the back button. onResume and onPause look the
 * fragment up by that tag and set its user-visible hint to true or false. When the hint turns
 * true, the fragment's current trend page refreshes. Companion.start opens the screen with an
 * explicit intent.
 */
package com.norbefen.money.cn.recording.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.TypeCastException;

import app.telemetry.BaseScreen;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 记录界面
 */
public final class RecordActivity extends BaseScreen {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String fragmentTag = StringDecryptor.decode("");

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_record);
        // These settings give a white status bar with dark icons and fitsSystemWindows. init() is
        // called last, once all the settings are in place.
        ImmersionBar with = ImmersionBar.with(this);
        Preconditions2.checkExpressionNotNull(with, StringDecryptor.decode(""));
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        // After a configuration change, the fragment manager restores the tagged fragment itself.
        // Adding it only when there is no saved state keeps a second RecordFragment out of the
        // container.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, createFragment(), fragmentTag)
                    .commit();
        }
        // The back button is found through the view cache, and the listener is attached only when
        // the view exists.
        ImageView imageView = (ImageView) findView(R.id.iv_back);
        if (imageView != null) {
            imageView.setOnClickListener(new RecordActivity$BackClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RecordFragment findRecordFragment = findRecordFragment();
        if (findRecordFragment != null) {
            findRecordFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RecordFragment findRecordFragment = findRecordFragment();
        if (findRecordFragment != null) {
            findRecordFragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private final RecordFragment createFragment() {
        return new RecordFragment();
    }

    private final RecordFragment findRecordFragment() {
        // This never returns null. When nothing is registered under the tag, a TypeCastException
        // is thrown, so the null checks in onResume and onPause never take their null branch.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (findFragmentByTag != null) {
            return (RecordFragment) findFragmentByTag;
        }
        throw new TypeCastException(StringDecryptor.decode(""));
    }

    @Override
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Unlike the fragments' caches, there is no missing-view guard here. The activity's own
        // findViewById is used, and its result is stored even when it is null.
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
            context.startActivity(new Intent(context, RecordActivity.class));
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    private HashMap viewCache;
    private final CompositeDisposable disposables = new CompositeDisposable();
}
