// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How the header/footer moves while pulled. Translate: it slides in together with the content.
 */
public enum SpinnerStyle {
    Translate
}
