// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), not served by Maven Central: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the banner's pages: getLayoutId is inflated for each page, createHolder wraps the view.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
