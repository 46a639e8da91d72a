// Stand-in for MagicIndicator's IPagerTitleView (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b.b.a;

public interface d extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}
