// Stands in for SmartRefreshLayout 1.x's OnLoadMoreListener, under the name the code imports.
package shared.common.core.util;

public interface LoadMoreCallback {
    void onLoadMore(RefreshHost refreshLayout);
}
