package com.veltario.idioms.lessons;

import app.analytics.Analytics;
import app.idioms.tasks.RemoteConfigProvider;
import app.utils.DelayUtils;
import app.hints.HintRowBuilder;
import app.hints.HintView;
import app.hints.PopupController;
import app.hints.SpeechCache;
import app.lesson.BaseLessonActivity;
import app.lesson.LessonClickListener;
import app.listeners.ClickActionListener;
import listeners.ResetLongClickListener;
import app.model.Idiom;
import app.network.NetworkState;
import app.analytics.EventLogger;
import app.ads2.HintPrefs;
import settings.PreferenceHolder;
import app.stats.IdiomsData;
import app.stats.UserIdData;
import app.sync.FirestoreSyncHelper;
import tasks.IndexedTask;
import showcase.GuideView;
import app.ui.CopyableTextHelper;
import app.words.WordViewFactory;

import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.TooltipSequence;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Fill-in-the-blank lesson: a run of words in an example sentence is replaced by placeholders, and
 * the removed words are offered as shuffled tiles.
 */
public class Lesson2Activity extends BaseLessonActivity {

    /**
     * Word limit for the blanked span; loadNextWord uses it as maxLength.
     */
    public final int maxVisibleWords = 5;

    /**
     * checkAnswer finds the next gap by matching this exact text.
     */
    public final String blankPlaceholder = "_______";

    public LinearLayout hintLayout;
    public LinearLayout cardContainer;
    public FlowLayout questionWordsLayout;
    public FlowLayout answerWordsLayout;
    public int blankStart, blankEnd;
    public ArrayList exampleWords;
    public String sentence = "";
    public HintView keyboard;
    public ImageButton hintButton;
    public ImageView checkIcon;
    public ImageView undoView;
    public TextView titleView;
    public LinearLayout keyboardLayout;

    public int startIndex;
    public int phraseIndex;

    /**
     * repeatList refers to the shared IdiomsData list, so the shuffle reorders
     * IdiomsData.instance.tests itself. Subclasses override this to use another list.
     */
    public void loadLessonWords() {
        repeatList = IdiomsData.instance.tests;
        Collections.shuffle(repeatList);
    }

    /**
     * Called with false after a correct answer; loadNextWord turns the rows back on.
     */
    public final void setListenersEnabled(boolean enable) {
        if (enable) {
            keyboard.firstRow.setOnClickListener(new LessonClickListener(this, 2));
            keyboard.secondRow.setOnClickListener(new LessonClickListener(this, 3));
        } else {
            keyboard.firstRow.setOnClickListener(null);
            keyboard.secondRow.setOnClickListener(null);
        }
    }

    /**
     * The argument is ignored, and memorize_question is always shown.
     */
    @Override
    public void showFeedback(String feedback) {
        super.showFeedback(getResources().getString(R.string.memorize_question));
    }

    public void onClickCheck(View v) {
        showMistakes();
    }

    public void onClickContinue(View v) {
        scheduleRepeat(currentWord);
        animateProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.l2_body);
        bindLayout((LinearLayout) findViewById(R.id.lesson_header_bar));

        titleView = findViewById(R.id.textTitle);

        hintLayout = findViewById(R.id.hint_layout);
        cardContainer = findViewById(R.id.card_container);

        hintButton = findViewById(R.id.hint_button);
        hintButton.getBackground().setColorFilter(self.getResources().getColor(R.color.gray_dark), PorterDuff.Mode.SRC_IN);
        hintButton.setOnClickListener(new LessonClickListener(this, 0));

        undoView = findViewById(R.id.undo_button);
        undoView.setOnClickListener(new LessonClickListener(this, 1));

        questionWordsLayout = findViewById(R.id.words_flow_layout);
        answerWordsLayout = findViewById(R.id.answer_words_flow_layout);

        checkIcon = findViewById(R.id.check_icon);

