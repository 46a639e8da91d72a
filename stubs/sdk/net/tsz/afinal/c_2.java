// Stand-in for afinal's FinalHttp (HTTP helper library, obfuscated name, not served).
package net.tsz.afinal;

import java.io.File;

public class c_2 extends FinalHttp {

    /** Same as download. */
    public void a(String url, String target, boolean isResume, net.tsz.afinal.f.a_2<File> callBack) {
        download(url, target, isResume, callBack);
    }
}
