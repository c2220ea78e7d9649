/*
 * Loads the top list for a screen and exposes it, a step total and the loading state as LiveData.
 * loadTopList blocks overlapping loads with a flag, publishes a loading state, then subscribes to
 * RangeRepository.getTopList on the IO scheduler. TopListMapper marks the first gap in sequence
 * numbers and logs whether any item has stealable coins. The success and failure callbacks run on
 * the main thread, publish the final state, log the outcome and clear the flag.
 */
package app.telemetry;

import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.range.bean.RangeItem;
import com.norbefen.money.cn.range.bean.TopListResp;
import com.norbefen.money.cn.topic.bean.LoadingState;

import java.util.Iterator;
import java.util.List;

/**
 * 打榜榜单ViewModel
 *
 * 负责榜单数据的加载和状态管理
 */
public final class TopListViewModel extends ScopedViewModel {

	// 榜单数据（LiveData）
	private final MutableLiveData<TopListResp> topListData = new MutableLiveData<>();

	/**
	 * loadTopList fills this with the StepCounter total, not with a user id.
	 */
	private final MutableLiveData<Integer> userIdData = new MutableLiveData<>();

	// 加载状态（LiveData）
	private final MutableLiveData<LoadingState> loadingStateData = new MutableLiveData<>();

	// 加载中标记
	private boolean loading;

	/**
	 * 获取榜单数据
	 */
	public final LiveData<TopListResp> getTopList() {
		// Returned as LiveData so observers cannot set values; only this class writes them.
		MutableLiveData<TopListResp> data = topListData;
		return data;
	}

	public final LiveData<Integer> getUserId() {
		MutableLiveData<Integer> data = userIdData;
		return data;
	}

	/**
	 * 获取加载状态
	 */
	public final LiveData<LoadingState> getLoadingState() {
		MutableLiveData<LoadingState> data = loadingStateData;
		return data;
	}

	/**
	 * 加载榜单数据（带默认参数）
	 *
	 * @param mask Kotlin默认参数掩码，第2位表示forceRefresh取默认值false
	 * @param cursor Kotlin默认参数标记
	 */
	public static void loadTopList(TopListViewModel viewModel, String uid, boolean forceRefresh, int mask, Object cursor) {
		// 处理默认参数
		if ((mask & 2) != 0) {
			// Example: mask 2 forces false whatever was passed, while mask 0 keeps the given
			// value; cursor is never read.
			forceRefresh = false;
		}
		viewModel.loadTopList(uid, forceRefresh);
	}

	/**
	 * 实际的加载逻辑
	 */
	public final void loadTopList(String uid, boolean forceRefresh) {
		// 防止重复加载
		if (loading) {
			// A call made while a request is in flight is dropped, not queued; the flag is cleared
			// only inside the success and error callbacks.
			return;
		}

		loading = true;

		// 设置加载中状态
		LoadingState loadingState = new LoadingState(true, false, false, null, 8, null);
		loadingStateData.setValue(loadingState);

		// 获取当前步数
		StepCounter stepCounter = StepCounter.getInstance();
		Preconditions2.checkExpressionValueIsNotNull(stepCounter, StringDecryptor.decode(""));
		int currentSteps = stepCounter.getTotalStep();

		userIdData.setValue(currentSteps);

		// 发起请求
		CompositeDisposable disposables = getDisposables();

		// subscribeOn runs the request and the mapper off the main thread; observeOn moves both
		// callbacks to the main thread, where setValue is allowed.
		Disposable disposable = RangeRepository.INSTANCE.getTopList(forceRefresh)
			.map((Function) new TopListMapper(uid))
			.subscribeOn(IoScheduler.get())
			.observeOn(MainScheduler.get())
			.subscribe(
				// 成功回调
				(Consumer) new Consumer() {
					@Override
					public void accept(Object obj) {
						handleSuccess((TopListResp) obj);
					}

					private void handleSuccess(TopListResp data) {
						// 设置加载完成状态
						LoadingState state = new LoadingState(false, false, false, null, 8, null);
						// The state is set synchronously while the data below is posted, so
						// observers see loading finished before the new list arrives.
						loadingStateData.setValue(state);

						// 更新榜单数据
						topListData.postValue(data);

						// 上报埋点：成功
						AnalyticsTracker5.INSTANCE.logBoolFlag(true);

						// 重置加载标记
						loading = false;
					}
				},
				// 错误回调
				(Consumer) new Consumer() {
					@Override
					public void accept(Object obj) {
						handleError((Throwable) obj);
					}

					private void handleError(Throwable error) {
						error.printStackTrace();

						// 设置加载失败状态
						LoadingState state = new LoadingState(false, false, false, error);
						loadingStateData.setValue(state);

						// 上报埋点：失败
						AnalyticsTracker5.INSTANCE.logBoolFlag(false);

						// 重置加载标记
						loading = false;
					}
				}
			);

		Preconditions2.checkExpressionValueIsNotNull(disposable, StringDecryptor.decode(""));
		// Added to the composite from getDisposables so that this subscription can be disposed
		// together with the others.
		DisposableUtils.add(disposables, disposable);
	}

	/**
	 * 榜单数据映射器：处理响应数据
	 */
	static final class TopListMapper<T, R> implements Function {
		final String userId;

		TopListMapper(String uid) {
			this.userId = uid;
		}

		@Override
		public Object apply(Object response) {
			return mapResponse((TopListResp) response);
		}

		public final TopListResp mapResponse(TopListResp response) {
			Preconditions2.checkParameterIsNotNull(response, StringDecryptor.decode("DBE="));

			// 处理分割线位置：序号第一次不连续处
			List<RangeItem> list = response.getList();
			// Example: sequence numbers 1, 2, 3, 7, 8 give a difference of 4 at index 3, so
			// splitSeqNum becomes 3 and the scan stops. A list with no gap, or with fewer than two
			// items, leaves it unset.
			int i = 1;
			int size = list.size();

			while (i < size) {
				RangeItem prev = CollectionsKt.getOrNull(list, i - 1);
				RangeItem curr = CollectionsKt.getOrNull(list, i);

				// Null items are skipped by the comparison instead of causing a failure.
				if (prev != null && curr != null && curr.getSeqNum() - prev.getSeqNum() > 1) {
					response.setSplitSeqNum(prev.getSeqNum());
					break;
				}
				i++;
			}

			// 检查是否有可偷金币
			Iterator iterator = list.iterator();
			Object stealable = null;
			while (iterator.hasNext()) {
				Object item = iterator.next();
				if (((RangeItem) item).getHasStealableCoins()) {
					stealable = item;
					break;
				}
			}
			boolean hasStealable = stealable != null;

			// 上报埋点
			AnalyticsTracker5.INSTANCE.logBoolEvent(hasStealable, userId);

			// Returns the same response object, changed in place.
			return response;
		}
	}
}
