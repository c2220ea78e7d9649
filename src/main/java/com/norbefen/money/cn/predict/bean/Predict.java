package com.norbefen.money.cn.predict.bean;

import android.app.Application;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

import app.telemetry.ArrayUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.LongRange;
import app.telemetry.Preconditions2;
import app.telemetry.RandomHelper;
import app.telemetry.RandomSource;
import app.telemetry.StringDecryptor;

/**
 * Fortune prediction for a date
 *
 * @see Companion#createRandom
 */
public final class Predict {

    private static final long LEVEL_MAX = 10L;
    private static final long LEVEL_MIN = 0L;

    //4分以上才显示
    private static final int LEVEL_SHOW_AT_LEAST = 4;

    public static final String TABLE_NAME = StringDecryptor.decode("");

    public static final Companion Companion = new Companion(null);

    /** Kotlin callers' form of {@link Companion#createRandom}. */
    public static Predict createRandom(String date) {
        return Companion.createRandom(date);
    }

    /**
     * 日期
     */
    private final String date;


    /**
     * 宜，R.array.proper_results 的下标
     */
    private final int proper;

    /**
     * 忌，R.array.taboo_results 的下标
     */
    private final int taboo;


    /**
     * 恋爱
     */
    private final int love;

    /**
     * 事业
     */
    private final int career;

    /**
     * 财运
     */
    private final int wealth;

    public Predict(String date, int proper, int taboo, int love, int career, int wealth) {
        Preconditions2.checkNotNull(date, StringDecryptor.decode(""));

        this.date = date;
        this.proper = proper;
        this.taboo = taboo;
        this.love = love;
        this.career = career;
        this.wealth = wealth;
    }

    public final String getDate() {
        return date;
    }

    public final int getLove() {
        return this.love;
    }

    public final int getCareer() {
        return this.career;
    }

    public final int getWealth() {
        return this.wealth;
    }

    //这些可能抛异常
    public final String getProperText() throws Throwable {
        Application context = bbase.getAppContext();
        Preconditions2.checkExpressionNotNull(context, StringDecryptor.decode(""));

        String[] results = context.getResources().getStringArray(R.array.proper_results);
        return this.proper >= 0 && this.proper <= ArrayUtils.lastIndex(results) ? results[this.proper] : ArrayUtils.last(results);
    }

    public final String getTabooText() throws Throwable {
        Application context = bbase.getAppContext();
        Preconditions2.checkExpressionNotNull(context, StringDecryptor.decode(""));

        String[] results = context.getResources().getStringArray(R.array.taboo_results);
        return this.taboo >= 0 && this.taboo <= ArrayUtils.lastIndex(results) ? results[this.taboo] : ArrayUtils.last(results);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Predict) {
                Predict predict = (Predict) other;
                if (Preconditions2.areEqual((Object) this.date, (Object) predict.date) && this.proper == predict.proper && this.taboo == predict.taboo && this.love == predict.love && this.career == predict.career && this.wealth == predict.wealth) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String date = this.date;
        return ((((((date != null ? date.hashCode() : 0) * 31 + this.proper) * 31 + this.taboo) * 31 + this.love) * 31 + this.career) * 31) + this.wealth;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.date + StringDecryptor.decode("") + this.proper+ StringDecryptor.decode("") + this.taboo + StringDecryptor.decode("") + this.love+StringDecryptor.decode("")+ this.career+StringDecryptor.decode("") + this.wealth + StringDecryptor.decode("");
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * 产生随机数
         * */
        public final Predict createRandom(String date) {
            Preconditions2.checkNotNull(date, StringDecryptor.decode(""));

            Application context = bbase.getAppContext();
            Preconditions2.checkExpressionNotNull(context, StringDecryptor.decode(""));
            int proper_size = context.getResources().getStringArray(R.array.proper_results).length;

            context = bbase.getAppContext();
            Preconditions2.checkExpressionNotNull(context, StringDecryptor.decode(""));
            int taboo_size = context.getResources().getStringArray(R.array.taboo_results).length;

            int proper_i = RandomHelper.nextInt(RandomHelper.until(0, proper_size), RandomSource.Default);
            int taboo_i = RandomHelper.nextInt(RandomHelper.until(0, taboo_size), RandomSource.Default);

            int love = RandomHelper.coerceAtLeast((int) RandomHelper.nextLong(new LongRange(LEVEL_MIN, LEVEL_MAX), RandomSource.Default), LEVEL_SHOW_AT_LEAST);
            int career = RandomHelper.coerceAtLeast((int) RandomHelper.nextLong(new LongRange(LEVEL_MIN, LEVEL_MAX), RandomSource.Default), LEVEL_SHOW_AT_LEAST);
            int wealth = RandomHelper.coerceAtLeast((int) RandomHelper.nextLong(new LongRange(LEVEL_MIN, LEVEL_MAX),RandomSource.Default), LEVEL_SHOW_AT_LEAST);

            return new Predict(date, proper_i, taboo_i, love, career, wealth);
        }

    }
}
