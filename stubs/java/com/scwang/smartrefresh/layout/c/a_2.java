// Stand-in for SmartRefreshLayout's obfuscated load-more listener "c.a_2".
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface a_2 {
    void a(h refreshLayout);
}
