/*
 * Counts the stored days whose step total is above zero and caches that count for the rest of the
 * calendar day, so repeated calls on the same day skip the database.
 */
package app.telemetry;

import android.text.format.DateUtils;

import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TodayStepCounter {
    private static long cacheTime;
    private static int cachedCount;
    public static final TodayStepCounter INSTANCE = new TodayStepCounter();

    private TodayStepCounter() {
    }

    public static final int getTodayStepCount() {
        // cacheTime starts at 0, which is not today, so the first call always queries. After that,
        // the cached value is kept until the date changes, even if new rows are saved meanwhile.
        if (DateUtils.isToday(cacheTime)) {
            return cachedCount;
        }
        int count2 = countActiveDays();
        cacheTime = System.currentTimeMillis();
        cachedCount = count2;
        return count2;
    }

    private static final int countActiveDays() {
        List<StepData> list = StepRecordDao2.INSTANCE.queryAll(true);
        Collection destination = (Collection) new ArrayList();
        Iterator iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            Object element = iterator2.next();
            StepData it = (StepData) element;
            int active = it.getStep() > 0 ? 1 : 0;
            if (active == 0) continue;
            destination.add(element);
        }
        return ((List)destination).size();
    }
}
