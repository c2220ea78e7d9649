/*
 * View contract: setCheckList takes an index, sign-in items and a listener called with a Boolean
 * and an item; clear takes no arguments.
 */
package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem;

import java.util.List;

public interface CheckListView {
   void setCheckList(int index, List<SignInInfoItem> items, Function2<? super Boolean, ? super SignInInfoItem, Unit>  checkListener);

   void clear();
}
