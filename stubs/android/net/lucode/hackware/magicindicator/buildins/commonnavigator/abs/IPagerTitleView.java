// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in a CommonNavigator. Implementations are Views.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While the pager scrolls: 1 when this title's page fills the pager, 0 when it is off screen. */
    void onSelectionFraction(int index, int totalCount, float fraction);
}
