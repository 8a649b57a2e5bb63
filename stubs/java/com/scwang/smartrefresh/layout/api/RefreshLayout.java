// Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served by a registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
