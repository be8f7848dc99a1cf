// Stand-in name for a library internal that ActionClickListener's merged library code references; never called by the app.
package form;

import android.widget.EditText;

public class FormHolder {
    public EditText inputField;
}
