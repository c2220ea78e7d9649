/*
 * Describes one coin store item, parsed from JSON by Gson and passed between Android components as
 * a Parcelable. All ten fields are strings, including prices and coin amounts, so any numeric
 * handling is left to callers. Equality, hashing and Parcel writing walk the fields in the same
 * declaration order. The nested Creator rebuilds an instance by reading them back in that order
 * and passing them to the constructor.
 */
package com.norbefen.money.cn.fuli.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 金币商城商品
 */
public final class CoinStoreResp implements Parcelable {

    @SerializedName("goods_small_img") //小图
    private final String goodsImg;

    @SerializedName("goods_big_img") //大图
    private final String goodsBigImg;

    @SerializedName("goods_square_img")//方图
    private final String goodsSquareImg;

    @SerializedName("goods_key") //商品key
    private final String goodsKey;

    /**
     * Kept as text exactly as received, so parse it before doing any arithmetic.
     */
    @SerializedName("consumed_coins") //需要的金币数量
    private final String consumedCoins;

    @SerializedName("goods_name") //商品名称 展示用
    private final String goodsName;

    @SerializedName("RMB_price") //商品多钱人民币
    private final String RMBPrice;

    @SerializedName("goods_intro") //商品简介
    private final String goodsIntro;

    @SerializedName(value = "original_coins")
    private final String originalCoins; //原始金币数量

    /**
     * Only read through isStatusOk; no getter returns the raw value.
     */
    @SerializedName("status")
    private final String status; //当前这个商品的状态


    /**
     * goodsImg, goodsBigImg, RMBPrice and originalCoins have no getters, so they only take part in
     * equality, hashing, toString and parceling.
     */
    public final String getGoodsSquareImg() {
        return goodsSquareImg;
    }

    public final String getGoodsKey() {
        return goodsKey;
    }

    public final String getConsumedCoins() {
        return consumedCoins;
    }

    public final String getGoodsName() {
        return goodsName;
    }

    public final String getGoodsIntro() {
        return goodsIntro;
    }

    /**
     * Tests status against a single value from StringDecryptor.decode; any other status yields
     * false.
     */
    public final boolean isStatusOk() {
        return Preconditions2.areEqual(StringDecryptor.decode(""), status);
    }

    /**
     * Stores every argument as given without checks, so any field may be null; hashCode and the
     * Parcel round trip both handle null strings.
     */
    public CoinStoreResp(String goodsImg, String goodsBigImg, String goodsSquareImg, String goodsKey, String consumedCoins, String goodsName, String RMBPrice, String goodsIntro, String originalCoins, String status) {
        this.goodsImg = goodsImg;
        this.goodsBigImg = goodsBigImg;
        this.goodsSquareImg = goodsSquareImg;
        this.goodsKey = goodsKey;
        this.consumedCoins = consumedCoins;
        this.goodsName = goodsName;
        this.RMBPrice = RMBPrice;
        this.goodsIntro = goodsIntro;
        this.originalCoins = originalCoins;
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CoinStoreResp)) return false;

        CoinStoreResp that = (CoinStoreResp) o;

        // Compares field by field in declaration order and stops at the first mismatch.
        if (!Preconditions2.areEqual(goodsImg, that.goodsImg))
            return false;
        if (!Preconditions2.areEqual(goodsBigImg, that.goodsBigImg))
            return false;
        if (!Preconditions2.areEqual(goodsSquareImg, that.goodsSquareImg))
            return false;
        if (!Preconditions2.areEqual(goodsKey, that.goodsKey))
            return false;
        if (!Preconditions2.areEqual(consumedCoins, that.consumedCoins))
            return false;
        if (!Preconditions2.areEqual(goodsName, that.goodsName))
            return false;
        if (!Preconditions2.areEqual(RMBPrice, that.RMBPrice))
            return false;
        if (!Preconditions2.areEqual(goodsIntro, that.goodsIntro))
            return false;
        if (!Preconditions2.areEqual(originalCoins, that.originalCoins))
            return false;
        return Preconditions2.areEqual(status, that.status);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold, with null fields counted as 0. For example, goodsImg
        // "a" (hash 97) with every other field null gives 97*31^9, which wraps on int overflow.
        int result = goodsImg != null ? goodsImg.hashCode() : 0;
        result = 31 * result + (goodsBigImg != null ? goodsBigImg.hashCode() : 0);
        result = 31 * result + (goodsSquareImg != null ? goodsSquareImg.hashCode() : 0);
        result = 31 * result + (goodsKey != null ? goodsKey.hashCode() : 0);
        result = 31 * result + (consumedCoins != null ? consumedCoins.hashCode() : 0);
        result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
        result = 31 * result + (RMBPrice != null ? RMBPrice.hashCode() : 0);
        result = 31 * result + (goodsIntro != null ? goodsIntro.hashCode() : 0);
        result = 31 * result + (originalCoins != null ? originalCoins.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins the StringDecryptor.decode results with each field value; a null field prints as
        // "null".
        return StringDecryptor.decode("") + goodsImg +
                StringDecryptor.decode("") + goodsBigImg +
                StringDecryptor.decode("") + goodsSquareImg +
                StringDecryptor.decode("") + goodsKey +
                StringDecryptor.decode("") + consumedCoins +
                StringDecryptor.decode("") + goodsName +
                StringDecryptor.decode("") + RMBPrice +
                StringDecryptor.decode("") + goodsIntro +
                StringDecryptor.decode("") + originalCoins +
                StringDecryptor.decode("") + status +
                StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel is checked first. The write order below is a contract with
        // Creator.createFromParcel, so adding, removing or reordering a field must change both
        // sides together.
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeString(goodsImg);
        parcel.writeString(goodsBigImg);
        parcel.writeString(goodsSquareImg);
        parcel.writeString(goodsKey);
        parcel.writeString(consumedCoins);
        parcel.writeString(goodsName);
        parcel.writeString(RMBPrice);
        parcel.writeString(goodsIntro);
        parcel.writeString(originalCoins);
        parcel.writeString(status);
    }

    /**
     * Android looks up this public static CREATOR field to recreate instances; because it is
     * declared raw, results come back as Object.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Reads the ten strings back in the exact order writeToParcel wrote them and passes
            // them in constructor parameter order.
            return new CoinStoreResp(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of the requested length with every slot null, as Parcelable arrays
            // require.
            return new CoinStoreResp[i];
        }
    }
}
