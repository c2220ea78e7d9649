/*
 * Pages the discussions of one topic for the paging library, requesting 20 at a time from the
 * repository on the IO scheduler and delivering results on the main thread. Each response records
 * the id of its last item as the next key and marks the end once a page comes back with fewer than
 * 20 items. Progress and failures are published through loadingState. A failed load leaves a
 * closure in retryCallback that repeats the same request. Only forward paging is supported, and
 * loadBefore does nothing.
 */
package app.telemetry

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.norbefen.money.cn.topic.bean.Discussion
import com.norbefen.money.cn.topic.bean.LoadingState
import app.telemetry.MainScheduler
import io.reactivex.disposables.CompositeDisposable as jcp
import io.reactivex.functions.Consumer as jdc
import app.telemetry.DisposableUtils
import app.telemetry.IoScheduler

class DiscussionDataSource(
    private val repository: TopicRepository,
    private val topicId: Int,
    private val disposables: jcp
) : ItemKeyedDataSource<Int, Discussion>() {

    private var endReached: Boolean = false
    /**
     * -1 means there is no key: it is set when a response is empty, and loadAfter will not load
     * with it.
     */
    private var lastKey: Int = -1

    val loadingState: MutableLiveData<LoadingState> = MutableLiveData()
    var retryCallback: (() -> Unit)? = null

    override fun getKey(item: Discussion): Int = getItemKey(item)

    /**
     * Every item maps to the key of the most recent page rather than to its own id, so the next
     * load continues after the last fetched item.
     */
    fun getItemKey(discussion: Discussion): Int = lastKey

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Discussion>
    ) {
        // postValue is used because loadInitial may run off the main thread; the later updates
        // assign value because they run in the main-thread observer.
        loadingState.postValue(LoadingState(true, false, false, null))
        // The request asks for 20 items even when the initial load size hint is larger.
        val disposable = repository
            .fetchDiscussions(topicId, 20, null)
            .map { response ->
                lastKey = response.lastOrNull()?.id ?: -1
                // Example: a page of 20 items ending at id 57 gives lastKey 57 and leaves more to
                // load. A page of 7 items sets endReached, and loadAfter then does nothing.
                endReached = response.size < 20
                response
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                callback.onResult(it)
                loadingState.value = LoadingState(false, false, endReached, null)
            }, InitialErrorHandler(params, callback))
        DisposableUtils.add(disposables, disposable)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Discussion>) {
        // Because a null key already passes, the check reduces to key != -1, so no request follows
        // an empty page.
        if (!endReached && (params.key == null || params.key != -1)) {
            loadingState.postValue(LoadingState(true, true, false, null))

            val disposable = repository
                .fetchDiscussions(topicId, 20, params.key)
                .map { response ->
                    lastKey = response.lastOrNull()?.id ?: -1
                    endReached = response.size < 20
                    response
                }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    callback.onResult(it)
                    // The second argument is true here and false in loadInitial, which separates
                    // later loads from the initial one.
                    loadingState.value = LoadingState(false, true, endReached, null)
                }, AfterErrorHandler(params, callback))
            DisposableUtils.add(disposables, disposable)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Discussion>) {
        // do nothing
    }

    private inner class InitialErrorHandler(
        private val params: LoadInitialParams<Int>,
        private val callback: LoadInitialCallback<Discussion>
    ): jdc<Throwable> {
        override fun accept(t: Throwable) {
            onInitialError(t)
        }

        private fun onInitialError(e: Throwable) {
            e.printStackTrace()
            loadingState.value = LoadingState(false, false, endReached, e)
            // The closure repeats the call with the same params and callback, so a retry delivers
            // its results to the same paging request.
            retryCallback = { loadInitial(params, callback) }
        }
    }

    private inner class AfterErrorHandler(
        private val params: LoadParams<Int>,
        private val callback: LoadCallback<Discussion>
    ): jdc<Throwable> {
        override fun accept(t: Throwable) {
            onAfterError(t)
        }

        private fun onAfterError(e: Throwable) {
            e.printStackTrace()
            loadingState.value = LoadingState(false, true, endReached, e)
            retryCallback = { loadAfter(params, callback) }
        }
    }
}
