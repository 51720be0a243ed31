// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called on the main thread when a refresh starts (pull down released past the header, or autoRefresh).
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
