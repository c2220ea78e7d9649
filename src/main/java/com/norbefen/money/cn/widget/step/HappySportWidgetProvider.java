/*
 * Renders the step home-screen widget from a WidgetData snapshot and makes each tile open
 * SplashActivity with its own destination extra. Rendering happens in two cases. The first is the
 * system's onUpdate callback, which uses the snapshot held by HappySportWidgetManager. The second
 * is a broadcast with ACTION_WIDGET_UPDATE carrying a WidgetData under EXTRA_WIDGET_DATA, which is
 * rendered on a ThreadPool thread through the static updateWidget. Each render pushes one
 * RemoteViews to all placed instances of this provider. Enabling and disabling the widget are
 * logged through WidgetPinManager, and enabling also shows a centered toast.
 */
package com.norbefen.money.cn.widget.step;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.splash.SplashActivity;

import app.telemetry.AssetsProvider;
import app.telemetry.CustomToast;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.HappySportWidgetManager;
import kotlin.jvm.internal.Intrinsics;
import app.telemetry.NumberFormatter;
import app.telemetry.StringDecryptor;
import app.telemetry.ThreadPool;
import app.telemetry.WidgetPinManager;

public final class HappySportWidgetProvider extends AppWidgetProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Action that onReceive compares against; a broadcast with this action and a WidgetData under
     * EXTRA_WIDGET_DATA triggers a re-render with that data.
     */
    public static final String ACTION_WIDGET_UPDATE = StringDecryptor.decode("");
    public static final String EXTRA_WIDGET_DATA = StringDecryptor.decode("");
    private final String className = HappySportWidgetProvider.class.getSimpleName();
    public HappySportWidgetProvider() {
    }













    /**
     * Builds a complete RemoteViews on each call: it fills the text fields, attaches the click
     * intents, fixes which tiles show, and then replaces the layout of every instance. It runs on
     * the broadcast thread from onUpdate and on a pool thread through updateWidget.
     */
    private final void renderWidget(Context context, AppWidgetManager appWidgetManager, WidgetData widgetData) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget);
        remoteViews.setTextViewText(R.id.widget_step,String.valueOf(widgetData.getSteps()));
        remoteViews.setTextViewText(R.id.tv_widget_calorie,String.valueOf(NumberFormatter.instance.formatFloat(widgetData.getStepCalories())));
        remoteViews.setTextViewText(R.id.tv_widget_days,String.valueOf(widgetData.getStepDays()));
        SpannableString spannableString = new SpannableString(context.getString(R.string.widget_nth_cup_of_water,String.valueOf(widgetData.getCups())));

        // Colors the cup number inside the formatted string, from character index 2 to 2 plus its
        // digit count; for cups = 12 the span covers indices 2 to 4. This relies on the number
        // starting at index 2 of the widget_nth_cup_of_water text.
        spannableString.setSpan( //颜色
                new ForegroundColorSpan(Color.parseColor( StringDecryptor.decode(""))),
                2,
                String.valueOf(widgetData.getCups()).length( ) + 2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        remoteViews.setTextViewText(R.id.tv_widget_drink,spannableString);
       //金币
        if(widgetData.getCoins()>0){ //大于0 小金币 显示金币数量
            remoteViews.setTextViewText(R.id.tv_widget_coins,String.valueOf(widgetData.getCoins()));
            remoteViews.setImageViewResource(R.id.iv_widget_coins,R.drawable.ic_widget_coin);
            remoteViews.setViewVisibility(R.id.tv_widget_coins,View.VISIBLE);
        }else{
            remoteViews.setImageViewResource(R.id.iv_widget_coins,R.drawable.ic_widget_coins_big); //大金币 隐藏数量
            remoteViews.setViewVisibility(R.id.tv_widget_coins,View.GONE);
        }

        //处理点击事件  步数
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_step,createPendingIntent(context,StringDecryptor.decode(""),292)); //步数
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_calorie,createPendingIntent(context,StringDecryptor.decode(""),294)); //千卡
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_days,createPendingIntent(context,StringDecryptor.decode(""),295)); //日期
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_luckywheel,createPendingIntent(context,StringDecryptor.decode(""),297)); //大转盘
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_drink,createPendingIntent(context,StringDecryptor.decode(""),293)); //喝水
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_coins,createPendingIntent(context,StringDecryptor.decode(""),296)); //金币
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_lottery,createPendingIntent(context,StringDecryptor.decode(""),304)); //刮刮乐
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_frag,createPendingIntent(context,StringDecryptor.decode(""),305));



        // Final layout: the step, days, frag and new sections show, while the calorie, drink,
        // coins, lucky wheel and lottery sections are hidden.
        remoteViews.setViewVisibility(R.id.ll_widget_new,View.VISIBLE);
        remoteViews.setViewVisibility(R.id.ll_widget_calorie,View.GONE);
        remoteViews.setViewVisibility(R.id.ll_widget_drink,View.GONE);
        remoteViews.setViewVisibility(R.id.ll_widget_coins,View.GONE);
        remoteViews.setViewVisibility(R.id.ll_widget_step,View.VISIBLE);
        remoteViews.setViewVisibility(R.id.ll_widget_days,View.VISIBLE);
        remoteViews.setViewVisibility(R.id.ll_widget_luckywheel,View.GONE);
        remoteViews.setViewVisibility(R.id.ll_widget_lottery,View.GONE);
        remoteViews.setViewVisibility(R.id.ll_widget_frag,View.VISIBLE);

        // The lucky wheel icon is read from AssetsProvider at every render rather than fixed in
        // the layout.
        remoteViews.setImageViewResource(R.id.iv_widget_luckywheel,AssetsProvider.INSTANCE.getAssets().getLuckyWheelResId());

        ComponentName componentName = new ComponentName(context, HappySportWidgetProvider.class);

        // Updating by ComponentName applies the same views to all placed instances, not only to
        // the IDs given to onUpdate.
        appWidgetManager.updateAppWidget(componentName,remoteViews);
    }

    /**
     * 跳转
     * */
    private final PendingIntent createPendingIntent(Context context,String jumpid,int requestCode) {
        // Opens SplashActivity with two extras; the second carries jumpid, or a fixed fallback
        // value when jumpid is null or empty.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setPackage(context.getPackageName()); //必须写
        // NEW_TASK is needed to start an activity from a non-activity context such as a widget
        // click; CLEAR_TASK removes the app's existing task first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if(!TextUtils.isEmpty(jumpid)){
            intent.putExtra(StringDecryptor.decode(""),jumpid);
        }else{
            intent.putExtra(StringDecryptor.decode(""),StringDecryptor.decode(""));
        }
       return PendingIntent.getActivity(context,requestCode,intent,PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Called when the first instance of the widget is placed.
     */
    @Override
    public void onEnabled(Context context) {
        WidgetPinManager.INSTANCE.logWidgetGuideClick();
        CustomToast.Companion companion = CustomToast.Companion;
        String string = context.getString(R.string.widget_add_success);
        companion.showCentered(context,(CharSequence) string, Toast.LENGTH_SHORT);
        super.onEnabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, bundle);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Renders the shared snapshot from HappySportWidgetManager; appWidgetIds is not used, since
     * renderWidget updates by component.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        renderWidget(context,appWidgetManager, HappySportWidgetManager.COMPANION.getInstance().getWidgetData());
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Called when the last instance of the widget is removed.
     */
    @Override
    public void onDisabled(Context context) {
        WidgetPinManager.INSTANCE.logWidgetGuideClose();
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive first dispatches the standard widget broadcasts to the callbacks above;
        // only then is the custom action checked. Other actions, or the custom action without a
        // WidgetData extra, do nothing more.
        super.onReceive(context,intent);
        String stringExtra = intent.getAction();
        if (Intrinsics.areEqual(ACTION_WIDGET_UPDATE,stringExtra)) {
            WidgetData widgetData = (WidgetData) intent.getParcelableExtra(EXTRA_WIDGET_DATA);
            if (widgetData != null) {
                // Rendering is moved to a named pool thread. It uses the context and widgetData
                // captured from this call.
                ThreadPool.getThreadPool().execute(new Runnable() {
                    @Override
                    public final void run() {
                        Thread currentThread = Thread.currentThread();
                        currentThread.setName(StringDecryptor.decode(""));
                        HappySportWidgetProvider happySportWidgetProvider = HappySportWidgetProvider.this;
                        Context context2 = context;
                        AppWidgetManager instance = AppWidgetManager.getInstance(context2);
                        updateWidget(happySportWidgetProvider,context2,instance,widgetData);
                    }
                });
                return;
            }
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static entry point that renders widgetData with the given provider instance; the worker
     * Runnable in onReceive calls it.
     */
    public static final void updateWidget(HappySportWidgetProvider happySportWidgetProvider, Context context, AppWidgetManager appWidgetManager, WidgetData widgetData) {
        happySportWidgetProvider.renderWidget(context,appWidgetManager,widgetData);

    }
}
