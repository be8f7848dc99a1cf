// Stand-in name for a library internal that ActionClickListener's merged library code references; never called by the app.
package textfield;

import android.widget.EditText;

public class PasswordFieldHost {
    public EditText passwordField;

    public void refreshIconState() {
    }
}
