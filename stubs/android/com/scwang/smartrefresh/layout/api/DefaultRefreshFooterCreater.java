// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the footer of every SmartRefreshLayout; registered once through
 * SmartRefreshLayout.setDefaultRefreshFooterCreater.
 */
public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
