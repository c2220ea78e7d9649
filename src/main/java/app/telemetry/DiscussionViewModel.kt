/*
 * Exposes a topic's paged discussions and loading state to the UI, rebuilding both whenever the
 * page index changes. It also relays the outcome of posting a discussion through errorState. The
 * index is passed to the repository as the topic id.
 */
package app.telemetry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import com.norbefen.money.cn.topic.bean.Discussion
import com.norbefen.money.cn.topic.bean.DiscussionList
import com.norbefen.money.cn.topic.bean.LoadingState

class DiscussionViewModel internal constructor(
    private val repository: DiscussionRepository
) : ScopedViewModel() {

    private val pageIndex = MutableLiveData<Int>()
    private val discussionList: LiveData<DiscussionList> = Transformations
        .map(pageIndex) {
            repository.getDiscussionList(it)
        }

    val pagedList: LiveData<PagedList<Discussion>> = Transformations
        .switchMap(discussionList) { it.list }

    val loadingState: LiveData<LoadingState> = Transformations
        .switchMap(discussionList) { it.loadingState }

    fun refresh() {
        // refresh runs the pending retry callback, while retry below invalidates the source and
        // reloads.
        discussionList.value?.retry?.invoke()
    }

    fun retry() {
        discussionList.value?.refresh?.invoke()
    }

    fun setPageIndex(index: Int) {
        // Equal values are skipped, so setting the same index again does not build a new list or
        // restart loading.
        if (pageIndex.value == null || index != pageIndex.value) {
            pageIndex.value = index
        }
    }

    private val errorStateMutable = MutableLiveData<Pair<Boolean, Int?>>()
    val errorState: LiveData<Pair<Boolean, Int?>> = errorStateMutable

    fun loadTopic(topicId: Int, content: String) {
        // The pair is true with 0 on success, or false with the API error code (or null) on
        // failure.
        repository.requestAction(topicId, content) { result, code ->
            errorStateMutable.value = Pair(result, code)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels every subscription held in the repository's composite, including list loads and
        // pending posts.
        repository.clearDisposables()
    }
}
