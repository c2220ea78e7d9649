/*
 * Consumer for the my-prizes request. For every prize in the reply, it writes the progress count
 * and value into TaskCenterCache under the prize key.
 */
package app.telemetry;

import com.norbefen.money.cn.fragtask.api.bean.MyPrize;
import com.norbefen.money.cn.fragtask.api.bean.MyPrizesResp;

final class MyPrizesConsumer<T> implements io.reactivex.functions.Consumer {
    public static final MyPrizesConsumer INSTANCE = new MyPrizesConsumer();

    MyPrizesConsumer() {
    }

    @Override
    public void accept(Object any) {
        handle((MyPrizesResp) any);
    }

    public final void handle(MyPrizesResp resp) {
        // A repeated prize key overwrites earlier writes, so the last entry in the list wins.
        for (MyPrize prize : resp.getPrizes()) {
            TaskCenterCache.INSTANCE.setCountFor(prize.getPrizeKey(), prize.getProgress().getCount());
            TaskCenterCache.INSTANCE.setValueFor(prize.getPrizeKey(), prize.getProgress().getValue());
        }
    }
}
