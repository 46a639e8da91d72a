// Stand-in for MagicIndicator's UIUtil (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b;

public class UIUtil extends net.lucode.hackware.magicindicator.buildins.UIUtil {
}
