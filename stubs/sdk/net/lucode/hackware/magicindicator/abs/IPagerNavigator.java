// Stand-in for MagicIndicator (tab indicator library, not served): the view a MagicIndicator hosts, told about pager events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been added to its MagicIndicator; builds the navigator's views. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
