/*
 * Final subclass of BannerInfo that declares no members of its own.
 */
package com.norbefen.money.cn.fuli.bean;


public final class AdBannerInfo extends BannerInfo {
}
