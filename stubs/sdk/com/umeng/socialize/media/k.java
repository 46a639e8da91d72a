// Stand-in for the Umeng share SDK (not served): the web page media under its obfuscated name; a(h) sets the thumbnail.
package com.umeng.socialize.media;

public class k extends UMWeb {

    public k(String url) {
        super(url);
    }

    public void a(h thumb) {
        setThumb(thumb);
    }
}
