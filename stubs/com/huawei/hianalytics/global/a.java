// Stand-in for HiAnalytics' obfuscated base class com.huawei.hianalytics.global.a, which no registry serves: f.a.a
// (the SDK's key parts) extends it, and no file calls any member of it.
package com.huawei.hianalytics.global;

public class a {
}
