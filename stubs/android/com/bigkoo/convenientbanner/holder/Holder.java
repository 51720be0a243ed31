// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), not served by Maven Central: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * One banner page: finds its views in initView and shows one data item in updateUI.
 */
public abstract class Holder<T> {

    /** Calls initView with the page view inflated from the creator's layout. */
    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
