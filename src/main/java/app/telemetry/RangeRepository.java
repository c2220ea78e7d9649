/*
 * Wraps the ranking API behind Observables and keeps the last top list in the MmkvStorage cache.
 * getTopList chooses between cache and network: a stored force flag always sends it to the server,
 * and otherwise a true argument returns a cached list younger than fifteen minutes. requestTopList
 * posts the step total and writes each successful response through TopListSaver, which calls
 * saveTopList to store the list, clear the force flag and stamp the time. The user-home, steal and
 * add-steal-times calls go straight to the API with the same response transformer and no caching.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import android.os.Parcelable;

import com.norbefen.money.cn.range.api.RangeApiService;
import com.norbefen.money.cn.range.bean.RangeDetailInfo;
import com.norbefen.money.cn.range.bean.RangeDetailReq;
import com.norbefen.money.cn.range.bean.RangeDetailStealReq;
import com.norbefen.money.cn.range.bean.RangeStealAddReq;
import com.norbefen.money.cn.range.bean.StealingResultInfo;
import com.norbefen.money.cn.range.bean.TopListReq;
import com.norbefen.money.cn.range.bean.TopListResp;

/**
 * 打榜活动数据仓库
 *
 * 负责数据的获取、缓存和持久化
 */
public final class RangeRepository {

	// 缓存键
	private static final String KEY_TOP_LIST = StringDecryptor.decode("");
	/**
	 * Holds the millisecond time of the last save; a missing entry reads as 0, which lies far
	 * outside the fifteen-minute window.
	 */
	private static final String KEY_CACHE_TIME = StringDecryptor.decode("");
	/**
	 * Set through setForceRefresh and cleared only by a successful save, so after a failed request
	 * it stays set and the next call goes to the server again.
	 */
	private static final String KEY_FORCE_REFRESH = StringDecryptor.decode("");

	// 缓存有效期：15分钟
	private static final long CACHE_DURATION_MS = 15 * 60 * 1000L;

	public static final RangeRepository INSTANCE = new RangeRepository();

	// 缓存实例
	private static final MmkvStorage cache = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

	// API服务
	private static final RangeApiService apiService = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(RangeApiService.class);

	private RangeRepository() {
	}

	// ==================== Top List ====================

	/**
	 * 获取打榜榜单
	 *
	 * 缓存策略：
	 * - 设置了强制刷新标记: 请求服务器
	 * - forceRefresh=true 且缓存未过期: 返回缓存
	 * - 其他情况: 请求服务器
	 *
	 * @param forceRefresh 为true时优先使用未过期的缓存
	 * @return 榜单数据
	 */
	public final Observable<TopListResp> getTopList(boolean forceRefresh) {
		// 如果设置了强制刷新标记，直接请求服务器
		if (isForceRefresh()) {
			return requestTopList();
		}

		Observable<TopListResp> result;
		if (forceRefresh) {
			// 尝试返回缓存
			long cacheTime = cache.getLong(KEY_CACHE_TIME, 0L);
			TopListResp cachedData = cache.getParcelable(KEY_TOP_LIST, TopListResp.class);

			// Math.abs treats a stamp in the future the same as one in the past. Example: a list
			// saved 10 minutes ago gives 600000 ms, which is within 900000, so the cache is used;
			// at 20 minutes the difference is 1200000 and a new request is made.
			if (cachedData != null && Math.abs(System.currentTimeMillis() - cacheTime) <= CACHE_DURATION_MS) {
				// 缓存有效，返回缓存数据
				result = Observable.just(cachedData);
				Preconditions2.checkExpressionValueIsNotNull(result, StringDecryptor.decode(""));
				return result;
			} else {
				// 缓存过期或不存在，请求服务器
				result = requestTopList();
			}
		} else {
			// 默认：从服务器获取
			result = requestTopList();
		}
		return result;
	}

	/**
	 * 从服务器获取榜单
	 *
	 * @return 榜单数据
	 */
	private final Observable<TopListResp> requestTopList() {
		// 获取当前步数
		StepCounter stepCounter = StepCounter.getInstance();
		Preconditions2.checkExpressionValueIsNotNull(stepCounter, StringDecryptor.decode(""));
		// The step total is read when the Observable is built, not when it is subscribed.
		int currentSteps = stepCounter.getTotalStep();

		// 构建请求
		TopListReq request = new TopListReq(currentSteps);

		// 发起请求，成功后写入缓存
		Observable<TopListResp> observable = apiService.getTopList(request)
			.compose((ObservableTransformer) new ResponseTransformer(false, null, 3, null))
			.doOnNext((Consumer) TopListSaver.INSTANCE);

		Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
		return observable;
	}

