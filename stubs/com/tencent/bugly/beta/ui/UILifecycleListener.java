// Stand-in for Tencent Bugly's upgrade dialog listener (com.tencent.bugly.beta.ui.UILifecycleListener), which no file
// declares and no registry serves: only the type the app's upgrade settings hold.
package com.tencent.bugly.beta.ui;

public interface UILifecycleListener<T> {
}
