// Stand-in for EasyPermissions' AppSettingsDialog (runtime permission helper, obfuscated name, served only in an AndroidX build).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.DialogInterface;

public class b_2 extends AppSettingsDialog {

    b_2(a_2 builder) {
        super(builder);
    }

    /** AppSettingsDialog.Builder under its obfuscated names. */
    public static class a_2 extends AppSettingsDialog.Builder {

        public a_2(Activity activity, String rationale) {
            super(activity, rationale);
        }

        /** Sets the title. */
        @Override
        public a_2 a(String title) {
            super.a(title);
            return this;
        }

        /** Sets the positive button's text. */
        @Override
        public a_2 b(String text) {
            super.b(text);
            return this;
        }

        /** Sets the negative button's text and listener. */
        public a_2 a(String text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** Sets the request code. */
        @Override
        public a_2 a(int requestCode) {
            super.a(requestCode);
            return this;
        }

        /** Builds the dialog. */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
