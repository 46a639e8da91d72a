// Stand-in for MagicIndicator's IPagerIndicator (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b.b.a;

public interface IPagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
}
