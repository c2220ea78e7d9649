// Stands in for SmartRefreshLayout 1.x's OnRefreshListener, under the name the code imports.
package shared.common.core.util;

public interface RefreshCallback {
    void onRefresh(RefreshHost refreshLayout);
}
