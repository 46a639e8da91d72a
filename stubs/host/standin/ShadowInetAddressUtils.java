// Stand-in for the device's numeric-address check (libcore InetAddressUtils) on the JVM host:
// Robolectric's own answers with a name look-up, so that any host name that resolves counts as an
// IP address (and a name is sent to DNS). On a device only an IP literal is numeric; so here.
package standin;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class ShadowInetAddressUtils {
    private static final String IPV4 = "\\d{1,3}(\\.\\d{1,3}){3}";
    private static final String IPV6 = "\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*]?";

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.matches(IPV4) || address.matches(IPV6))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
