// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKVRecoverStrategic (MMKV's native library does not load on the JVM host).
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
