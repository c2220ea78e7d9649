package com.norbefen.money.cn.fuli.bean;

/**
 * Base of the welfare page's server beans (WebBannerInfo).
 */
public abstract class BaseBean {
}
