// Stand-in for Tencent Bugly's upgrade info (com.tencent.bugly.beta.UpgradeInfo), which no file declares and no
// registry serves: the upgrade strategy its server sends; here only the type the upgrade dialog's listener names.
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
