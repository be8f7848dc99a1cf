/*
 * Runs a timed idiom quiz for the Test passed in the "test" intent extra. onCreate shuffles the
 * test's questions, keeps at most 15, and records start stats; loadQuestion then builds each card:
 * the fill test shows meaning words with idioms as options, the other test shows an example phrase
 * with its target word blanked and word options. Options are shuffled TextViews in answerLayout,
 * and a ProgressAnimation fills timerBar over the card's time limit. The score lives only as text
 * in scoreView, which penalize, showResultDialog and saveResults parse; hiddenIndexes is shared by
 * pickTargetWord and loadQuestion.
 */
package com.veltario.idioms.tests;

import app.listeners.ViewAnimationListener;

import app.listeners.TestClickListener;

import app.listeners.ClickActionListener;

import app.listeners.AnimationEndListener;

import app.listeners.Test;

import app.listeners.InterstitialLoadCallback;

import app.stats.IdiomsData;

import app.hints.ProgressAnimation;

import app.hints.HintView;

import app.hints.IdiomsDatabaseHelper;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.words.WordViewFactory;

import app.login.TestResultSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.base.BaseActivity;

import org.apmem.tools.layouts.FlowLayout;

import app.dialogs2.TestResultDialog;

import app.ads2.AccountStore;
import com.google.android.gms.ads.AdRequest;
import app.ads2.SoundPlayer;
import app.ads2.HintSettings;

import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import showcase.GuideView;

import app.model.Idiom;
import app.model.IdiomQuery;

import com.veltario.idioms.R;
import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.TooltipSequence;

public class TestActivity extends BaseActivity {

    /**
     * Passed as the code argument of the InterstitialLoadCallback that penalize creates.
     */
    public static final int ZERO = 0;
    /**
     * penalize starts an ad load on the second counted check (3 - 1 = 2) and shows the result
     * dialog on the third.
     */
    public final int adInterval = 3;
    public boolean answered;
    /**
     * Idiom items for this run: a new list of the first 15, or the test's own list when it has 15
     * or fewer.
     */
    public ArrayList questions;
    /**
     * Index into questions of the card loadQuestion shows; saveResults also reads it to tell
     * whether fewer than four cards were reached.
     */
    public int currentIndex = 0;
    public Idiom currentQuestion;
    /**
     * Words that loadQuestion lays out in questionLayout, one view per entry and at that entry's
     * index.
     */
    public ArrayList answerWords;
    public String rightAnswer = "";
    /**
     * The example phrase picked for a non-fill card, before it is split into answerWords.
     */
    public String selectedPhrase = "";
    public Test test;
    public String testName;
    /**
     * Number of wrong options asked from IdiomQuery; hideRandomWords also derives from it how many
     * options to fade.
     */
    public int wrongOptionCount = 3;
    /**
     * Speed level used as 1 to 3: it picks the seconds per card, scales the penalty and the saved
     * "questions" stat, and is shown in the result dialog.
     */
    public int difficulty = 1;
    /**
     * Indexes into a word list chosen by pickTargetWord; cleared at the start of every card, and
     * an entry is removed once loadQuestion shows that word as a blank.
     */
    public final ArrayList hiddenIndexes = new ArrayList();
    public RewardedInterstitialAd interstitialAd;
    public HintSettings purchaseManager;
    public int questionCount = 0;
    /**
     * Three points per question, so 15 questions give a maximum of 45.
     */
    public int maxScore = 0;
    public int rightAnswers = 0;
    public int rightAnswersInRow = 0;
    public Calendar startTime;
    /**
     * Reset to 0 by penalize.
     */
    public int attemptsThisRound = 0;
    /**
     * Counted up by penalize; compared with adInterval for the ad load and the end of the test.
     */
    public int checksDone = 0;
    public ImageView resetImage;
    public ImageView undoImage;
    public ImageView hintImage;
    public TextView scoreView;
    public TextView hintView;
    public ProgressBar timerBar;
    public Button leftButton;
    public Button rightButton;
    public ProgressAnimation timerAnimation;
    public FlowLayout questionLayout;
    public LinearLayout answerLayout;
    public LinearLayout buttonLayout;
    public HintView hintBar;
    public final String blankPlaceholder = "______";
    /**
     * Set to 1 in onCreate when the account's test mode is 1; in the fill test it shows the whole
     * meaning as one view instead of one view per word.
     */
    public int answerMode = 0;
    public SoundPlayer soundPlayer;

