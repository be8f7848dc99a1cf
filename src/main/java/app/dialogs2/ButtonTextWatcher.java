/*
 * Enables a button and switches its text color only while the watched text field holds at least
 * one character.
 */
package app.dialogs2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.veltario.idioms.R;

public final class ButtonTextWatcher implements TextWatcher {
   public final Button button;
   public final TranslationInputDialog dialog;

   public ButtonTextWatcher(TranslationInputDialog dialog, Button button) {
      this.dialog = dialog;
      this.button = button;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // Each change looks at the whole current text, not the edit, so clearing the field by any
      // means disables the button again. Both colors are resolved through the dialog's context.
      if (charSequence.length() == 0) {
         this.button.setTextColor(androidx.core.content.ContextCompat.getColor(this.dialog.getContext(), R.color.text_disabled));
         this.button.setEnabled(false);
      } else {
         this.button.setTextColor(androidx.core.content.ContextCompat.getColor(this.dialog.getContext(), R.color.button_text_enabled));
         this.button.setEnabled(true);
      }

   }
}
