// Stand-in for SmartRefreshLayout 2.x (the served 2.x builds need the old support library): the refresh-layout interface.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);
}
