// Stand-in for EasyPermissions (runtime permission helper, served only in an AndroidX build): marks a no-argument method to run once every permission of a request code is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    /** The request code. */
    int value();
}
