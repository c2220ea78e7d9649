/*
 * Double-row grid of home feature entries that exposes each entry's container view through
 * HomeEntryViews and adds progress text and message badges to them. Entry getters find their
 * FrameLayout by id through the shared findCachedView cache, and some getters return null.
 * setDrinkWaterProgress builds a spanned label with the current count coloured. initEntries reads
 * EntranceManager flags to decide which badge, if any, appears in each of two groups, and the
 * badges are recomputed only when it is called.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.EntranceManager;
import app.telemetry.HomeEntryViews;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 主页功能入口双排
 */
public final class MainFunEntryGroup extends FrameLayout implements HomeEntryViews {

    /**
     * Lazy cache from view id to child, shared by every entry getter and by the badge updates.
     */
    private HashMap chat;

    @Override
    public View getLuckyWheelEntryView() {
        // The result is cast to FrameLayout, so lucky_wheel_layout must be one; an id that is
        // missing yields null.
        return (FrameLayout) findCachedView(R.id.lucky_wheel_layout);
    }

    @Override
    public void setLuckyWheelProgress(float progress, int total) {
    }

    @Override
    public void setLuckyWheelProgress(int mPosition, int total) {
    }

    @Override
    public View getDrinkWaterEntryView() {
        return (FrameLayout) findCachedView(R.id.drink_water_layout);
    }

    /**
     * The label reads title, separator, count, separator, total, separator, and only the count is
     * coloured. The count is capped at total: current 7 with total 5 shows 5, while current 3
     * shows 3.
     */
    @Override
    public void setDrinkWaterProgress(int current, int total) {
        TextView text_drink_progress = (TextView) findCachedView(R.id.text_drink_progress);
        if (text_drink_progress != null) {
            SpannableStringBuilder heatBuilder = new SpannableStringBuilder();

            String title = getContext().getString(R.string.main_drink_water_text);

            heatBuilder.append(title);
            heatBuilder.append(StringDecryptor.decode("TQ=="));

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main));
            // The span start is taken before the count is appended, so the colour covers only the
            // number.
            int end = heatBuilder.length();

