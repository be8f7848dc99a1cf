/*
 * Builds and shows one dialog per call from the given context, returning it already shown so the
 * caller can dismiss it.
 */
package app.base

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Small question dialogs: a title, a message and a text field; OK hands the typed text on, Cancel
 * (or dismissing the dialog) runs the negative action.
 */
class AlertDialogBuilder(private val context: Context) {
    fun showJustQuestionWithCustomEditText(
        title: String,
        description: String,
        onNegativeButtonClicked: () -> Unit,
        onPositiveButtonClicked: (String) -> Unit,
        inputTypesToRequest: Int,
        hintText: String
    ): AlertDialog {
        val input = EditText(context)
        // inputTypesToRequest takes InputType flags, such as number or password, which pick the
        // field's keyboard.
        input.inputType = inputTypesToRequest
        input.hint = hintText
        // OK passes the field's text, empty if nothing was typed; the Cancel button dismisses
        // rather than cancels, so the negative action runs once on either path.
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositiveButtonClicked(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onNegativeButtonClicked() }
            .setOnCancelListener { onNegativeButtonClicked() }
            .show()
    }
}
