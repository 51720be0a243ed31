// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * The refresh layout as seen by listeners and by the default header/footer creators.
 */
public interface RefreshLayout {

    /** Background colour (a colour resource) of the header and footer. */
    void setPrimaryColorsId(int colorId);

    /** Duration in ms of the animation that brings the header or footer back. */
    void setReboundDuration(int duration);

    /** Header height in dp; a pull past it starts a refresh. */
    void setHeaderHeight(float heightDp);

    /** Finger distance times this rate is how far the content moves. */
    void setDragRate(float rate);

    ViewGroup getLayout();
}
