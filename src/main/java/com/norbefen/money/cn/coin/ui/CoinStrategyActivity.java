/*
 * Shows a coin guide screen with two blocks of text, where chosen lines are drawn bold in one
 * color and every other line in a second color. Launcher.start passes a caller-supplied source
 * string as an Intent extra. onCreate stores it in entrySource and reports it through
 * AnalyticsEvents, and it is reported again when the user leaves by the system back key or by the
 * back image. Clicks on the back image are handed to ClickAspect together with a join point built
 * once per class. Views are looked up through findView, which keeps them in viewCache by id.
 */
package com.norbefen.money.cn.coin.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.telemetry.AnalyticsEvents;
import kotlin.collections.ArraysKt;
import app.telemetry.JoinPoint2;
import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import app.telemetry.CoinStrategyTask;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.JoinPointFactory;
import app.telemetry.Labeled;
import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;

// 任务攻略页面
@Labeled(value = "CoinStrategyPage")
public final class CoinStrategyActivity extends BaseScreen {
    /**
     * Static entry point for opening this screen, e.g.
     * CoinStrategyActivity.Companion.start(context, source).
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Created on the first findView call; maps an Integer id to the View found for it, null
     * results included.
     */
    private HashMap viewCache;
    /**
     * Read from the launching Intent in onCreate, so it can be null if the extra is absent; it
     * goes out with the analytics calls in onCreate, onBackPressed and handleClick.
     */
    private String entrySource;

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Both arguments are checked first, so a null context or string throws before any Intent
         * is built.
         */
        public final void start(Context context, String str) {
            Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decode(""));
            Intent intent = new Intent(context, CoinStrategyActivity.class);
            // The source string travels to onCreate as a string extra on the Intent.
            intent.putExtra(StringDecryptor.decode(""), str);
            context.startActivity(intent);
        }

        /**
         * Only delegates to the private constructor; Companion calls it with null.
         */
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Lines whose index is listed in iArr are bold and in one color, the others in another color.
    private final SpannedString buildHighlightedText(String str, int[] iArr) {
        // Splits on newlines, so "a\nb" gives ["a", "b"]; each piece is indexed from 0 for the
        // match against iArr.
        List list = StringUtils3.split$default((CharSequence) str, new String[]{"\n"}, false, 0, 6, null);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Iterator it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            // The index can only go negative once it passes Integer.MAX_VALUE lines, which is what
            // this guard reports.
            if (i < 0) {
                ListUtils.throwIndexOverflow();
            }
            String str2 = (String) it.next();
            // Linear scan of iArr; duplicate indexes make no difference.
            if (ArraysKt.contains(iArr, i)) {
                int i3 = 0;
                // StyleSpan(1) is Typeface.BOLD; the color comes from a decoded string parsed for
                // each matching line.
                Object[] objArr = new Object[]{new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))), new StyleSpan(1)};
                // The start offset is taken before the append, so the spans cover the line plus
                // its trailing newline.
                int length = spannableStringBuilder.length();
                SpannableStringBuilder append = spannableStringBuilder.append(str2);
                Preconditions2.checkNotNull(append, StringDecryptor.decode(""));
                // Every line gets a newline, so the result always ends with one, even when the
                // input string does not.
                append.append('\n');
                int length2 = objArr.length;
                while (i3 < length2) {
                    Object obj = objArr[i3];
                    // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. Example: empty builder, line "abc" at a
                    // listed index gives both spans over 0..4.
                    spannableStringBuilder.setSpan(obj, length, spannableStringBuilder.length(), 17);
                    i3++;
                }
            } else {
                // Unlisted lines get only a color span, with no bold.
                int parseColor = Color.parseColor(StringDecryptor.decode(""));
                int length3 = spannableStringBuilder.length();
                SpannableStringBuilder append2 = spannableStringBuilder.append(str2);
                Preconditions2.checkNotNull(append2, StringDecryptor.decode(""));
                append2.append('\n');
                spannableStringBuilder.setSpan(new ForegroundColorSpan(parseColor), length3, spannableStringBuilder.length(), 17);
            }
            i = i2;
        }
        // Returns an immutable copy, so later edits to the builder cannot reach the TextView.
        return new SpannedString(spannableStringBuilder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_coin_strategy);
        ImmersionBar with = ImmersionBar.with(this);
        Preconditions2.checkNotNull(with, StringDecryptor.decode(""));
        // -1 is 0xFFFFFFFF, an opaque white status bar, so the dark font keeps its icons readable.
        with.statusBarColorInt(-1);
        with.statusBarDarkFont(true);
        with.fitsSystemWindows(true);
        // The settings above take effect only once init is called.
        with.init();
        this.entrySource = getIntent().getStringExtra(StringDecryptor.decode(""));
        // The source is sent as soon as the screen is created; a null value is passed through as
        // is.
        AnalyticsEvents.INSTANCE.sendTitle(this.entrySource);
        ((ImageView) findView(R.id.img_btn_back)).setOnClickListener(new BackClickListener(this));
        TextView textView = (TextView) findView(R.id.text_coin_use_desc);
        Preconditions2.checkNotNull(textView, StringDecryptor.decode(""));
        String string = getString(R.string.coin_use_text);
        Preconditions2.checkNotNull(string, StringDecryptor.decode(""));
        textView.setText(buildHighlightedText(string, new int[]{0, 2, 4}));
        TextView textView2 = (TextView) findView(R.id.text_how_to_get_desc);
        Preconditions2.checkNotNull(textView2, StringDecryptor.decode(""));
        String string2 = getString(R.string.how_to_get_coin_text);
        Preconditions2.checkNotNull(string2, StringDecryptor.decode(""));
        // An empty index array leaves every line of this text in the second color.
        textView2.setText(buildHighlightedText(string2, new int[0]));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the event is sent while the activity is already
        // finishing.
        AnalyticsEvents.INSTANCE.sendPair(StringDecryptor.decode(""), this.entrySource);
    }

    @Override
    public View findView(int i) {
        // A null result is also cached, but since null reads as a miss, an id that is not found is
        // looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class BackClickListener implements android.view.View.OnClickListener {
        /**
         * Set once in the static initializer and reused for every click on every instance.
         */
        private static JoinPoint2.JoinPointStaticPart clickJoinPoint;
        final CoinStrategyActivity activity;

        private static void initJoinPoints() {
            JoinPointFactory joinPointFactory = new JoinPointFactory("CoinStrategyActivity.kt", BackClickListener.class);
            // Describes the onClick(View) method returning void for the click aspect.
            clickJoinPoint = joinPointFactory.createExecution("method-execution", joinPointFactory.createStaticPart("11", "onClick", "com.norbefen.money.cn.coin.ui.CoinStrategyActivity$onCreate$2", "android.view.View", "it", "", "void"), 48);
        }

        /**
         * Sends the event with the activity's entry source and then finishes the activity.
         */
        public static final void handleClick(BackClickListener backClickListener, View view, JoinPoint2 joinPoint) {
            AnalyticsEvents.INSTANCE.sendPair(StringDecryptor.decode(""), CoinStrategyActivity.getEntrySource(backClickListener.activity));
            backClickListener.activity.finish();
        }

        BackClickListener(CoinStrategyActivity coinStrategyActivity) {
            this.activity = coinStrategyActivity;
        }

        // The click is routed through the click aspect, which then runs handleClick.
        @Override
        public final void onClick(View view) {
            // The listener, the view and a fresh join point are packed into the task passed to
            // traceClick.
            ClickAspect.aspectOf().traceClick(new CoinStrategyTask(new Object[]{this, view, JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        }

        static {
            initJoinPoints();
        }
    }

    /**
     * Static accessor through which the nested listener reads the private entrySource.
     */
    public static final String getEntrySource(CoinStrategyActivity coinStrategyActivity) {
        return coinStrategyActivity.entrySource;
    }
}