	/**
	 * 保存榜单到缓存
	 *
	 * @param topList 榜单数据
	 */
	private final void saveTopList(TopListResp topList) {
		// Together, the stored list, the cleared flag and the new time stamp make the next
		// getTopList(true) within fifteen minutes return this list.
		cache.putParcelable(KEY_TOP_LIST, (Parcelable) topList);
		setForceRefresh(false);
		cache.putLong(KEY_CACHE_TIME, System.currentTimeMillis());
	}

	/**
	 * 缓存榜单数据
	 */
	public static final void cacheTopList(RangeRepository repo, TopListResp response) {
		// Static entry point so that TopListSaver can reach the private saveTopList.
		repo.saveTopList(response);
	}

	/**
	 * 设置强制刷新标记
	 *
	 * @param force 是否强制刷新
	 */
	public final void setForceRefresh(boolean force) {
		// Setting this to true makes every getTopList call go to the server until a response is
		// saved.
		cache.putBoolean(KEY_FORCE_REFRESH, force);
	}

	/**
	 * 获取强制刷新标记
	 *
	 * @return 是否强制刷新
	 */
	private final boolean isForceRefresh() {
		return cache.getBoolean(KEY_FORCE_REFRESH, false);
	}

	// ==================== Top User Home ====================

	/**
	 * 获取榜单用户主页信息
	 *
	 * @return 用户主页信息
	 */
	public final Observable<RangeDetailInfo> getTopUserHome(String uid, String activityName, String activityDate) {
		// Only activityName and activityDate are checked; uid may be null and goes into the
		// request as is.
		Preconditions2.checkParameterIsNotNull(activityName, StringDecryptor.decode(""));
		Preconditions2.checkParameterIsNotNull(activityDate, StringDecryptor.decode(""));

		// 构建请求
		RangeDetailReq request = new RangeDetailReq(uid, activityName, activityDate);

		// 发起请求
		return apiService.getTopUserHomeInfo(request)
			.compose((ObservableTransformer) new ResponseTransformer(false, null, 3, null));
	}

	// ==================== Steal Coins ====================

	/**
	 * 偷金币
	 *
	 * @return 偷取结果
	 */
	public final Observable<StealingResultInfo> stealCoins(String uid, int targetUid, boolean isSelf, String activityName, String activityDate) {
		Preconditions2.checkParameterIsNotNull(activityName, StringDecryptor.decode(""));
		Preconditions2.checkParameterIsNotNull(activityDate, StringDecryptor.decode(""));

		// 构建请求
		RangeDetailStealReq request = new RangeDetailStealReq(uid, targetUid, isSelf, activityName, activityDate);

		// 发起请求
		return apiService.stealTopUserHomeCoins(request)
			.compose((ObservableTransformer) new ResponseTransformer(false, null, 3, null));
	}

	// ==================== Add Steal Times ====================

	/**
	 * 增加偷取次数
	 *
	 * @return 操作结果
	 */
	public final Observable<StealingResultInfo> addStealTimes(int uid) {
		// 构建请求
		RangeStealAddReq request = new RangeStealAddReq(uid);

		// 发起请求
		return apiService.stealTimesAdd(request)
			.compose((ObservableTransformer) new ResponseTransformer(false, null, 3, null));
	}

	// ==================== Inner Classes ====================

	/**
	 * 将收到的榜单写入缓存
	 */
	static final class TopListSaver<T> implements Consumer {
		/**
		 * The consumer is stateless, so one shared instance serves every request.
		 */
		public static final TopListSaver INSTANCE = new TopListSaver();

		@Override
		public void accept(Object obj) {
			// The cast assumes the upstream emits only TopListResp, which holds for the chain in
			// requestTopList.
			save((TopListResp) obj);
		}

		public final void save(TopListResp list) {
			RangeRepository repo = RangeRepository.INSTANCE;
			Preconditions2.checkExpressionValueIsNotNull(list, StringDecryptor.decode("DBE="));
			// Always saves into the singleton repository, whichever caller started the request.
			RangeRepository.cacheTopList(repo, list);
		}
	}
}
