// Stands in for XBanner's page transformers (com.github.xiaohaibin:XBanner, JitPack only): the kinds the app names.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
