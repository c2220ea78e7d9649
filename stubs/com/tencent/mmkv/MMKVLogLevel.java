// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKVLogLevel (MMKV's native library does not load on the JVM host).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
