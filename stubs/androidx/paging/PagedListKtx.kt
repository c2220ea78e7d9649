// Stands in for androidx.paging:paging-common-ktx / paging-runtime-ktx 2.1.2 (Google Maven only): Config and toLiveData.
package androidx.paging

import androidx.lifecycle.LiveData

fun Config(
    pageSize: Int,
    prefetchDistance: Int = pageSize,
    enablePlaceholders: Boolean = true,
    initialLoadSizeHint: Int = pageSize * 3,
    maxSize: Int = PagedList.Config.MAX_SIZE_UNBOUNDED
): PagedList.Config = PagedList.Config.Builder()
    .setPageSize(pageSize)
    .setPrefetchDistance(prefetchDistance)
    .setEnablePlaceholders(enablePlaceholders)
    .setInitialLoadSizeHint(initialLoadSizeHint)
    .setMaxSize(maxSize)
    .build()

/**
 * Unlike the library's, takes no initial key, boundary callback or fetch executor.
 */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(config: PagedList.Config): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config).build()
