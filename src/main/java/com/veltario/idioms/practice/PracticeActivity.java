/*
 * Runs a fill-in-the-blank idiom quiz. The idiom list comes from the launching Intent and is
 * shuffled; each question then takes a random example sentence, blanks out one capitalized word
 * and shows the idiom's meaning beside it. Subclasses decide how the blank is built and checked,
 * through checkInput, isAnswerCorrect, createAnswerField and getSlotCount. onCreate binds the
 * views, builds the hint bar and shows the first question. After an answer, onAnswerCorrect or
 * onAnswerWrong update the counters and buttons, and onWordComplete either shows the next question
 * or opens the result dialog.
 */
package com.veltario.idioms.practice;

import app.voice.dialog.ActionClickListener2;

import app.listeners.AnimationEndListener;

import app.listeners.ViewAnimationListener;

import app.hints.HintView;
import app.hints.ProgressAnimation;
import app.hints.PopupController;

import app.resources.AppResources;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.words.WordViewFactory;

import sessions.PracticeSession;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import app.base.BaseActivity;

import org.apmem.tools.layouts.FlowLayout;

import app.dialogs2.PracticeResultDialog;

import app.ads2.AccountStore;
import app.ads2.SoundPlayer;

import app.input.PracticeClickListener;
import app.input.AnswerTextWatcher;

import app.model.Idiom;

import app.analytics.Analytics;

import app.extras.PracticeListExtras;

import app.ui.CopyableTextHelper;

/**
 * The base class owns question selection, scoring and button state, while subclasses supply the
 * answer field, its checking and the hint-bar slot count.
 */
public abstract class PracticeActivity extends BaseActivity {

    /**
     * Self-reference that is passed to helpers taking the activity as an argument.
     */
    public final PracticeActivity activity = this;

    public static final int defaultValue = 0;

    public TextView titleView;
    public LinearLayout wordsLayout, blanksLayout;
    public ImageButton backButton;

    /**
     * Raw list of Idiom items, shuffled in place in onCreate and read by currentIndex.
     */
    public ArrayList practiceList;
    public Idiom currentItem;

    public SoundPlayer soundPlayer;
    public AccountStore accountStore;

    public TextView counterView;
    public ProgressBar progressBar;

    public FlowLayout wordContainer;
    public LinearLayout answerLayout, footerLayout;
    public LinearLayout choicesLayout;
    public AnswerTextWatcher textWatcher;

    public ImageView successIcon, hintView, listenButton;
    public Button checkButton, nextButton;
    public RelativeLayout rootLayout;

    public HintView hintBar;

    public EditText answerField;
    /**
     * answer is the blanked word, meaning is the text shown in the question view, and
     * currentPhrase is the full sentence being quizzed.
     */
    public String answer, meaning, currentPhrase;
    public final String lastAnswer = "", lastHint = "";

