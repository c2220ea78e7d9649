// Stands in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout.api.RefreshLayout), under the name the code imports.
package shared.common.core.util;

public interface RefreshHost {
}