        keyboardLayout = findViewById(R.id.keyboard_layout);

        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);

        // loadLessonWords must run first, because maxCards and the hint count both read
        // repeatList.size().
        loadLessonWords();
        maxCards = repeatList.size();
        // change hints quantity here
        int hintCount = repeatList.size() * 2;
        // Two hints per card: 8 cards give 16.
        keyboard = new HintView(this, keyboardLayout, hintCount);
        keyboard.updateCounter(keyboard.secondRow.getChildCount());

        // Runs last because it fills the views bound above.
        loadNextWord();
    }

    @Override
    public final void resetGuides() {
        new GuideDataManager(self).resetGuides(
                GuideStep.LESSON2_READ_QUESTION,
                GuideStep.LESSON2_ANSWER,
                GuideStep.LESSON2_DESCRIPTION,
                GuideStep.LESSON2_TIP,
                GuideStep.LESSON2_UNDO);
    }

    /**
     * Counts and logs a finished lesson as "lesson_done", may sync progress, then returns to
     * MainActivity and closes this screen.
     */
    @Override
    public void onLessonFinished() {
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        RemoteConfigProvider.ensureLoaded(this);
        // Sync needs a logged-in account and a non-empty stored user id.
        if (prefs.hasAccount()) {
            UserIdData.loadUserId(this);
            if (!UserIdData.getUserId().isEmpty()) {
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // upload only if the last sync was more than 20 minutes ago
                if ((timeInMillis - UserIdData.getLastFirestoreWrite()) / 60000L > 20L) {
                    FirestoreSyncHelper.getInstance(this).uploadLocalProgress(this);
                }
            }
        }
        HintPrefs hintPrefs = HintPrefs.getInstance(this);
        SharedPreferences preferences = hintPrefs.preferences;
        // The count is stored before logging, so the first finished lesson is logged as 1.
        int lessonCount = preferences.getInt("lesson_done_count", 0) + 1;
        preferences.edit().putInt("lesson_done_count", lessonCount).apply();
        EventLogger logger = hintPrefs.logger;
        Bundle bundle = EventLogger.lessonBundle(lessonCount);
        logger.firebaseAnalytics.logEvent("lesson_done", bundle);

        Intent intent;
        intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP closes screens above an existing MainActivity; finish() closes this one in any
        // case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean hasMoreCards() {
        // True once cardIndex has passed the last card, e.g. with 3 cards when cardIndex reaches
        // 3.
        return (cardIndex > repeatList.size() - 1);
    }

    @Override
    public final void showGuides() {
        GuideDataManager guideDataManager = new GuideDataManager(self);
        // Define guides in the order they appear
        guideDataManager.initStates();
        // Array order is the order in which the tooltips appear; the last step points at the left
        // button using the LESSON1_CHECK guide.
        GuideView[] guideSteps = new GuideView[]{
                guideDataManager.createGuide(self, questionWordsLayout, GuideStep.LESSON2_READ_QUESTION, 0),
                guideDataManager.createGuide(self, answerWordsLayout, GuideStep.LESSON2_ANSWER, 0),
                guideDataManager.createGuide(self, hintButton, GuideStep.LESSON2_DESCRIPTION, 0),
                guideDataManager.createGuide(self, keyboardLayout, GuideStep.LESSON2_TIP, 0),
                guideDataManager.createGuide(self, leftButton, GuideStep.LESSON1_CHECK, 0)
        };
        TooltipSequence guideSequence = new TooltipSequence(guideSteps, guideDataManager);
        // Start the sequence after a delay
        new Handler().postDelayed(
                new IndexedTask(guideSequence, 6), 2000L);
    }

    @Override
    public final void loadCurrentWord() {
        // cardIndex must be within repeatList here.
        currentWord = (Idiom) repeatList.get(cardIndex);
        // Speech is prefetched only when online and an api_key is stored.
        if (NetworkState.isConnected(this)
                && PreferenceHolder.getInstance(this).preferences.getString("api_key", null) != null) {
            SpeechCache.getInstance(this)
                    .prefetch(Arrays.asList(new String[]{currentWord.idiom}));
        }
        Analytics.getInstance().setString("Lesson2.questionWord", currentWord.idiom);
    }

    @Override
    public final void loadNextWord() {
        super.loadNextWord();

        //clear for the new word
        hintLayout.removeAllViews();
        cardContainer.removeAllViews();
        questionWordsLayout.removeAllViews();
        answerWordsLayout.removeAllViews();
        undoView.setVisibility(View.INVISIBLE);
        checkIcon.setVisibility(View.GONE);
        setListenersEnabled(true);

        // Per-card state is reset so values from the previous sentence cannot leak into the blank
        // search.
        phraseIndex = 0;
        startIndex = 0;
        blankStart = 0;
        blankEnd = 0;
        sentence = "";

        //remove empty words in choices
        ArrayList<ArrayList<String>> exampleGroups = new ArrayList<ArrayList<String>>();
        ArrayList<Integer> entryIndexes = new ArrayList<Integer>();
        // Each exampleLists entry is a list of example sentences, and empty strings are dropped from
        // it. An entry is skipped when no sentence is left of it.
        for (int i = 0; i < exampleLists.size(); ++i) {
            ArrayList<String> choice = (ArrayList<String>) exampleLists.get(i);
            ArrayList<String> temp = new ArrayList<String>();
            for (int j = 0; j < choice.size(); ++j)
                if (!choice.get(j).isEmpty())
                    temp.add(choice.get(j));
            if (!temp.isEmpty()) {
                exampleGroups.add(temp);
                entryIndexes.add(i);
            }
        }

        // current hint is randomy
        int groupIndex = (int) (Math.random() * exampleGroups.size());
        // current hint is randomy
        int sentenceIndex = (int) (Math.random() * exampleGroups.get(groupIndex).size());
        // Math.random() is below 1, so both indices stay inside their lists; 0.99 × 3 gives index
        // 2.
        sentence = exampleGroups.get(groupIndex).get(sentenceIndex);
        // phraseIndex later selects the question text from choices.
        phraseIndex = entryIndexes.get(groupIndex);

        //Break a string into array of words
        exampleWords = new ArrayList<>(
                Arrays.asList(
                        sentence.split("\\ ")));

        // questionText holds phrase variants separated by "/"; "a/b c" gives two variants.
        ArrayList<String> wordsList = new ArrayList<String>(
                Arrays.asList(
                        questionText.split("/")));

        // Each variant becomes [first word, rest], both normalized. For example, "kick the bucket"
        // splits into "kick" and " the bucket" before normalizing. A one-word variant gets "" as
        // its rest, so every entry holds two elements.
        ArrayList<ArrayList<String>> words = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < wordsList.size(); ++i) {
            String line = wordsList.get(i);
            int indexOfSpace = line.indexOf(' ');//find space before the word
            ArrayList<String> temp = new ArrayList<String>();
            String tempS = "";
            if (indexOfSpace == -1) {
                tempS = app.model.PhraseText.normalize(line);
                temp.add(tempS);
                temp.add("");
            } else {
                tempS = app.model.PhraseText.normalize(line.substring(0, indexOfSpace));
                temp.add(tempS);
                tempS = app.model.PhraseText.normalize(line.substring(indexOfSpace));
                temp.add(tempS);
            }
            words.add(temp);
        }

        Analytics.getInstance().setString("L2.findStartAndEnd:words", words.toString());
        Analytics.getInstance().setString("L2.findStartAndEnd:example", exampleWords.toString());
        // Choose a word of a random phrase
        Collections.shuffle(words);
        // Each pass tries one variant, in shuffled order; variantIndex is the index of that
        // variant.
        int variantIndex = 0;// index of the current phrase in words
        int attempts = 0;
        int lastIndex = 0;
        int punctuationIndex = 0;// index of a word with a punctuation mark
        boolean isBlankEndDefined = false;
        boolean exit = false;
        int maxLength = maxVisibleWords;// Maximum length of the question text (words w/o extra spaces)
        // The search ends when a span is found, the variants run out, or after 100 passes.
        do {
            int length = exampleWords.size();
            // Sentences over 5 words locate the idiom by its uppercase words. Scanning from the
            // end, the first all-caps word longer than one character becomes blankEnd. An earlier
            // all-caps word whose first one or two letters match the variant's first word
            // (ignoring case) becomes blankStart. An all-caps word containing , ; : ? or ! is kept
            // in punctuationIndex. Example: "Sadly the old man KICKED THE BUCKET" with variant "kick the
            // bucket" gives blankEnd 6 and blankStart 4.
            if (length > maxLength) {//start and end indexes don't matter if text is short
                blankEnd = 2;
                blankStart = 0;
                isBlankEndDefined = false;
                lastIndex = exampleWords.size() - 1;
                punctuationIndex = 0;//point of punctuation mark

                //loop through words string in backward direction
                for (int i = exampleWords.size() - 1; i >= 0; --i) {
                    Analytics.getInstance().setInt(words.get(variantIndex).size(), "L2.findStartAndEnd:words.get(wordsLength).size()");
                    if (words.get(variantIndex).size() > 1) {
                        Analytics.getInstance().setString("L2.findStartAndEnd: check size", words.get(variantIndex).size() + " > 1");
                        String line = words.get(variantIndex).get(words.get(variantIndex).size() - 1);
                        ArrayList<String> words2ArrayList = new ArrayList<String>(
                                Arrays.asList(
                                        line.split("\\ ")));
                    } else {
                        Analytics.getInstance().setString("L2.findStartAndEnd: check size", words.get(variantIndex).size() + " <= 1");
                    }

                    //using uppercase to make the matching with the whole phrase correct
                    String uword = exampleWords.get(i).toString().toUpperCase();
                    if (exampleWords.get(i).equals(uword)) {
                        //the last uppercase word
                        if (!isBlankEndDefined && ((uword.length()) > 1)) {
                            blankEnd = i;
                            isBlankEndDefined = true;
                        } else if (exampleWords.get(i).toString().substring(0, Math.min(exampleWords.get(i).toString().length(), 2)).toLowerCase()
                                .equals(words.get(variantIndex).get(0).substring(0, Math.min(Math.min(exampleWords.get(i).toString().length(), words.get(variantIndex).get(0).length()), 2)).toLowerCase())) {
                            //the first word of the phrase is more or less the same (for 1 or 2 letters) as the word in the question
                            blankStart = i;
                        } else if (exampleWords.get(i).toString().contains(",") ||
                                exampleWords.get(i).toString().contains(";") ||
                                exampleWords.get(i).toString().contains(":") ||
                                exampleWords.get(i).toString().contains("?") ||
                                exampleWords.get(i).toString().contains("!")) {
                            punctuationIndex = i;
                        }

                        // 0 also stands for "not found", so a span that starts at the first word
                        // never ends the search here.
                        exit = blankStart != 0 && blankEnd != 0;
                        if (exit) break;
                    }
                }
            } else {
                // A sentence of at most 5 words is blanked as a whole.
                blankStart = 0;
                blankEnd = exampleWords.size() - 1;
                exit = true;
            }
            variantIndex++;
            attempts++;
        } while (variantIndex < words.size() && attempts < 100 && !exit);
        // skipQuestion bookmarks the idiom and advances progress, but the rest of loadNextWord
        // still runs.
        if (attempts >= 100) {//maximum number of attempts
            skipQuestion();
        }

        //check if the question remains too long
        if ((blankEnd - blankStart + 1 > maxLength) && punctuationIndex >= 0) {
            blankStart = blankEnd - maxLength + 1;
        } else {//if question is not too long
            int shifts = 0;
            boolean finished = false;

            // Spans under 4 words grow one step at a time, preferring the right side and stepping
            // around the punctuated word at punctuationIndex. For example, 4..5 with punctuationIndex 0 and lastIndex
            // 9 grows to 4..6, then 4..7, and stops at 4 words.
            do {
                // shift only if necessary
                if ((blankEnd - blankStart + 1) < 4) {
                    if (blankEnd + 1 != punctuationIndex) {
                        blankEnd = blankEnd + 1;
                    } else if ((blankStart > 0) && (blankStart - 1 != punctuationIndex)) {
                        blankStart = blankStart - 1;
                    } else if (blankEnd + 2 != punctuationIndex) {
                        blankEnd = blankEnd + 2;
                    } else if ((blankStart - 1 >= 0)) {
                        blankStart = blankStart - 1;
                    } else if ((blankEnd - blankStart + 1) >= maxLength || blankEnd + 1 == punctuationIndex) {//no shift is possible
                        break;
                    } else {
                        blankEnd = blankEnd + 1;
                    }
                } else
                    finished = true;
                shifts++;
            } while (!finished && ((blankEnd - blankStart + 1) < maxLength) && (blankEnd < lastIndex - 1) && shifts < 60);
            if (shifts >= 60) {
                skipQuestion();
            }
        }

        ArrayList<TextView> answerViews = new ArrayList<TextView>();

        // Determine the range of visible words based on maxVisibleWords (5)
        startIndex = blankStart; // Start with the blanked portion
        // A short span ending after index 4 is widened backwards to 5 gaps ending at blankEnd. For
        // example, 6..7 gives startIndex 3, so words 3..7 become gaps, including words before
        // blankStart.
        if (blankEnd > 4 && (blankEnd - blankStart) < 4) { // If the blank is short, show the words up to blankEnd
            startIndex = blankEnd - 4; // 4 = maxVisibleWords-1
        }

        int maxTextSize = getWordTextSize();

        for (int i = 0; i < exampleWords.size(); ++i) {//all words, also create a question
            // Words from startIndex to blankEnd become placeholders in the question and answer
            // tiles; both bounds are clamped to the sentence.
            if (i >= Math.max(startIndex, 0) && i < Math.min(exampleWords.size(), blankEnd + 1)) {
                String fullWord = exampleWords.get(i).toString();
                boolean initialCap = WordViewFactory.isAllCapitals(fullWord);
                // checkAnswer and showMistakes compare ignoring case, so lowercasing proper nouns
                // here does not affect matching.
                if (initialCap) {
                    if (i == 0)
                        fullWord = exampleWords.get(i).toString().substring(0, 1) + exampleWords.get(i).toString().toLowerCase().substring(1, exampleWords.get(i).toString().length());//if it is the first word: the name => The name
                    else
                        fullWord = exampleWords.get(i).toString().toLowerCase();
                }

                //write a part with the answer in the separate list of words
                TextView answerView = new TextView(this);
                answerView.setText(fullWord);
                // Set text color
                answerView.setTextColor(getResources().getColor(R.color.gray_dark));

                answerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.lesson_word_2));

                // Set text style
                answerView.setTypeface(null, Typeface.BOLD);

                // Set padding
                int paddingHorizontal = (int) getResources().getDimension(R.dimen.padding_horisontal_1);
                int paddingVertical = (int) getResources().getDimension(R.dimen.padding_horisontal_2);
                answerView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

                // Set background drawable
                answerView.setBackground(ContextCompat.getDrawable(this, R.drawable.corner_radius_border));

                // Set elevation (for shadow)
                int elevation = getResources().getDimensionPixelOffset(R.dimen.card_elevation);
                answerView.setElevation(elevation);

                answerView.setGravity(Gravity.START);

                answerView.setOnClickListener(new ClickActionListener(8, this, answerView));
                answerViews.add(answerView);
                //a word between the visible start and blankEnd is replaced by the placeholder in the question
                int wordIndex = questionWordsLayout.getChildCount();
                // Passing the current child count appends the view at the end.
                addWordView(false, blankPlaceholder, wordIndex, maxTextSize);
            } else {
                int wordIndex = questionWordsLayout.getChildCount();
                addWordView(false, exampleWords.get(i).toString(), wordIndex, maxTextSize);//original word
            }
        }
        // Shuffle answers
        Collections.shuffle(answerViews);
        //refill
        for (int i = 0; i < answerViews.size(); ++i) {
            answerWordsLayout.addView(answerViews.get(i));
        }
        hintLayout.setVisibility(View.GONE);
        // choices must have an entry at the index chosen from exampleGroups.
        String question = (String) choices.get(phraseIndex);

        CopyableTextHelper copyableText = new CopyableTextHelper(this);
        LinearLayout cardView = (LinearLayout) LayoutInflater.from(self).inflate(R.layout.l2_item, null, false);
        PopupController popup = new PopupController(self, cardView, currentWord, null, 0);
        popup.contentContainer = cardView;
        popup.bindViews();
        popup.questionText.setText(question);
        popup.previousButton.setVisibility(View.GONE);
        copyableText.attach(popup.questionText);
        // Translation mode 1 shows the idiom details on the card; any other mode hides them.
        if (prefs.getTranslationMode() == 1) {
            popup.updateHint();
            copyableText.attach(popup.hintText);
            popup.hintIcon.setVisibility(View.GONE);
        } else {
            popup.hintContainer.setVisibility(View.GONE);
            popup.nextButton.setVisibility(View.GONE);
        }
        cardContainer.addView(cardView);
        // addWordView restyles the left button as active on every call. These calls run last so
        // that a new card ends with both buttons styled inactive.
        styleButton(leftButton, false, R.drawable.corner_radius_border, R.color.red_asp);
        styleButton(rightButton, false, R.drawable.corner_radius_border, R.color.red_asp);
    }

    /**
     * Adds a word view to the question at the given position.
     *
     * @param initialCap - passed to the word view factory
     * @param wordText
     * @param textSize
     */
    public final void addWordView(boolean initialCap, String wordText, int i, int textSize) {
        questionWordsLayout.addView(WordViewFactory.createWordView(this, wordText, textSize, initialCap), i);
        styleButton(leftButton, true, R.drawable.round_button_green, R.color.green_asp);
        styleButton(rightButton, false, R.drawable.corner_radius_border, R.color.red_darkest);
    }

    /**
     * Show the correct answer (mistakes inclusive)
     */
    public final void showMistakes() {
        // Compare the words in the question with the words of the sentence
        boolean isCorrect = true;
        // index counts only TextView children, so it stays aligned with the sentence words even
        // when an ImageView sits among them.
        int index = 0;

        ImageView imageView = new ImageView(this);

        List<String> words = Arrays.asList(sentence.split("\\ "));
        ArrayList<String> wordsArrayList = new ArrayList<String>(words);

        // Until an ImageView appears, every child counts as before it. Wrong words after the
        // ImageView are not colored but still make the answer wrong.
        int answersNumber = questionWordsLayout.getChildCount();// index of the image view

        for (int i = 0; i < questionWordsLayout.getChildCount(); ++i) {
            if (questionWordsLayout.getChildAt(i) instanceof TextView) {

                TextView textView = (TextView) questionWordsLayout.getChildAt(i);
                String text = textView.getText().toString();// check words in the input
                String correctWord = wordsArrayList.get(index);
                // Case is ignored, so a lowercased proper noun still matches.
                if (!text.equalsIgnoreCase(correctWord)) {// ignore case
                    if (i < answersNumber) {//makes the word look red only if it is before the image view
                        textView.setBackgroundColor(getResources().getColor(R.color.light_red));
                        textView.setTextColor(getResources().getColor(R.color.dark_red));
                    }
                    isCorrect = false;
                }
                ++index;
            } else if (questionWordsLayout.getChildAt(i) instanceof ImageView) {
                imageView = (ImageView) questionWordsLayout.getChildAt(i);
                answersNumber = i;
            }
        }
        if (isCorrect) {

            // undo must appear only after a correct answer
            undoView.setVisibility(View.VISIBLE);
            questionWordsLayout.removeView(imageView);
            questionWordsLayout.removeAllViews();

            for (int i = 0; i < wordsArrayList.size(); ++i) {
                String word = wordsArrayList.get(i);
                word = word.replaceAll(" ", "");

                boolean initialCap = WordViewFactory.isAllCapitals(word);
                if (initialCap) {
                    if (i == 0)
                        word = word.substring(0, 1) + word.toLowerCase().substring(1, word.length());//if it is the first word: the name => The name
                    else
                        word = word.toLowerCase();
                    addWordView(true, word, i, getWordTextSize());
                } else {
                    addWordView(false, word, i, getWordTextSize());
                }
            }

            questionWordsLayout.setOnLongClickListener(new ResetLongClickListener(this, 1));

            //show a hint (description/form/etc)
            // A failure while building the hint row is swallowed, which can leave hintLayout
            // empty.
            try {
                float textSize = self.getResources().getDimension(R.dimen.popup_text);
                float smallTextSize = self.getResources().getDimension(R.dimen.popup_text) * 0.8F;
                hintRows = new HintRowBuilder(self, hintLayout, currentWord);
                hintLayout.removeAllViews();
                hintRows.buildRows();
            } catch (Exception e) {
            }

            // The hint is shown only while the card is visible.
            if (cardContainer.getVisibility() == View.VISIBLE) {
                hintLayout.setVisibility(View.VISIBLE);
            }

            checkIcon.setVisibility(View.VISIBLE);
            updateButtons();
            // The keyboard rows stop reacting once the answer is complete.
            setListenersEnabled(false);
        }
    }

    /**
     * Sentences up to 90 characters use lesson_word_4, up to 130 use lesson_word_2, and longer
     * ones use lesson_word_1. The value returned is the resource id, not a pixel size.
     */
    public final int getWordTextSize() {
        if (sentence.length() <= 90)
            return R.dimen.lesson_word_4;
        if (sentence.length() <= 130)
            return R.dimen.lesson_word_2;

        return R.dimen.lesson_word_1;
    }

    /**
     * Handles the next gap. It walks the question words up to the first placeholder. A filled word
     * that differs from the sentence word at the same position shows mistakes and returns false.
     * Otherwise it looks for a visible tile holding the word that gap needs, grays it, vibrates
     * for 30 ms and returns true. It returns false when no tile matches.
     */
    public static boolean checkAnswer(Lesson2Activity activity) {
        String text = "";
        boolean found = false;
        // Starts at -1 so the first TextView gets word index 0.
        int index = -1;//nonexistent value
        int i = 0;
        do {
            if (activity.questionWordsLayout.getChildAt(i) instanceof TextView) {//no image
                ++index;//index of words in the user input
                text = ((TextView) activity.questionWordsLayout.getChildAt(i)).getText().toString();// check the phrase
                if (!text.equals(activity.blankPlaceholder) && !text.equalsIgnoreCase(activity.exampleWords.get(index).toString())) {
                    activity.showMistakes();//show mistakes
                    return found;
                }
            }
            ++i;
        } while (i < activity.questionWordsLayout.getChildCount() && !text.equals(activity.blankPlaceholder));

        for (int j = 0; j < activity.answerWordsLayout.getChildCount(); ++j) {
            if (activity.answerWordsLayout.getChildAt(j) instanceof TextView) {
                TextView textView = ((TextView) activity.answerWordsLayout.getChildAt(j));
                if (textView.getVisibility() == View.VISIBLE && textView.getText().toString().equalsIgnoreCase(activity.exampleWords.get(index).toString())) {
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.corner_radius_border_gray));
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                    DelayUtils.vibrate(activity, 30L);
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Only the first invisible tile with the same text is restored; visible tiles are left as they
     * are. Every answer child is cast to TextView.
     */
    public static void showAnswerWord(Lesson2Activity view, TextView word) {
        String currentText = word.getText().toString();
        for (int i = 0; i < view.answerWordsLayout.getChildCount(); ++i) {
            String text = ((TextView) view.answerWordsLayout.getChildAt(i)).getText().toString();
            if (!text.equals(currentText) || view.answerWordsLayout.getChildAt(i).getVisibility() != View.INVISIBLE)
                continue;
            view.answerWordsLayout.getChildAt(i).setVisibility(View.VISIBLE);
            view.answerWordsLayout.getChildAt(i).setBackground(ContextCompat.getDrawable(view, R.drawable.corner_radius_border));
            ((TextView) view.answerWordsLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(view, R.color.gray_dark));
            return;
        }
    }

    /**
     * The idiom goes into a HashSet of bookmarks, so adding it again changes nothing. Any
     * exception there is ignored, and progress still moves on.
     */
    public final void skipQuestion() {
        try {
            HashSet<Idiom> bookmarks = IdiomsData.instance.bookmarkIds;
            bookmarks.add(currentWord);
            IdiomsData.instance.bookmarkIds = bookmarks;
        } catch (Exception e) {
        }

        animateProgress();
    }
}
