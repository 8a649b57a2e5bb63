// Stand-in for SmartRefreshLayout's obfuscated refresh-layout interface "a.h", handed to the listeners.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface h extends RefreshLayout {
}
