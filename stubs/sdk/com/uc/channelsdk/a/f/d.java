// Stand-in for the UC browser channel SDK's config (obfuscated name kept for its callers; not served): holds the app key only.
package com.uc.channelsdk.a.f;

public class d {

    public d(String appKey) {
    }
}
