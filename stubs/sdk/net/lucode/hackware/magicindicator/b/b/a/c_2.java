// Stand-in for MagicIndicator's IPagerIndicator (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b.b.a;

public interface c_2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
}
