// Stand-in for the lamech push SDK's Tencent XG (XinGe v4) callback (com.daltedex.lamech.xingev4), which no registry
// serves; the XG channel registers itself as it, and nothing calls it back here.
package com.daltedex.lamech.xingev4;

public interface IXinGeCallback {
}
