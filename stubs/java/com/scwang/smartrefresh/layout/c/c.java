// Stand-in for SmartRefreshLayout's obfuscated refresh listener "c.c".
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface c {
    void a_(h refreshLayout);
}
