package com.norbefen.money.cn.fuli.bean;

import app.shared.util.common.BannerInfo;

public final class AdBannerInfo extends BannerInfo {
}
