// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package editing;

import android.widget.EditText;

public class TextWatcherAdapter implements android.text.TextWatcher {
    public TextWatcherAdapter(EditText editText) {}
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    public void afterTextChanged(android.text.Editable s) {}
}
