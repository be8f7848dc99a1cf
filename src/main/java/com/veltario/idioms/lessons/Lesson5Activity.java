/*
 * Runs the Lesson2Activity fill-in flow over IdiomsData.instance.records, and on each continue
 * adds the idiom to questionIds and saves. When the lesson finishes, records is emptied and saved.
 * It then opens MainActivity if records held more than twice the per-day word count, if three or
 * fewer questions remain, or if dayCorrect[0] has reached the quota; otherwise it opens
 * Lesson0Activity.
 */
package com.veltario.idioms.lessons;

import app.ads2.AccountStore;
import app.stats.IdiomsData;
import app.stats.IdiomsProgress;

import android.content.Intent;
import android.view.View;

import com.veltario.idioms.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

public class Lesson5Activity extends Lesson2Activity {
    @Override
    public final void loadLessonWords() {
        repeatList = IdiomsData.instance.records;
        Collections.shuffle(repeatList);
    }

    @Override
    public final void showFeedback(String feedback) {
        super.showFeedback(null);
    }

    @Override
    public void onClickContinue(View v) {
        scheduleRepeat(currentWord);
        IdiomsData.instance.questionIds.add(currentWord);
        IdiomsData.saveData(this);
        animateProgress();
    }

    @Override
    public final void onLessonFinished() {
        // The size is read before records is replaced, because the choice of screen below depends
        // on it.
        int recordsCount = IdiomsData.instance.records.size();
        //clear records array
        IdiomsData.instance.records = new ArrayList<>();
        IdiomsData.saveData(this);
        Intent intent;
        AccountStore accountStore = AccountStore.getInstance(this);
        // With lessonsFrequency 3 and learningSpeed 5, the quota is 3 * 5 - 1 = 14 and
        // maxWordsRecords is 5 * (3 * 2) = 30.
        int wordDailyQuota = accountStore.lessonsFrequency() * accountStore.learningSpeed() - 1;
        int wordsPerLesson = accountStore.learningSpeed();
        int lessonsPerDay = accountStore.lessonsFrequency();
        int maxWordsRecords = wordsPerLesson * (lessonsPerDay * 2);// the quantity of words in the records array
        IdiomsProgress.loadProgress(this);
        if (recordsCount > maxWordsRecords) {
            intent = new Intent(this, MainActivity.class);
        } else if (IdiomsData.instance.questions.size() <= 3) {
            intent = new Intent(this, MainActivity.class);
        } else if (IdiomsProgress.instance.dayCorrect[0] < wordDailyQuota) {
            intent = new Intent(this, Lesson0Activity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final boolean hasMoreCards() {
        return (cardIndex > repeatList.size() - 1);
    }
}
