/*
 * Presents paged step data. loadSteps shows a loading indicator and hands the request to a
 * StepLoader built with this presenter; showSteps hides the indicator and passes the page to the
 * view. Every view call first goes through getView3, which returns null when the attached view
 * does not implement StepDataView, and the call is then skipped.
 */
package app.telemetry;

import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.List;

import kotlin.TypeCastException;

public final class StepPresenter extends BasePresenter<BaseView> {
    private StepLoader loader = new StepLoader(this);

    public void loadSteps(int page, int pageSize, String keyword) {
        StepDataContract.StepDataView stepDataView = getView3();
        if (stepDataView != null) {
            stepDataView.showLoading("");
        }
        StepLoader loader = this.loader;
        if (loader != null) {
            loader.loadAndNotify(page, pageSize, keyword);
        }
    }

    public void showSteps(int page, int pageSize, List<StepData> stepDataList) {
        StepDataContract.StepDataView stepDataView = getView3();
        if (stepDataView != null) {
            stepDataView.hideLoading();
        }
        // The view is looked up again rather than reused, so a view detached after hideLoading
        // receives no data.
        StepDataContract.StepDataView stepDataView2 = getView3();
        if (stepDataView2 != null) {
            stepDataView2.showStepData(page, pageSize, stepDataList);
        }
    }

    private final StepDataContract.StepDataView getView3() {
        if ((getView() instanceof StepDataContract.StepDataView)) {
            Object view2 = getView();
            if (view2 != null) {
                return (StepDataContract.StepDataView) view2;
            }
            throw new TypeCastException(StringDecryptor.decode("CxANWEVbWV9ZW0AYUlwVVQQWFRQRVxhfWFoZVkVVWRYRHBFRRVtXXBlEUVxfVFBCABdPWQpWXUgZV1oWQlxWWRcBCFoCFkhDUkdRVkRcRxg2EQRELVFLRVhGTXtfV0FEBAYVGixrTFRHfF1LRFZHTzMMBEM="));
        }
        return null;
    }
}
