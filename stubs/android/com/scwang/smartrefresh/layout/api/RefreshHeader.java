// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown above the content while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    View getView();

    /** One of the SmartRefreshLayout.STATE_* values. */
    void onStateChanged(int state);

    void setPrimaryColor(int color);
}
