/*
 * Declares the view callback that receives one page of step entries along with its page number and
 * size.
 */
package app.telemetry;

import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.List;

public interface StepDataContract {

    public interface StepDataView extends BaseView {
        void showStepData(int page, int pageSize, List<StepData> steps);
    }
}
