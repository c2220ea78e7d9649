/*
 * Contract for a home entry item: icon, title, operate visibility, progress against a maximum, and
 * a click callback that takes a String.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 入口View接口定义
public interface EntryItemView {
    void setIcon(int icon);
    void setOperateVisibility(int visibility);
    void setTitle(String text);
    void setProgress(float progress, int maxProgress);
    void setOnClickListener(Function1<? super String, Unit> listener);
    
}
