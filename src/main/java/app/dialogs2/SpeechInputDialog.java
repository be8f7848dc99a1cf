package app.dialogs2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import app.dialogs.ClickActionHandler;
import app.resources.AppResources;
import formatting.TextFormatter;
import app.voice.dialog.ActionClickListener;
import app.words.WordViewFactory;

/**
 * Dialog that shows one fragment of `text` highlighted inside the full text and records spoken
 * input through a SpeechRecognizer while the speech button is held down.
 */
public final class SpeechInputDialog extends BaseDialog {
    public final Context context;
    public final SpeechRecognizer recognizer;
    public final Intent intent;
    /**
     * Sent as the value of the language and language preference extras on the recognition intent.
     */
    public final String language = "en-US";  // Language to be used for speech recognition.
    public String text;
    public LinearLayout container;
    public EditText inputField;

    public SpeechInputDialog(Context context, String text) {
        super(context, 0.8f);
        this.context = context;
        this.text = text;

        // Create an instance of SpeechRecognizer and an Intent for speech recognition.
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);  // Create an intent for speech recognition.
    }

    @Override
    protected void onStop() {
        super.onStop();
        recognizer.destroy();
    }

    /**
     * Splits text into pieces of at most `chunkSize` characters, the last one possibly shorter. `chunkSize` must
     * be positive or the division fails; empty text gives an empty array.
     */
    public static String[] splitIntoChunks(int chunkSize, String text) {
        // Split the input text into chunks of size chunkSize.
        int len = text.length();
        // Ceiling division: len 10 and chunkSize 4 give (10 + 3) / 4 = 3 chunks of 4, 4 and 2 characters.
        int chunkCount = (len + chunkSize - 1) / chunkSize;  // Calculate the number of chunks.
        String[] chunks = new String[chunkCount];  // Create an array to hold the chunks.

        // Iterate through the text, splitting it into chunks.
        for (int i = 0, j = 0; i < chunkCount; i++, j += chunkSize) {
            chunks[i] = text.substring(j, Math.min(j + chunkSize, len));  // Add chunk to the array.
        }

        return chunks;  // Return the array of chunks.
    }

    /**
     * Joins words[start..end) with single spaces and no trailing space; start >= end gives an
     * empty string.
     */
    public static String joinWords(ArrayList<String> words, int start, int end) {
        // Join words from 'start' to 'end' (exclusive) into a single string.
        StringBuilder sb = new StringBuilder();

        for (int i = start; i < end; i++) {
            sb.append(words.get(i));
            if (i < end - 1) {
                sb.append(" ");
            }
        }

        return sb.toString();  // Return the joined string.
    }

    @Override
    public final void populateContent() {
        // Customize the dialog UI using custom layout.
        View customView = getLayoutInflater().inflate(R.layout.dialog_speech_input_layout, null);
        TextView textView = customView.findViewById(R.id.dialog_text_view);

        // Split the input text into fragments based on various delimiters.
        ArrayList<String> splitText = new ArrayList<>(Arrays.asList(text.split("\\.")));
        // A split that finds nothing returns one element, so each later delimiter is tried only
        // while no earlier one has split the text. Trailing empty pieces are dropped, so "Hello."
        // still counts as one piece. Commas and hyphens are tried only for text over 69
        // characters.
        if(splitText.size() == 1){
            splitText = new ArrayList<>(Arrays.asList(text.split("!")));
        }
        if(splitText.size() == 1){
            splitText = new ArrayList<>(Arrays.asList(text.split("\\?")));
        }
        if(splitText.size() == 1 && text.length() > 69){
            splitText = new ArrayList<>(Arrays.asList(text.split(",")));
        }
        if(splitText.size() == 1 && text.length() > 69){
            splitText = new ArrayList<>(Arrays.asList(text.split("-")));
        }

        // Iterate through the fragments and split them further if needed.
        ArrayList<String> textArray = new ArrayList<>();
        String fragment;
        for(int c = 0; c < splitText.size(); c++){
            fragment = splitText.get(c);
            ArrayList<String> fragmentParts = new ArrayList<>();

            // Commas are tried only in fragments over 69 characters; "!", "?" and "-" are tried on
            // any fragment while nothing has split it yet.
            if(fragment.length() > 69){
                fragmentParts = new ArrayList<>(Arrays.asList(fragment.split(",")));
            }
            if(fragmentParts.size() <= 1){
                fragmentParts = new ArrayList<>(Arrays.asList(fragment.split("!")));
            }
            if(fragmentParts.size() <= 1){
                fragmentParts = new ArrayList<>(Arrays.asList(fragment.split("\\?")));
            }
            if(fragmentParts.size() <= 1){
                fragmentParts = new ArrayList<>(Arrays.asList(fragment.split("-")));
            }
            // Fragments of 60 or more characters with no delimiter split are cut into up to three
            // parts: words before the uppercase group, the group, and the words after it.
            if(fragment.length() >= 60 && fragmentParts.size() <= 1){  // If there is no other possible split
                ArrayList<String> fragmentWords = new ArrayList<>(Arrays.asList(fragment.split(" ")));
                // Index of the first or last word in the new split group
                int startWordsGroupIndex = fragmentWords.size() - 1, wordsGroupEndIndex = fragmentWords.size() - 1;
                boolean end = false;

                // Find start and end indices of consecutive uppercase words in the fragment.
                for(int i = fragmentWords.size() - 1; i >= 0; i--){
                    if(end && fragmentWords.get(i).equals(fragmentWords.get(i).toUpperCase()) && fragmentWords.get(i).length() > 1){
                        startWordsGroupIndex = i;
                    }else if(fragmentWords.get(i).equals(fragmentWords.get(i).toUpperCase()) && fragmentWords.get(i).length() > 1){
                        startWordsGroupIndex = i;
                        wordsGroupEndIndex = startWordsGroupIndex;
                        end = true;
                    }else if(end && !fragmentWords.get(i).equals(fragmentWords.get(i).toUpperCase())){
                        break;
                    }
                }

                // Split the fragment based on the found start and end indices.
                ArrayList<String> beforeGroup = new ArrayList<>();
                ArrayList<String> group = new ArrayList<>();
                ArrayList<String> afterGroup = new ArrayList<>();
                // With no qualifying word, both indices stay on the last word, so the split
                // becomes all earlier words plus the last word.
                if(startWordsGroupIndex == 0){
                    beforeGroup = null;
                }else{
                    beforeGroup.add(joinWords(fragmentWords, 0, startWordsGroupIndex));
                }
                if(wordsGroupEndIndex == (fragmentWords.size()-1)){
                    group.add(joinWords(fragmentWords, startWordsGroupIndex, wordsGroupEndIndex+1));
                    afterGroup = null;
                }else{
                    group.add(joinWords(fragmentWords, startWordsGroupIndex, wordsGroupEndIndex+1));
                    afterGroup.add(joinWords(fragmentWords, wordsGroupEndIndex+1, fragmentWords.size()));
                }
                fragmentParts = new ArrayList<>();
                if(beforeGroup != null){
                    fragmentParts.addAll(beforeGroup);
                }
                fragmentParts.addAll(group);
                if(afterGroup != null){
                    fragmentParts.addAll(afterGroup);
                }
            }

            // The split list is empty only when the fragment consists of delimiter characters
            // alone. The fragment is then kept whole.
            if(fragmentParts.isEmpty()){  // If there is no other possible split
                textArray.add(splitText.get(c));  // Add unsplit fragment to the list.
            }else{
                textArray.addAll(fragmentParts);  // Add split fragment to the list.
            }
        }

        // After the loop, counter is one past the chosen fragment. It stays 1 when the first
        // fragment matches and reaches size() when no fragment matches, which selects the last
        // fragment.
        if(textArray.size() > 1){
            // Pick the first fragment holding an uppercase word longer than two letters, or else the last one.
            boolean isProperSplit = false;
            for(String word: textArray.get(0).split(" ")){
                if(word.length() > 2 && WordViewFactory.isWord(word)){
                    if(word.equals(word.toUpperCase())){
                        isProperSplit = true;
                        break;
                    }
                }
            }

            int counter = 1;
            while (counter < textArray.size() && !isProperSplit){
                for(String word: textArray.get(counter).split(" ")){
                    if(word.length() > 2 && WordViewFactory.isWord(word)){
                        if(word.equals(word.toUpperCase())){
                            isProperSplit = true;
                            break;
                        }
                    }
                }

                counter++;
            }

            // Highlight the word in the dialog UI and update the input text based on the chosen split.
            highlightWord(textView, text, textArray.get(counter-1));
            text = textArray.get(counter-1);
        }else{  // Display the input text in the dialog if only one split is available.
            highlightWord(textView, text, text);
        }

        // Format the dialog text.
        new TextFormatter(getContext()).format(textView);

        ImageView backButton = customView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new ClickActionHandler(this, 12));

        // Initialize UI elements related to speech input.
        container = customView.findViewById(R.id.container);
        inputField = customView.findViewById(R.id.input_field);

        // Initialize the SpeechRecognizer and set up the listener.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language);
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
        // The listener is attached before the button is wired, so it is in place for the first
        // startListening call.
        SpeechResultListener listener = new SpeechResultListener(this);
        recognizer.setRecognitionListener(listener);

        ImageButton speechButton = customView.findViewById(R.id.speech_input_button);
        // Press-and-hold control: listening starts on ACTION_DOWN and stops on ACTION_UP.
        // Returning false passes the event on to the button's normal handling.
        speechButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        setStateStyle(1);  // Set the UI style while listening.
                        recognizer.startListening(intent);  // Start listening for speech input.
                        break;
                    case MotionEvent.ACTION_UP:
                        recognizer.stopListening();  // Stop listening for speech input.

                        if(inputField.getText().toString().isEmpty() || inputField.getText().toString().equals("")
                                || inputField.getText() == null){  // Set the initial UI style if input field is empty.
                            // On release, the default style returns only if nothing has reached
                            // the input field.
                            setStateStyle(0);
                        }
                        break;
                }
                return false;
            }
        });

        // Initialize the result button and set its OnClickListener.
        Button resultButton = customView.findViewById(R.id.result_button);
        resultButton.setOnClickListener(new ActionClickListener(this, 10));

        // Set the content of the dialog.
        setBody(customView);
    }

    /**
     * Highlights the first occurrence of targetWord at 1.2x size in the blueWord color.
     * Pattern.quote makes fragments that contain "." or "?" match literally.
     */
    public final void highlightWord(TextView textView, String fullText, String targetWord) {
        int start = 0, end = fullText.length();
        ArrayList<String> parts = new ArrayList<>(Arrays.asList(fullText.split(Pattern.quote(targetWord))));  // Create the new text split by the target word.

        // The text before the first match fixes the start. When the target is absent, split
        // returns [fullText], the end falls past the text, and the guard below skips highlighting.
        // When the target equals fullText, split returns nothing, so the whole text is
        // highlighted.
        if(parts.size() > 1 || (parts.size() == 1 && fullText.length() > targetWord.length())){  // If prefix/suffix is available
            start = parts.get(0).length();
            end = start + targetWord.length();
        }

        // Create a SpannableString to format the text.
        SpannableString spannableString = new SpannableString(fullText);
        if(end <= fullText.length() && start < end){
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            spannableString.setSpan(sizeSpan, start, end, 0);
            ForegroundColorSpan blueWordColorForegroundSpan = new ForegroundColorSpan(AppResources.getColor(getContext(), R.color.blueWord));
            spannableString.setSpan(blueWordColorForegroundSpan, start, end, 0);
        }

        // Set the formatted text in the TextView.
        textView.setText(spannableString);
    }

    // Method to set style for the dialog.
    // Modes: 0 - default; 1 - listening; 2 - stopped listening;
    public final void setStateStyle(int mode){
        // Any other mode leaves the style unchanged.
        switch (mode) {
            case 0:
                container.setBackground(AppResources.getDrawable(getContext(), R.drawable.speech_input_shape_default));
                inputField.setTextColor(AppResources.getColor(getContext(), R.color.blueWord));
                break;
            case 1:
                container.setBackground(AppResources.getDrawable(getContext(), R.drawable.speech_input_shape_listening));
                inputField.setTextColor(AppResources.getColor(getContext(), R.color.skyBlue));
                break;
            case 2:
                container.setBackground(AppResources.getDrawable(getContext(), R.drawable.speech_input_shape_done));
                inputField.setTextColor(AppResources.getColor(getContext(), R.color.blueLightSky));
                break;
        }
    }
}
