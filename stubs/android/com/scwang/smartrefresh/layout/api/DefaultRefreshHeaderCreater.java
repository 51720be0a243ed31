// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the header of every SmartRefreshLayout; registered once through
 * SmartRefreshLayout.setDefaultRefreshHeaderCreater.
 */
public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
