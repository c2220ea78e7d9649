package com.norbefen.money.cn.fuli.bean;

/**
 * Base of the banner entries of the welfare page (AdBannerInfo, FuliHotBannerInfo).
 */
public abstract class BannerInfo {
}
