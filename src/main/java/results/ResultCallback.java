/*
 * Callback for the two ways the dialog hands back text to display.
 */
package results;

/**
 * Told by TranslationInputDialog when the user's text was saved (onTextSubmitted) or the stored
 * text was put back (onTextSaved), with the text to show.
 */
public interface ResultCallback {
    void onTextSubmitted(String text);

    void onTextSaved(String text);
}
