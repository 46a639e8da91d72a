// Stand-in for MagicIndicator (tab indicator library, not served): a title view of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** How far this title is selected: 1 = the current page, 0 = another page, in between while scrolling. */
    void setSelectionFraction(float fraction);
}