    /**
     * Fades out randomly chosen answer options, never the right answer, and returns true if at
     * least one fade was started. It draws random children of answerLayout and takes a child only
     * if it is a visible TextView with no AlphaAnimation attached, so a view fading already is not
     * picked twice. Because the draws stop after 50 tries, fewer views may fade when few options
     * qualify.
     */
    public static boolean hideRandomWords(TestActivity testActivity) {
        int hiddenCount = 0;
        boolean faded = false;
        int attempts = 0;
        do {
            int random = (int) (Math.random() * testActivity.answerLayout.getChildCount());
            if (testActivity.answerLayout.getChildAt(random) instanceof TextView) {
                TextView randomTextView = (TextView) testActivity.answerLayout.getChildAt(random);
                // The text is compared ignoring case because
                // createAnswerView lowercases every option, while rightAnswer keeps its original
                // case.
                if (randomTextView.getVisibility() == View.VISIBLE && !(randomTextView.getAnimation() instanceof AlphaAnimation) && !randomTextView.getText().toString().equalsIgnoreCase(testActivity.rightAnswer)) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    // The fade runs from full opacity, so the view is set to alpha 1 first.
                    randomTextView.setAlpha(1.0f);
                    alphaAnimation.setDuration(600L);
                    alphaAnimation.setAnimationListener(new ViewAnimationListener(randomTextView, 0));
                    randomTextView.startAnimation(alphaAnimation);
                    hiddenCount++;
                    faded = true;
                }
            }
            // Every draw counts as a try, including misses on non-TextViews or on already faded
            // options.
            attempts++;
        } while ((hiddenCount < (testActivity.wrongOptionCount / 2 + 0.5d)) && (attempts < 50));
        return faded;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Order matters here: views are found before prepareQuestions, the question count is known
        // before hintBar is built, and loadQuestion runs before showGuide so the guide points at
        // filled views.
        super.onCreate(bundle);
        setContentView(R.layout.activity_test);
        this.purchaseManager = HintSettings.getInstance(this);
        this.soundPlayer = SoundPlayer.getInstance(this);
        AccountStore accountStore = AccountStore.getInstance(this);
        // Only a test mode of 1 changes answerMode; any other value keeps the default of 0.
        if (accountStore.getTestMode() == 1) {
            accountStore.getLanguage();
            this.answerMode = 1;
        }
        // The intent must carry a Test under "test"; getSerializableExtra returns null otherwise
        // and reading its name fails on the next line.
        Test intentTest = (Test) getIntent().getSerializableExtra("test");
        this.test = intentTest;
        this.testName = intentTest.name;
        String testTitle = intentTest.title;
        FirebaseCrashlytics.getInstance().setCustomKey("test_name", this.testName);
        FirebaseCrashlytics.getInstance().setCustomKey("current_test", testTitle);
        setupToolbar(R.id.my_toolbar, testTitle);
        ((TextView) findViewById(R.id.uni_toolbar_title)).setText(testTitle);
        ImageView testIcon = findViewById(R.id.iv_test_icon);
        TextView testNameView = findViewById(R.id.tv_test_name);
        // The icon is chosen by comparing testName with the test_fill_blank string resource.
        if (this.testName.equals(getResources().getString(R.string.test_fill_blank))) {
            testIcon.setImageResource(R.drawable.ic_fill_blank);
        } else {
            testIcon.setImageResource(R.drawable.ic_next_question);
        }
        testNameView.setText(testTitle);
        this.scoreView = findViewById(R.id.hint_count);
        this.timerBar = findViewById(R.id.my_progress);
        // The timer animation runs from 0 to this max, so 1000 steps give the bar smooth movement.
        this.timerBar.setMax(1000);
        ((Button) findViewById(R.id.stats_btn)).setOnClickListener(new TestClickListener(this, 0));
        this.hintImage = findViewById(R.id.hint_btn);
        this.hintImage.setOnClickListener(new TestClickListener(this, 3));
        this.questionLayout = findViewById(R.id.ll_question);
        this.answerLayout = findViewById(R.id.ll_fill_answers);
        this.undoImage = findViewById(R.id.iv_undo);
        this.resetImage = findViewById(R.id.iv_reset);
        this.buttonLayout = findViewById(R.id.ll_buttons);
        this.leftButton = findViewById(R.id.btn_mid);
        this.leftButton.setOnClickListener(new TestClickListener(this, 1));
        this.rightButton = findViewById(R.id.btn_right);
        this.rightButton.setOnClickListener(new TestClickListener(this, 2));
        // prepareQuestions must run first, since questionCount, maxScore and hintBar all come from
        // the trimmed list.
        prepareQuestions();
        this.questionCount = this.questions.size();
        this.maxScore = (this.questionCount * 3);
        // This is built before loadQuestion, whose setHintRowsEnabled call uses its views. For 15
        // questions the value passed is 15/2 + 1 = 8.
        this.hintBar = new HintView(this, this.buttonLayout, this.questionCount / 2 + 1);
        // The counter starts from the number of children already in the hint bar's second row.
        this.hintBar.updateCounter(this.hintBar.secondRow.getChildCount());
        this.startTime = Calendar.getInstance();
        long firstTime = 0L;
        // The saved row for this test is read from the "tests" table by its id to find whether
        // "first_time" was ever stored.
        try {
            IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(this, "idioms_tests.db", 1);
            SQLiteDatabase database = helper.getReadableDatabase();
            Cursor cursor = database.query("tests", null, "_id = ?", new String[]{Integer.toString(this.test.id)}, null, null, null);
            int columnIndex = cursor.getColumnIndex("first_time");
            // When no row matches, firstTime stays 0, the same as a row that holds 0.
            firstTime = cursor.moveToFirst() ? cursor.getLong(columnIndex) : 0L;
            cursor.close();
            helper.close();
        } catch (Exception e) {
            // A failed lookup leaves firstTime at 0.
        }
        // "first_time" is written only when no earlier start time was found, so it keeps the very
        // first run's time.
        if (firstTime == 0L) {
            saveStat("first_time", this.startTime.getTimeInMillis());
        }
        saveStat("last_time", this.startTime.getTimeInMillis());
        // Records the raw count at start; saveResults later writes questionCount * difficulty
        // under the same key.
        saveStat("questions", this.questionCount);
        loadQuestion();
        showGuide();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_test_idioms, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh_test) {
            restartActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem refreshItem = menu.findItem(R.id.action_refresh_test);
        if (refreshItem != null && refreshItem.getIcon() != null) {
            refreshItem.getIcon().setTint(getColor(R.color.colorIcon));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override // app.base.BaseActivity
    public final HashMap getLogs() {
        HashMap logs = new HashMap();
        logs.put("test_name", this.test.name);
        logs.put("current_test", this.test.title);
        logs.put("test_id", String.valueOf(this.test.id));
        logs.put("max", String.valueOf(this.questionCount));
        StringBuilder sb = new StringBuilder();
        // Each question adds a line such as "\n0. idiom", numbered from 0 in the shuffled order.
        for (int i = 0; i < this.questions.size(); i++) {
            sb.append("\n");
            sb.append(i);
            sb.append(". ");
            sb.append(((Idiom) this.questions.get(i)).idiom);
        }
        logs.put("test_list", sb.toString());
        logs.put("question", String.valueOf(this.currentQuestion.idiom));
        return logs;
    }

    public final void addWordView(String word, int position, boolean isInput) {
        this.questionLayout.addView(WordViewFactory.createWordView(this, word, R.dimen.default_size, isInput), position);
    }

    /**
     * Attaches listeners with codes 4 and 5 to the two hint rows, or removes both when disabled.
     */
    public final void setHintRowsEnabled(boolean isEnabled) {
        if (isEnabled) {
            this.hintBar.firstRow.setOnClickListener(new TestClickListener(this, 4));
            this.hintBar.secondRow.setOnClickListener(new TestClickListener(this, 5));
            return;
        }
        this.hintBar.firstRow.setOnClickListener(null);
        this.hintBar.secondRow.setOnClickListener(null);
    }

    public final void prepareQuestions() {
        // Shuffles the Test's own list in place, so the order change is also seen through
        // this.test.
        Collections.shuffle(this.test.questions);
        // For 20 questions a copy of the first 15 is kept; for 10, questions becomes the same list
        // object as test.questions.
        if (this.test.questions.size() > 15) {
            this.questions = new ArrayList(this.test.questions.subList(0, 15));
        } else {
            this.questions = this.test.questions;
        }
    }

    /**
     * Builds the card at currentIndex: resets the buttons, icons and hint state, fills
     * questionLayout with the prompt words, adds the right and wrong options to answerLayout in
     * random order, then starts the timer. currentIndex must be below the size of questions.
     */
    public final void loadQuestion() {
        FirebaseCrashlytics.getInstance().setCustomKey("currentCard", this.currentIndex);
        // State 0 disables both buttons until an answer is chosen.
        setButtonState(0);
        this.currentQuestion = (Idiom) this.questions.get(this.currentIndex);
        this.questionLayout.removeAllViews();
        TextView rightAnswerView;
        this.answerLayout.removeAllViews();
        this.undoImage.setVisibility(View.GONE);
        this.resetImage.setImageResource(R.drawable.ic_reset_red);
        this.resetImage.setColorFilter(ContextCompat.getColor(this, R.color.colorMainRedDark));
        // The reset icon shows its red style and has no click action at the start of a card.
        this.resetImage.setOnClickListener(null);
        // Must be cleared before pickTargetWord runs below, since it only appends indexes.
        this.hiddenIndexes.clear();
        this.answered = false;
        setHintRowsEnabled(true);
        ArrayList optionViews = new ArrayList();
        // The fill test is chosen by comparing testName with the test_fill string resource; the
        // same check recurs for the options and the timer.
        if (this.testName.equals(getResources().getString(R.string.test_fill))) {
            // INVISIBLE, so the hint control keeps its space in the layout.
            this.hintImage.setVisibility(View.INVISIBLE);
            // In mode 0 the first meaning text is split on spaces, one view per word; in mode 1
            // the whole display meaning is a single entry.
            this.answerWords = this.answerMode == 0 ? new ArrayList(Arrays.asList(((String) this.currentQuestion.getMeaningTexts().get(0)).split(" "))) : new ArrayList(Arrays.asList(new String[]{this.currentQuestion.getDisplayMeaning()}));
            // In the fill test the idiom itself is the right option.
            this.rightAnswer = this.currentQuestion.idiom;
            FirebaseCrashlytics.getInstance().setCustomKey("test_rightAnswer", this.rightAnswer);
            rightAnswerView = createAnswerView(this.rightAnswer);
            for (int wordIndex = 0; wordIndex < this.answerWords.size(); wordIndex++) {
                addWordView((String) this.answerWords.get(wordIndex), wordIndex, false);
            }
        } else {
            this.hintImage.setVisibility(View.INVISIBLE);
            // Keeps only examples that have at least one non-empty phrase, with empty phrases
            // dropped, so the random picks below land on text.
            ArrayList usableExamples = new ArrayList();
            for (int exampleIndex = 0; exampleIndex < this.currentQuestion.examples.size(); exampleIndex++) {
                ArrayList example = (ArrayList) this.currentQuestion.examples.get(exampleIndex);
                ArrayList nonEmptyPhrases = new ArrayList();
                for (int phraseIndex = 0; phraseIndex < example.size(); phraseIndex++) {
                    if (!((String) example.get(phraseIndex)).isEmpty()) {
                        nonEmptyPhrases.add((String) example.get(phraseIndex));
                    }
                }
                if (!nonEmptyPhrases.isEmpty()) {
                    usableExamples.add(nonEmptyPhrases);
                }
            }
            // Picks a random usable example, then a random phrase inside it.
            int randomExample = (int) (Math.random() * usableExamples.size());
            int randomPhrase = (int) (Math.random() * ((ArrayList) usableExamples.get(randomExample)).size());
            this.selectedPhrase = (String) ((ArrayList) usableExamples.get(randomExample)).get(randomPhrase);
            this.answerWords = new ArrayList(Arrays.asList(((String) ((ArrayList) usableExamples.get(randomExample)).get(randomPhrase)).split(" ")));
            // pickTargetWord both returns the word to guess and adds its index to hiddenIndexes,
            // which the loop below reads.
            this.rightAnswer = pickTargetWord(this.answerWords);
            rightAnswerView = createAnswerView(this.rightAnswer);
            // The label lets the inner hidden-index loop skip straight to the next word once it
            // has added a blank.
            wordLoop:
            for (int wordIndex = 0; wordIndex < this.answerWords.size(); wordIndex++) {
                String word = (String) this.answerWords.get(wordIndex);
                if (WordViewFactory.matchesIdiom(word, this.currentQuestion.idiom)) {
                    String displayWord;
                    // The first word keeps its first character and is lower-cased after it, for
                    // example "SPILL" becomes "Spill".
                    if (wordIndex == 0) {
                        displayWord = ((String) this.answerWords.get(wordIndex)).substring(0, 1) + ((String) this.answerWords.get(wordIndex)).toLowerCase().substring(1, ((String) this.answerWords.get(wordIndex)).length());
                    } else if (!((String) this.answerWords.get(wordIndex - 1)).isEmpty() && ((String) this.answerWords.get(wordIndex - 1)).charAt(((String) this.answerWords.get(wordIndex - 1)).length() - 1) != ',' && !Character.isLetter(((String) this.answerWords.get(wordIndex - 1)).charAt(((String) this.answerWords.get(wordIndex - 1)).length() - 1))) {
                        displayWord = word.substring(0, 1) + word.toLowerCase().substring(1, word.length());
                    } else {
                        displayWord = ((String) this.answerWords.get(wordIndex)).toLowerCase();
                    }
                    // If this word's index was hidden, a blank replaces it and the index is
                    // removed, so the same entry is not matched again.
                    if (!this.hiddenIndexes.isEmpty()) {
                        for (int hiddenIndex = 0; hiddenIndex < this.hiddenIndexes.size(); hiddenIndex++) {
                            // The hidden target word is shown as a blank.
                            if (wordIndex == ((Integer) this.hiddenIndexes.get(hiddenIndex)).intValue()) {
                                this.hiddenIndexes.remove(hiddenIndex);
                                addWordView(blankPlaceholder, wordIndex, false);
                                continue wordLoop;
                            }
                        }
                    }
                    // Idiom words that are not hidden are added with isInput set to true; other
                    // words use false.
                    addWordView(displayWord, wordIndex, true);
                } else {
                    addWordView(word, wordIndex, false);
                }
            }
        }
        // The right option goes first, but the shuffle below mixes it with the wrong ones.
        optionViews.add(rightAnswerView);
        ArrayList wrongOptionViews = new ArrayList();
        // Asks IdiomQuery for wrongOptionCount other idioms for this question; each is logged
        // under its own indexed key.
        ArrayList idioms = IdiomQuery.getIdioms(this, this.currentQuestion, this.wrongOptionCount);
        for (int index = 0; index < idioms.size(); index++) {
            FirebaseCrashlytics.getInstance().setCustomKey("test_wrongAnswer_" + index, ((Idiom) idioms.get(index)).idiom);
        }
        if (this.testName.equals(getResources().getString(R.string.test_fill))) {
            Iterator it = idioms.iterator();
            while (it.hasNext()) {
                wrongOptionViews.add(createAnswerView(((Idiom) it.next()).idiom));
            }
        } else {
            Iterator it = idioms.iterator();
            while (it.hasNext()) {
                // A wrong option is the target word of the first phrase of the other idiom's first
                // example; this pickTargetWord call also adds an index to hiddenIndexes.
                String wrongWord = pickTargetWord(new ArrayList(Arrays.asList(((String) ((ArrayList) ((Idiom) it.next()).examples.get(0)).get(0)).split(" "))));
                char lastChar = wrongWord.charAt(wrongWord.length() - 1);
                char rightLastChar = this.rightAnswer.charAt(this.rightAnswer.length() - 1);
                // Wrong options take over the right answer's trailing punctuation.
                if (!Character.isLetter(rightLastChar)) {
                    if (Character.isLetter(lastChar)) {
                        wrongWord = wrongWord + rightLastChar;
                    } else {
                        wrongWord = wrongWord.substring(0, wrongWord.length() - 1) + rightLastChar;
                    }
                } else if (!Character.isLetter(lastChar)) {
                    wrongWord = wrongWord.substring(0, wrongWord.length() - 1);
                }
                wrongOptionViews.add(createAnswerView(wrongWord));
            }
        }
        optionViews.addAll(wrongOptionViews);
        this.questionLayout.setOnClickListener(null);
        Collections.shuffle(optionViews);
        int index = 0;
        while (index < optionViews.size()) {
            this.answerLayout.addView((View) optionViews.get(index));
            index++;
        }
        // The bar restarts at 0 on every card.
        this.timerBar.setProgress(0);
        int max = this.timerBar.getMax();
        // Seconds per question, by test type and speed.
        int seconds = 20;
        if (this.testName.equals(getResources().getString(R.string.test_fill))) {
            int speed = this.difficulty;
            if (speed != 1) {
                if (speed == 2) {
                    seconds = 15;
                } else if (speed == 3) {
                    seconds = 12;
                } else {
                    seconds = 25;
                }
            }
        } else {
            int speed = this.difficulty;
            if (speed == 1) {
                seconds = 30;
            } else if (speed != 2) {
                if (speed != 3) {
                    seconds = 35;
                }
            } else {
                seconds = 25;
            }
        }
        // The animation moves the bar from 0 to its max and calls AnimationEndListener with code 0
        // when it ends.
        ProgressAnimation animation = new ProgressAnimation(this.timerBar, 0, max);
        animation.setAnimationListener(new AnimationEndListener(this, 0));
        animation.cancel();
        animation.setDuration((long) (seconds * 1000));
        // Kept in a field so other code can reach the running timer.
        this.timerAnimation = animation;
        this.timerBar.startAnimation(animation);
    }

    /**
     * State 0 disables both buttons; state 1 enables only the left one with the "right"
     * background; state 2 enables only the right one with the "true" background; other values
     * change nothing.
     */
    public final void setButtonState(int state) {
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    styleButton(this.leftButton, false, R.drawable.btn_test_false, R.color.colorPrimary);
                    styleButton(this.rightButton, true, R.drawable.btn_test_true, R.color.colorPrimaryDark);
                    return;
                }
                return;
            }
            styleButton(this.leftButton, true, R.drawable.btn_test_right, R.color.colorPrimaryDark);
            styleButton(this.rightButton, false, R.drawable.btn_test_false, R.color.colorPrimary);
            return;
        }
        styleButton(this.leftButton, false, R.drawable.btn_test_false, R.color.colorPrimary);
        styleButton(this.rightButton, false, R.drawable.btn_test_false, R.color.colorPrimary);
    }

    /**
     * Stats are saved before the dialog opens; the score shown is parsed from scoreView, so its
     * text must stay a plain integer.
     */
    public final void showResultDialog(int resultType) {
        setButtonState(0);
        saveResults();
        TestResultDialog resultDialog = new TestResultDialog(this, resultType, this.maxScore, Integer.parseInt(this.scoreView.getText().toString()), this.rightAnswers, this.rightAnswersInRow, this.difficulty);
        resultDialog.owner = new TestResultSession(2, this, resultDialog);
        resultDialog.show();
    }

    /**
     * Every option is shown in lower case, full width and bold, and clicks go to a
     * ClickActionListener with code 0 that holds this view.
     */
    public final TextView createAnswerView(String word) {
        TextView answerView = new TextView(this);
        answerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        answerView.setText(word.toLowerCase());
        answerView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
        answerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_size));
        answerView.setTypeface(null, Typeface.BOLD);
        answerView.setPadding((int) getResources().getDimension(R.dimen.padding_small), (int) getResources().getDimension(R.dimen.padding_small_side), (int) getResources().getDimension(R.dimen.padding_small), (int) getResources().getDimension(R.dimen.padding_small_side));
        answerView.setBackground(ContextCompat.getDrawable(this, R.drawable.back_answer_idiom));
        answerView.setElevation(getResources().getDimensionPixelOffset(R.dimen.cardElevation));
        answerView.setGravity(Gravity.CENTER_HORIZONTAL);
        answerView.setOnClickListener(new ClickActionListener(0, this, answerView));
        return answerView;
    }

    // Returns the longest word of the last run of upper-case words and remembers its index as hidden.
    public final String pickTargetWord(ArrayList words) {
        ArrayList candidateIndexes = new ArrayList();
        int maxLength = 0;
        boolean isSequentialWord = false;
        for (int index = words.size() - 1; index >= 0; index--) {
            if (!((String) words.get(index)).equals(((String) words.get(index)).toUpperCase()) || !Character.isLetter(((String) words.get(index)).charAt(0))) {
                if (isSequentialWord) {
                    break;
                }
            } else if (!isSequentialWord || Pattern.matches("[a-zA-Z]+", (CharSequence) words.get(index))) {
                // A lone "I" does not start a run.
                if (!((String) words.get(index)).equals("I") && !isSequentialWord) {
                    isSequentialWord = true;
                }
                if (isSequentialWord) {
                    candidateIndexes.add(Integer.valueOf(index));
                }
            } else {
                break;
            }
        }
        int targetIndex = (Integer) candidateIndexes.get(candidateIndexes.size() - 1);
        // Candidates are checked from the leftmost word to the rightmost, and ">=" lets the later
        // one win a tie, so "SPILL" and "BEANS" (both 5) give "BEANS".
        for (int index = candidateIndexes.size() - 1; index >= 0; index--) {
            if (((String) words.get(((Integer) candidateIndexes.get(index)).intValue())).length() >= maxLength) {
                targetIndex = ((Integer) candidateIndexes.get(index)).intValue();
                maxLength = ((String) words.get(((Integer) candidateIndexes.get(index)).intValue())).length();
            }
        }
        this.hiddenIndexes.add(Integer.valueOf(targetIndex));
        return (String) words.get(targetIndex);
    }

    /**
     * Takes difficulty * 10 from the score text, so at difficulty 2 a score of 40 becomes 20, and
     * counts one more check.
     */
    public final void penalize() {
        this.scoreView.setText(String.valueOf(Integer.parseInt(this.scoreView.getText().toString()) - (this.difficulty * 10)));
        this.attemptsThisRound = 0;
        int i = this.checksDone + 1;
        this.checksDone = i;
        // On the second check an interstitial load starts, only for users who are not premium and
        // have no "no_ads" purchase.
        if (i == this.adInterval - 1 && !this.purchaseManager.isPremium()) {
            if (!Boolean.TRUE.equals(this.purchaseManager.purchases.get("no_ads"))) {
                RewardedInterstitialAd.load(this, getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new InterstitialLoadCallback(this, ZERO));
            }
        }
        // From the third check on, the test ends with result dialog type 1; before that the right
        // button is enabled.
        if (this.checksDone >= this.adInterval) {
            setButtonState(0);
            showResultDialog(1);
            return;
        }
        setButtonState(2);
    }

    public final void saveResults() {
        // Elapsed time in milliseconds since onCreate.
        saveStat("test_time", Calendar.getInstance().getTimeInMillis() - this.startTime.getTimeInMillis());
        saveStat("questions", this.questionCount * this.difficulty);
        saveStat("score", Integer.parseInt(this.scoreView.getText().toString()));
        saveStat("right_answers", this.rightAnswers);
        saveStat("right_answers_in_row", this.rightAnswersInRow);
        int speed = this.difficulty;
        // If fewer than four cards were reached with no right answer, the saved speed drops one
        // level: difficulty 3 saves 2, and difficulty 1 saves 0.
        if (speed > 1 && this.currentIndex < 4 && this.rightAnswers == 0) {
            speed--;
        } else if (this.currentIndex < 4 && this.rightAnswers == 0) {
            speed = 0;
        }
        saveStat("speed", speed);
    }

    public final void styleButton(TextView button, boolean isEnabled, int background, int textColor) {
        button.setEnabled(isEnabled);
        button.setBackground(ContextCompat.getDrawable(this, background));
        button.setTextColor(ContextCompat.getColor(this, textColor));
    }

    /**
     * Every stat is stored under this test's id; int values widen to long.
     */
    public final void saveStat(String field, long value) {
        IdiomsData.updateTestField(this, field, this.test.id, value);
    }

    /**
     * Starts the same test again as a new screen (the "test" extra is kept) and closes this one.
     */
    public final void restartActivity() {
        Intent intent = new Intent(getApplicationContext(), TestActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("test", this.test);
        startActivity(intent);
        finish();
    }

    /**
     * Builds four guide steps, for the question area, the options, the left button and the score,
     * and runs them in that order through a TooltipSequence. initStates runs before any step is
     * created, and the targets must already hold views, so this follows loadQuestion.
     */
    public final void showGuide() {
        GuideDataManager dataManager = new GuideDataManager(this);
        dataManager.initStates();
        int questionColor = ContextCompat.getColor(this, R.color.colorGuide);
        ContextCompat.getColor(this, android.R.color.white);
        GuideView guideStep = dataManager.createGuide(this, this.questionLayout, GuideStep.TEST_QUESTION, questionColor);
        int answerColor = ContextCompat.getColor(this, R.color.colorGuide);
        ContextCompat.getColor(this, R.color.colorGuideText);
        GuideView guideStep2 = dataManager.createGuide(this, this.answerLayout, GuideStep.TEST_ANSWER, answerColor);
        int checkColor = ContextCompat.getColor(this, R.color.colorGuideText);
        ContextCompat.getColor(this, android.R.color.white);
        GuideView guideStep3 = dataManager.createGuide(this, this.leftButton, GuideStep.TEST_CHECK, checkColor);
        int scoreColor = ContextCompat.getColor(this, R.color.colorGuideText);
        ContextCompat.getColor(this, R.color.colorGuide);
        GuideView[] guideSteps = {guideStep, guideStep2, guideStep3, dataManager.createGuide(this, this.scoreView, GuideStep.TEST_SCORE, scoreColor)};
        new TooltipSequence(guideSteps, dataManager).start();
    }
}
