/*
 * Builds paged discussion lists for topics and posts new discussions. All subscriptions are
 * gathered in one composite, so clearDisposables cancels them together. Each list connects a data
 * source factory to a paged LiveData, follows the loading state of whichever source is current,
 * and exposes retry and refresh actions. One shared instance is created lazily through
 * getInstance.
 */
package app.telemetry

import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.topic.bean.DiscussionList
import app.telemetry.MainScheduler
import io.reactivex.disposables.CompositeDisposable as jcp
import app.telemetry.DisposableUtils
import app.telemetry.IoScheduler

class DiscussionRepository internal constructor(
    private val api: TopicRepository
) {

    private val disposables = jcp()

    companion object {

        @Volatile
        private var instance: DiscussionRepository? = null

        // Double-checked locking: the volatile field is read first without the lock, and only a
        // miss takes the lock and checks again before creating the instance.
        fun getInstance(): DiscussionRepository {
            return instance
                ?: synchronized(this) {
                instance
                    ?: DiscussionRepository(TopicRepository.INSTANCE).also { instance = it }
            }
        }
    }

    fun getDiscussionList(topicId: Int): DiscussionList {
        val factory = DiscussionDataSourceFactory(api, topicId, disposables)
        // Placeholders are off, and the data source requests 20 items per call regardless of the
        // initial hint of 40.
        val config = Config(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSizeHint = 40
        )
        val data = factory.toLiveData(config)
        // switchMap follows the current source, so after invalidation the state shown comes from
        // the replacement source.
        val loadingState = Transformations.switchMap(factory.sourceLiveData) {
            it.loadingState
        }
        return DiscussionList(
            data,
            loadingState,
            {
                val retryCallback = factory.sourceLiveData.value?.retryCallback
                // The callback is cleared before it is invoked, so each stored retry runs once; a
                // new failure stores a fresh one.
                factory.sourceLiveData.value?.retryCallback = null
                retryCallback?.invoke()
            },
            {
                // Invalidating makes the paging library get a new source from the factory and
                // reload from the start.
                factory.sourceLiveData.value?.invalidate()
            }
        )
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun requestAction(topicId: Int, content: String, callback: ((Boolean, Int?) -> Unit)?) {
        val disposable = api
            .commitDiscussion(topicId, content)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                callback?.invoke(true, 0)
                TopicTracker.INSTANCE.trackFlaggedEventAlt(content, true)
            }, {
                it.printStackTrace()
                // Only an ApiException carries an error code; other failures report null.
                val code = if (it is ApiException) it.errorCode else null
                callback?.invoke(false, code)
                TopicTracker.INSTANCE.trackFlaggedEventAlt(content, false)
            }, {
                // The completion path reports the same success as the value path.
                callback?.invoke(true, 0)
                TopicTracker.INSTANCE.trackFlaggedEventAlt(content, true)
            })
        DisposableUtils.add(disposables, disposable)
    }
}
