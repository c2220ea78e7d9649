/*
 * Loads recent step records from StepRecordDao2.INSTANCE by count and key, then passes them to the
 * presenter along with the request type and count. If the presenter is null, the query still runs
 * but its result is dropped.
 */
package app.telemetry;

import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.ArrayList;
import java.util.List;

final public class StepLoader {
    private StepPresenter listener;
    public StepLoader(StepPresenter stepPresenter){
        listener=stepPresenter;
    }

    public final void loadAndNotify(int requestType, int count,String key){
        ArrayList<StepData> steps = StepRecordDao2.INSTANCE.queryRecent(count,key);
        StepPresenter stepPresenter = listener;
        if (stepPresenter!=null){
            stepPresenter.showSteps(requestType,count,(List) steps);
        }
    }
}
