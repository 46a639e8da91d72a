// Stand-in for MagicIndicator (tab indicator library, not served): the indicator a CommonNavigator moves under its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    /** The horizontal span, in navigator coordinates, of the title (or the blend of two titles) to mark. */
    void onTargetChanged(float left, float right);
}
