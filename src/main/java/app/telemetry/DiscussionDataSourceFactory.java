/*
 * Paging DataSource factory that builds a new DiscussionDataSource each time the paged list asks
 * for one, all sharing a single repository, page size and disposable container. Each created
 * source is also published through sourceLiveData so observers can reach the current source.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.norbefen.money.cn.topic.bean.Discussion;

public final class DiscussionDataSourceFactory extends DataSource.Factory<Integer, Discussion> {

    private final MutableLiveData<DiscussionDataSource> sourceLiveData;

    private final int pageSize;

    private final TopicRepository repository;

    private final CompositeDisposable disposables;

    public final MutableLiveData<DiscussionDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

    @Override
    public DataSource<Integer, Discussion> create() {
        DiscussionDataSource source = new DiscussionDataSource(this.repository, this.pageSize, this.disposables);
        // postValue instead of setValue lets create run off the main thread; observers receive the
        // newest source once the main thread processes it, and an earlier undelivered source may
        // be skipped.
        this.sourceLiveData.postValue(source);
        return (DataSource)source;
    }

    public DiscussionDataSourceFactory(TopicRepository repository, int pageSize, CompositeDisposable disposables) {
        super();
        Intrinsics.checkNotNullParameter(repository, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(disposables, StringDecryptor.decrypt(""));
        this.repository = repository;
        this.pageSize = pageSize;
        this.disposables = disposables;
        this.sourceLiveData = new MutableLiveData<>();
    }
}