            if (current >= total) {
                heatBuilder.append(String.valueOf(total));
            } else {
                heatBuilder.append(String.valueOf(current));
            }

            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            heatBuilder.setSpan(colorSpan, end, heatBuilder.length(), 17);
            heatBuilder.append(StringDecryptor.decode("Sg=="));
            heatBuilder.append(String.valueOf(total));
            heatBuilder.append(StringDecryptor.decode("TA=="));
            // Copied into an immutable SpannedString before it is shown.
            text_drink_progress.setText(new SpannedString(heatBuilder));

        }
    }

    @Override
    public View getStepPunchEntryView() {
        return (FrameLayout) findCachedView(R.id.step_checkin_layout);
    }

    @Override
    public View getRankEntryView() {
        return (FrameLayout) findCachedView(R.id.rank_layout);

    }

    @Override
    public View getSedentaryEntryView() {
        return null;
    }

    @Override
    public View getStepGameEntryView() {
        return (FrameLayout) findCachedView(R.id.home_step_game);
    }

    @Override
    public View getWishingLampEntryView() {
        return (FrameLayout) findCachedView(R.id.home_wishing_lamp);
    }


    @Override
    public View getMorningPunchEntryView() {
        return (FrameLayout) findCachedView(R.id.home_morning_punch_layout);
    }


    @Override
    public View getAnswerEntryView() {
        return (FrameLayout) findCachedView(R.id.answer_layout);
    }


    public View getCardScratch() {
        return null;
    }

    @Override
    public View getTicketEntryView() {
        return (FrameLayout) findCachedView(R.id.home_ticket_layout);
    }


    @Override
    public View getSportRecord() {
        return (FrameLayout) findCachedView(R.id.home_card_record_layout);
    }

    @Override
    public void initEntries() {
        // EntranceManager flags are read at this moment only; later changes are not picked up
        // until this runs again.
        updateMessageVisibility();
    }

    // 两组入口各自最多显示一个消息提示
    private void updateMessageVisibility() {
        // The first group is tried in a fixed order of lucky wheel, drink water, wishing lamp and
        // step game. The first badge whose condition holds is shown, and every later badge in the
        // group is hidden.
        int shownCount = 0;


        // Lucky wheel comes first, so it depends only on its own flag.
        if (EntranceManager.INSTANCE.isSessionStale()) {
            RotateAnimView lucky_wheel_msg = (RotateAnimView) findCachedView(R.id.lucky_wheel_msg);
            if (lucky_wheel_msg != null) {
                ViewKt.setVisible(lucky_wheel_msg, true);
            }

            shownCount++;
        } else {
            RotateAnimView lucky_wheel_msg = (RotateAnimView) findCachedView(R.id.lucky_wheel_msg);
            if (lucky_wheel_msg != null) {
                ViewKt.setVisible(lucky_wheel_msg, false);
            }
        }



        // For example, if the session is not stale but the last award is, drink water shows and
        // shownCount becomes 1. Wishing lamp and step game are then hidden even if their own
        // conditions hold.
        if (shownCount < 1 && EntranceManager.INSTANCE.isLastAwardStale()) {
            RotateAnimView drink_water_msg = (RotateAnimView) findCachedView(R.id.drink_water_msg);
            if (drink_water_msg != null) {
                ViewKt.setVisible(drink_water_msg, true);
            }

            shownCount++;

        }else{
            RotateAnimView drink_water_msg = (RotateAnimView) findCachedView(R.id.drink_water_msg);
            if (drink_water_msg != null) {
                ViewKt.setVisible(drink_water_msg, false);
            }
        }

        // Note the negation: the wishing-lamp badge appears when the watch time is not valid.
        if (shownCount < 1 && !EntranceManager.INSTANCE.isWatchTimeValid()) {
            RotateAnimView home_wishing_lamp_msg = (RotateAnimView) findCachedView(R.id.home_wishing_lamp_msg);
            if (home_wishing_lamp_msg != null) {
                ViewKt.setVisible(home_wishing_lamp_msg, true);
            }

            shownCount++;


        }else{
            RotateAnimView home_wishing_lamp_msg = (RotateAnimView) findCachedView(R.id.home_wishing_lamp_msg);
            if (home_wishing_lamp_msg != null) {
                ViewKt.setVisible(home_wishing_lamp_msg, false);
            }
        }

        // Step game is last in its group, so shownCount is not incremented after it is shown.
        if (shownCount < 1 && EntranceManager.INSTANCE.isDialogTimeInvalid()) {
            RotateAnimView home_step_game_msg = (RotateAnimView) findCachedView(R.id.home_step_game_msg);
            if (home_step_game_msg != null) {
                ViewKt.setVisible(home_step_game_msg, true);
            }

        }else{
            RotateAnimView home_step_game_msg = (RotateAnimView) findCachedView(R.id.home_step_game_msg);
            if (home_step_game_msg != null) {
                ViewKt.setVisible(home_step_game_msg, false);
            }
        }

        // The second group has its own counter, so one badge can show in each group at the same
        // time; its order is morning punch, ticket, rank.
        int secondShownCount = 0;

        if (EntranceManager.INSTANCE.isDismissCooldownOver()) {
            RotateAnimView home_morning_punch_msg = (RotateAnimView) findCachedView(R.id.home_morning_punch_msg);
            if (home_morning_punch_msg != null) {
                // In this group auto-start is turned off before a badge becomes visible; the first
                // group never calls setAutoStart.
                home_morning_punch_msg.setAutoStart(false);
            }
            RotateAnimView home_morning_punch_msg1 = (RotateAnimView) findCachedView(R.id.home_morning_punch_msg);
            if (home_morning_punch_msg1 != null) {
                ViewKt.setVisible(home_morning_punch_msg1, true);
            }

            secondShownCount++;
        }else{
            RotateAnimView home_morning_punch_msg = (RotateAnimView) findCachedView(R.id.home_morning_punch_msg);
            if (home_morning_punch_msg != null) {
                ViewKt.setVisible(home_morning_punch_msg, false);
            }
        }

        if (secondShownCount < 1 && EntranceManager.INSTANCE.isCheckTimeExpired()) {
            RotateAnimView home_ticket_msg = (RotateAnimView) findCachedView(R.id.home_ticket_msg);
            if (home_ticket_msg != null) {
                home_ticket_msg.setAutoStart(false);
            }

            RotateAnimView home_ticket_msg1 = (RotateAnimView) findCachedView(R.id.home_ticket_msg);
            if (home_ticket_msg1 != null) {
                ViewKt.setVisible(home_ticket_msg1, true);
            }

            secondShownCount++;

        }else{
            RotateAnimView home_ticket_msg = (RotateAnimView) findCachedView(R.id.home_ticket_msg);
            if (home_ticket_msg != null) {
                ViewKt.setVisible(home_ticket_msg, false);
            }
        }

        if (secondShownCount < 1 && EntranceManager.INSTANCE.isLastDialogStale()) {
            RotateAnimView rank_msg = (RotateAnimView) findCachedView(R.id.rank_msg);
            if (rank_msg != null) {
                rank_msg.setAutoStart(false);
            }

            RotateAnimView rank_msg1 = (RotateAnimView) findCachedView(R.id.rank_msg);
            if (rank_msg1 != null) {
                ViewKt.setVisible(rank_msg1, true);
            }

        }else{
            RotateAnimView rank_msg = (RotateAnimView) findCachedView(R.id.rank_msg);
            if (rank_msg != null) {
                ViewKt.setVisible(rank_msg, false);
            }
        }

    }

    /**
     * A null from findViewById is stored but reads back as a miss, so a missing id is looked up
     * again on each call.
     */
    public View findCachedView(int id) {
        if (chat == null) {
            chat = new HashMap();
        }
        View view = (View) chat.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            chat.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Bit 4 of mask means the style argument was left out, so i is replaced by 0.
     */
    public MainFunEntryGroup(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public MainFunEntryGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MainFunEntryGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        // Inflates the double-row layout directly into this FrameLayout.
        FrameLayout.inflate(context, R.layout.view_main_fun_entry_double, this);
    }
}
