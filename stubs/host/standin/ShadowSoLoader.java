// Stand-in for the device's native-library loader under Robolectric: the JVM host has no APK
// native library directory (ApplicationInfo.nativeLibraryDir is null), so SoLoader.init runs in
// SoLoader's own test mode, where a native library is loaded with System.loadLibrary and fails
// there as it would on a device that lacks it.
package standin;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
