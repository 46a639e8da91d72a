// Stand-in for MagicIndicator's IPagerTitleView (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b.b.a;

public interface IPagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}
