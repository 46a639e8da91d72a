// Stand-in for the UC browser channel SDK's download item (obfuscated name kept for its callers; not served).
package com.uc.channelsdk.adhost.b;

public class a_2 {
}
