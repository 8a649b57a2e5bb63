// Stand-in for SmartRefreshLayout's obfuscated refresh-and-load-more listener "c.d".
package com.scwang.smartrefresh.layout.c;

public interface d extends c, a_2 {
}