    /**
     * totalCount and startCount both hold the list size; halfway is half the size for lists over
     * 25 items, 0 otherwise, and -1 once it has been reached.
     */
    public int totalCount = 0, halfway = 0, currentIndex = 0;
    /**
     * streak counts consecutive correct answers, bestStreak keeps the highest streak so far, and
     * mistakes counts wrong answers.
     */
    public int startCount = 0, correctCount = 0, bestStreak = 0, streak = 0, mistakes = 0;
    /**
     * Animation for the answer layout's next slide-in: from the left after a correct answer, from
     * the right after a wrong one.
     */
    public int slideInAnim = R.anim.slide_from_left;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_main);

        ImageButton closeButton = findViewById(R.id.closeButton);
        // The close button is optional in the layout; the listener is attached only when it
        // exists.
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new ActionClickListener2(5, activity, closeButton));
        }

        Intent intent = getIntent();
        // On API 33 and up the list is read through the helper; older versions read the
        // "practiceList" serializable extra directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            practiceList = (ArrayList) PracticeListExtras.getPracticeList(intent);
        } else {
            practiceList = (ArrayList) intent.getSerializableExtra("practiceList");
        }

        // Shuffling reorders the list in place, so every later index refers to the shuffled order;
        // a null list throws here.
        Collections.shuffle(practiceList);
        totalCount = practiceList.size();
        startCount = totalCount;
        // Example: 30 items give halfway 15, while 25 or fewer leave it at 0, which turns off the
        // halfway stop in onWordComplete.
        if (totalCount > 25) {
            halfway = totalCount / 2;
        }

        soundPlayer = SoundPlayer.getInstance(this);
        accountStore = AccountStore.getInstance(this);

        textWatcher = new AnswerTextWatcher(this);


        LinearLayout progressLayout = findViewById(R.id.progressLayout);
        progressBar = progressLayout.findViewById(R.id.progressBar);
        counterView = progressLayout.findViewById(R.id.progressCount);
        // Local variable, separate from the backButton field, which bindViews fills from a
        // different view id.
        ImageButton backButton = progressLayout.findViewById(R.id.backButton);
        backButton.setOnClickListener(new PracticeClickListener(this, 1));
        Button pauseButton = progressLayout.findViewById(R.id.pauseButton);
        pauseButton.setVisibility(View.GONE);

        rootLayout = findViewById(R.id.activity_practice_main);

        // Must run before the hint bar and the first question, which read choicesLayout,
        // successIcon, the buttons and the other bound views.
        bindViews();

        int slots = getSlotCount();

        // The slot count comes from the subclass, and choicesLayout must already be bound.
        hintBar = new HintView(this, choicesLayout, slots);
        hintBar.updateCounter(hintBar.secondRow.getChildCount());

        showNextQuestion();
    }

    public abstract boolean checkInput();

    public abstract boolean isAnswerCorrect();

    /**
     * Next stays enabled so the learner can move on, and the hint bar rows stop responding until
     * the next question.
     */
    public void onAnswerWrong() {
        setNextEnabled(true);
        setAnswerListeners(false);
        // The best streak is saved before the streak resets; for example, a streak of 4 over a
        // bestStreak of 3 makes bestStreak 4.
        if (bestStreak < streak) {
            bestStreak = streak;
        }
        streak = 0;
        mistakes++;
        slideInAnim = R.anim.slide_from_right;
    }

    /**
     * Removes the previous question's sentence, word and question views, and greys out both
     * buttons.
     */
    public void clearViews() {
        wordContainer.removeAllViews();
        wordsLayout.removeAllViews();
        blanksLayout.removeAllViews();
        setCheckEnabled(false);
        setNextEnabled(false);
    }


    public abstract int getSlotCount();

    public abstract EditText createAnswerField(int size);

    /**
     * Builds the sentence as word views in wordContainer and puts an input field in place of the
     * token that holds the answer.
     */
    public void buildAnswerFields(String phrase) {
        // create an array to work with, break them by space
        ArrayList<String> arrWords = new ArrayList<>(Arrays.asList(phrase.split(" ")));
        // handle the last word to be able to add sign and answer separately
        String lastWord = arrWords.get(arrWords.size() - 1);

        // if last word ends with any sign
        if (!Character.isLetter(lastWord.charAt(lastWord.length() - 1))) {
            // set last word without its last character
            arrWords.set(arrWords.size() - 1, lastWord.substring(0, lastWord.length() - 1));
            // add one more word for the sign
            arrWords.add("" + lastWord.charAt(lastWord.length() - 1) + "");
        }

        // Only an answer with inner spaces takes this branch: the phrase is split around the
        // upper-cased answer, used as a regex, so the answer becomes one token between the
        // surrounding words.
        int wordsCount = new ArrayList<>(Arrays.asList(answer.trim().split(" "))).size();
        if (wordsCount > 1) {
            ArrayList<String> arrParts = new ArrayList<>(Arrays.asList(phrase.split(answer.toUpperCase())));
            // One part means the answer ended the phrase or was not found; in both cases it is
            // appended as the last token.
            if (arrParts.size() == 1) {
                arrWords = new ArrayList<>(Arrays.asList(arrParts.get(0).split(" ")));
                arrWords.add(answer.toUpperCase());
            } else if (arrParts.size() == 2) {
                arrWords = new ArrayList<>(Arrays.asList(arrParts.get(0).split(" ")));
                arrWords.add(answer.toUpperCase());
                arrWords.addAll(new ArrayList<>(Arrays.asList(arrParts.get(1).split(" "))));
            } else {
                // unexpected split of the phrase around the answer
                animateProgress();
            }
        }
        // A token becomes the input field when it is fully upper case and contains the answer,
        // ignoring case; with tokens It, was, a, STROKE, OF, LUCK and answer STROKE, only STROKE
        // matches, because OF is upper case but does not contain stroke.
        for (int i = 0; i < arrWords.size(); i++) {
            // check if word on position i is uppercase
            if (arrWords.get(i).equals(arrWords.get(i).toUpperCase()) &&
                    // check if word a part of answer
                    arrWords.get(i).toLowerCase().trim().contains(answer.toLowerCase().trim())) {
                // Every matching token creates a new field, and answerField keeps the last one
                // created.
                answerField = createAnswerField(answer.length());
                // add to word container
                wordContainer.addView(answerField);
            } else {
                // create a view of the word
                View wordView;
                String word = arrWords.get(i);
                // Words the factory marks are passed lowercased with the flag set, and other words
                // are passed unchanged.
                if (WordViewFactory.isMarkedWord(word)) {
                    wordView = WordViewFactory.createWordView(activity, word.toLowerCase(), R.dimen.paragraph4, true);
                } else {
                    wordView = WordViewFactory.createWordView(activity, word, R.dimen.paragraph4, false);
                }
                // add to word container
                wordContainer.addView(wordView);
            }
        }
    }

    /**
     * Compares the input with original index by index, ignoring case, and strikes through every
     * differing character in red.
     */
    public final void highlightMismatch(EditText input, String original) {
        String entered = input.getText().toString();
        // if input is longer
        if (entered.length() > original.length()) {
            // add a trailing space
            original = original + " ";
        }

        // Spans build up on this one copy, and each setText call rewrites the field with all spans
        // added so far.
        SpannableString coloredText = new SpannableString(entered);

        // Example: original LUCK and input lucky make original "LUCK ", so y is compared with the
        // space and marked; input luckyy also marks the final y as one span from 5 to 6 and stops.
        for (int i = 0; i < entered.length(); i++) {
            // if input is longer than real word
            if (i > original.length() - 1) {
                coloredText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.statusRed)), original.length(), entered.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                coloredText.setSpan(new StrikethroughSpan(), original.length(), entered.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                input.setText(coloredText);
                break;
            }

            // if letter is a mistake colour it
            if (!Character.toString(entered.charAt(i)).equalsIgnoreCase(Character.toString(original.charAt(i)))) {
                coloredText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.statusRed)), i, i + 1, 0);
                coloredText.setSpan(new StrikethroughSpan(), i, i + 1, 0);
                input.setText(coloredText);
            }
        }
        // move cursor to the end
        input.setSelection(input.getText().length());
    }

    /**
     * Needs bindViews to have run and currentIndex to be inside practiceList.
     */
    public final void showNextQuestion() {
        clearViews();
        answerField = null;
        setListenEnabled(false);
        successIcon.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        // The counter is 1-based: currentIndex 2 of 10 shows 3/10.
        counterView.setText(String.format(Locale.getDefault(), "%d/%d", (currentIndex + 1), totalCount));


        currentItem = (Idiom) practiceList.get(currentIndex);
        Analytics.getInstance().setString("practice question", currentItem.idiom);

        // collect the examples without their empty elements
        ArrayList<ArrayList<String>> nonEmptyExamples = new ArrayList<>();
        // Keeps the original example index of each group that survives, so the meaning lookup
        // below still matches when earlier groups are dropped; for example, non-empty groups 0 and
        // 2 give [0, 2].
        ArrayList<Integer> groupIndexes = new ArrayList<>();
        for (int i = 0; i < currentItem.examples.size(); i++) {
            ArrayList<String> exampleSentence = (ArrayList<String>) currentItem.examples.get(i);
            // discard all empty elements
            ArrayList<String> cleanExample = new ArrayList<>();
            for (int j = 0; j < exampleSentence.size(); j++) {
                if (!exampleSentence.get(j).isEmpty()) {
                    cleanExample.add(exampleSentence.get(j));
                }
            }
            if (!cleanExample.isEmpty()) {
                nonEmptyExamples.add(cleanExample);
                groupIndexes.add(i);
            }
        }

        // choose a random example of the question
        int exampleNum = (int) (Math.random() * nonEmptyExamples.size());
        // Both picks are uniform over 0 to size-1; at least one non-empty example is needed, or
        // get(0) throws.
        int textNum = (int) (Math.random() * nonEmptyExamples.get(exampleNum).size());
        currentPhrase = nonEmptyExamples.get(exampleNum).get(textNum);
        // Meaning texts are indexed like examples, so the original group index is used, not the
        // filtered one.
        meaning = (String) currentItem.getMeaningTexts().get(groupIndexes.get(exampleNum));

        // split the chosen sentence into words
        ArrayList<String> words = new ArrayList<>(Arrays.asList(nonEmptyExamples.get(exampleNum).get(textNum).split(" ")));
        // for words that have to be replaced, find a position with the longest word
        ArrayList<Integer> targetPositions = new ArrayList<>();

        if (!words.isEmpty()) {
            // Becomes true at the first capitalized word, other than a lone I, found from the end;
            // any non-capital words after it at the sentence end are skipped.
            boolean startFindingWords = false;
            // walk backwards and collect the positions of the last run of capitalized words
            for (int i = words.size() - 1; i >= 0; i--) {
                // if the word is capital
                if (words.get(i).equals(words.get(i).toUpperCase()) &&
                        !words.get(i).isEmpty() &&
                        // if the word starts with a letter (not a sign)
                        Character.isLetter(words.get(i).charAt(0))) {

                    // if search already started and the word does not consist of only Latin letters
                    if (startFindingWords && !Pattern.matches("[a-zA-Z]+", words.get(i))) {
                        // Once the run has started, a capitalized word with non-letter characters,
                        // such as DON'T, ends it.
                        break;
                    } else {
                        // the pronoun "I" alone does not start the search
                        if (!words.get(i).equals("I")) {
                            if (!startFindingWords) {
                                startFindingWords = true;
                            }
                        }
                    }

                    if (startFindingWords) {
                        targetPositions.add(i);
                    }

                } else {
                    if (!startFindingWords) {
                        continue;
                    } else {
                        // The first non-capital word after the run ends the search.
                        break;
                    }
                }
            }

            // choose the longest capitalized word as the answer
            int answerIndex = targetPositions.get((targetPositions.size() - 1));
            int currentMax = 0;
            // Example: "It was a STROKE OF LUCK today" gives positions [5, 4, 3], and STROKE wins
            // with length 6; because of >=, ties go to the word nearer the sentence end, so HOT
            // POT gives POT.
            for (int i = targetPositions.size() - 1; i >= 0; i--) {
                if (words.get(targetPositions.get(i)).length() >= currentMax) {
                    answerIndex = targetPositions.get(i);
                    currentMax = words.get(targetPositions.get(i)).length();
                }
            }
            answer = words.get(answerIndex);
        } else {
            answer = "";
        }

        // An empty answer calls onWordComplete, which advances currentIndex without changing any
        // score.
        if (answer.isEmpty()) {
            onWordComplete();
        }

        // create question view
        LinearLayout questionItem = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.question_view, null, false);
        // The holder binds views inside the inflated question layout; its question text shows the
        // meaning, not the sentence.
        PopupController holder = new PopupController(activity, questionItem, currentItem, null, 0);
        holder.contentContainer = questionItem;
        holder.bindViews();
        holder.questionText.setText(meaning);
        holder.previousButton.setVisibility(View.GONE);
        CopyableTextHelper copyableText = new CopyableTextHelper(this);
        copyableText.attach(holder.questionText);

        // Hint mode 1 fills in the holder's hint and makes it copyable; any other mode hides the
        // hint icon and container.
        if (accountStore != null && accountStore.getHintMode() == 1) {
            holder.updateHint();
            holder.nextButton.setVisibility(View.GONE);
            copyableText.attach(holder.hintText);
        } else {
            holder.hintIcon.setVisibility(View.GONE);
            holder.hintContainer.setVisibility(View.GONE);
        }

        // The question view goes into blanksLayout, and buildAnswerFields puts the sentence with
        // its blank into wordContainer and sets answerField.
        blanksLayout.addView(questionItem);


        buildAnswerFields(currentPhrase);

        // The hint bar rows respond again until the answer is scored.
        setAnswerListeners(true);
        answerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches actions 6 and 7 to the hint bar's two rows, or clears both listeners when onOff is
     * false.
     */
    public final void setAnswerListeners(boolean onOff) {
        if (onOff) {
            hintBar.firstRow.setOnClickListener(new PracticeClickListener(this, 6));
            hintBar.secondRow.setOnClickListener(new PracticeClickListener(this, 7));
        } else {
            hintBar.firstRow.setOnClickListener(null);
            hintBar.secondRow.setOnClickListener(null);
        }
    }

    public final void toggleKeyboard(boolean show, EditText input) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null input is replaced by a new, unattached EditText so the calls below still have a
        // view.
        if (input == null) {
            input = new EditText(this);
        }
        // Neither branch calls the manager when the service is unavailable.
        if (show && inputManager != null) {
            inputManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        } else if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /**
     * Needs answerField; the watcher is removed and the field made unfocusable before scoring, so
     * the answer cannot change afterwards, and Listen becomes active.
     */
    public final void onWordCompleteInput() {
        toggleKeyboard(false, answerField);
        answerField.removeTextChangedListener(textWatcher);
        answerField.setFocusable(false);
        setCheckEnabled(false);
        setListenEnabled(true);
        if (isAnswerCorrect()) {
            onAnswerCorrect();
        } else {
            onAnswerWrong();
        }
    }

    public final void onWordComplete() {
        currentIndex += 1;
        // Past the last item the session ends: both buttons are disabled and the result dialog,
        // which cannot be cancelled, gets the counts.
        if (currentIndex >= totalCount) {
            setCheckEnabled(false);
            setNextEnabled(false);
            PracticeResultDialog dialog = new PracticeResultDialog(this, 0.8f);
            dialog.setCancelable(false);
            dialog.questionCount = startCount;
            dialog.correctCount = correctCount;
            dialog.bestStreak = bestStreak;
            dialog.mistakes = mistakes;
            // Example: 8 correct of 10 gives 80, which picks the good-job icon and style 4.
            float percentage = (correctCount * 100f) / startCount;
            if (percentage >= 90) {
                dialog.iconRes = R.drawable.img_smart;
                dialog.style = 2;
            } else if (percentage >= 75) {
                dialog.iconRes = R.drawable.img_good_job;
                dialog.style = 4;
            } else if (percentage >= 50) {
                dialog.iconRes = R.drawable.img_very_good;
                dialog.style = 1;
            } else {
                dialog.iconRes = R.drawable.img_good;
                dialog.style = 5;
            }
            dialog.owner = new PracticeSession(23, this, dialog, false);
            dialog.show();
        } else {
            // At the halfway index the next question is not shown from here, and halfway becomes
            // -1 so this stop happens at most once.
            if (halfway > 0 && currentIndex == halfway) {
                halfway = -1;
            } else {
                showNextQuestion();
            }
        }
    }

    public void onAnswerCorrect() {
        soundPlayer.playSound(soundPlayer.tapSoundId);
        setNextEnabled(true);
        String answerText = answerField.getText().toString();
        answerField.setHint("");
        answerField.setText(answerText);
        // A length filter equal to the current text length stops any further characters being
        // added to the finished answer.
        answerField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(answerText.length())});
        answerField.setTypeface(null, Typeface.BOLD_ITALIC);
        answerField.setTextColor(getResources().getColor(R.color.textGreen));
        answerField.setPadding(0,
                getResources().getDimensionPixelOffset(R.dimen.space_xs),
                getResources().getDimensionPixelOffset(R.dimen.space_s),
                getResources().getDimensionPixelOffset(R.dimen.space_xs));
        answerField.setBackground(null);
        successIcon.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        setAnswerListeners(false);

        // The correct count and streak grow together, and bestStreak follows the streak while it
        // is higher.
        correctCount += 1;
        streak += 1;
        if (bestStreak < streak) {
            bestStreak = streak;
        }
        slideInAnim = R.anim.slide_from_left;
    }

    public final void setListenEnabled(boolean onOff) {
        // The icon is reloaded on every call before tinting: disabled means grey with no listener,
        // and enabled means blue with action 0.
        listenButton.setImageDrawable(AppResources.getDrawable(this, R.drawable.ic_volume_up_white_24px));
        if (!onOff) {
            listenButton.getDrawable().setColorFilter(AppResources.getColor(this, R.color.textGray), PorterDuff.Mode.SRC_IN);
            listenButton.setOnClickListener(null);
        } else {
            listenButton.getDrawable().setColorFilter(AppResources.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);
            listenButton.setOnClickListener(new PracticeClickListener(this, 0));
        }
    }

    public final void setCheckEnabled(boolean onOff) {
        // Enabled state and colours are set together, so the button's look matches whether it
        // responds.
        checkButton.setEnabled(onOff);
        if (onOff) {
            checkButton.setTextColor(AppResources.getColor(this, android.R.color.white));
            checkButton.setBackground(AppResources.getDrawable(this, R.drawable.button_rounded_blue));
        } else {
            checkButton.setTextColor(AppResources.getColor(this, R.color.colorSecondary300));
            checkButton.setBackground(AppResources.getDrawable(this, R.drawable.button_rounded_gray));
        }
    }

    public final void setNextEnabled(boolean onOff) {
        // Disabled Next uses the same grey colours as disabled Check.
        nextButton.setEnabled(onOff);
        if (onOff) {
            nextButton.setTextColor(AppResources.getColor(this, R.color.weirdGreen));
            nextButton.setBackground(AppResources.getDrawable(this, R.drawable.button_rounded_white_colored_stroke));
        } else {
            nextButton.setTextColor(AppResources.getColor(this, R.color.colorSecondary300));
            nextButton.setBackground(AppResources.getDrawable(this, R.drawable.button_rounded_gray));
        }
    }

    /**
     * Looks up the views of activity_practice_main and attaches actions 5, 2, 3 and 4 to the
     * action button, success icon, Check and Next; Listen starts disabled.
     */
    public void bindViews() {
        rootLayout = findViewById(R.id.activity_practice_main);
        titleView = findViewById(R.id.title);
        wordsLayout = findViewById(R.id.words_layout);
        blanksLayout = findViewById(R.id.blanks_layout);

        backButton = findViewById(R.id.actionButton);
        backButton.getBackground().setColorFilter(AppResources.getColor(this, R.color.textGreen), PorterDuff.Mode.SRC_IN);
        backButton.setOnClickListener(new PracticeClickListener(this, 5));

        successIcon = (findViewById(R.id.success));
        successIcon.setOnClickListener(new PracticeClickListener(this, 2));

        wordContainer = findViewById(R.id.word_container);
        hintView = findViewById(R.id.hintTV);
        answerLayout = findViewById(R.id.answer_layout);
        listenButton = findViewById(R.id.listenTV);
        setListenEnabled(false);

        choicesLayout = findViewById(R.id.choices);
        footerLayout = findViewById(R.id.footerLayout);
        checkButton = findViewById(R.id.checkButton);
        checkButton.setText(getResources().getString(R.string.check_uppercase));
        checkButton.setOnClickListener(new PracticeClickListener(this, 3));
        nextButton = findViewById(R.id.nextButton);
        nextButton.setText(getResources().getString(R.string.buttonNext));
        nextButton.setOnClickListener(new PracticeClickListener(this, 4));
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.background;
    }

    @Override
    public final HashMap getLogs() {
        HashMap<String, String> map = new HashMap<>();
        map.put("max", String.valueOf(totalCount));
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < practiceList.size(); i++) {
            items.append("\n").append(i).append(". ").append(((Idiom) practiceList.get(i)).idiom);
        }
        map.put("repeat_list", items.toString());
        map.put("question", String.valueOf(currentItem.idiom));
        return map;
    }


    /**
     * Animates the progress bar and the answer layout.
     */
    public void animateProgress() {
        // Progress uses 100 units per question for a smoother animation; with 10 questions the
        // maximum is 1000, and index 2 animates from 200 to 300 over 600 ms.
        int max = totalCount * 100;
        progressBar.setMax(max);
        ProgressAnimation anim = new ProgressAnimation(progressBar, currentIndex * 100, (currentIndex + 1) * 100);
        anim.setDuration(600);
        progressBar.startAnimation(anim);
        anim.setAnimationListener(new AnimationEndListener(this, 2));

        // The slide direction is whatever the last answer set in slideInAnim.
        Animation slideAnim = AnimationUtils.loadAnimation(this, slideInAnim);
        slideAnim.setDuration(600);
        slideAnim.setStartOffset(0);
        answerLayout.startAnimation(slideAnim);
        slideAnim.setAnimationListener(new ViewAnimationListener(answerLayout, 2));
    }

}
