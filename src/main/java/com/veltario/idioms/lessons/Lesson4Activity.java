/*
 * Runs the Lesson1Activity flow over the idioms in IdiomsData.instance.answers, then opens
 * Lesson0Activity for the next lessons part after emptying and saving the answers list.
 */
package com.veltario.idioms.lessons;

import app.stats.IdiomsData;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

public class Lesson4Activity extends Lesson1Activity {
    @Override
    public final void loadLessonWords() {
        repeatList = IdiomsData.instance.answers;
        Collections.shuffle(repeatList);
    }


    @Override
    public final void onLessonFinished() {
        Intent intent;
        intent = new Intent(this, Lesson0Activity.class);
        intent.putExtra("totalLessonsParts", totalLessonsParts);
        // lessonsPart goes up by one so Lesson0Activity continues with the following part, while
        // totalLessonsParts passes through unchanged.
        intent.putExtra("lessonsPart", lessonsPart + 1);
        //clear answers array
        IdiomsData.instance.answers = new ArrayList<>();
        IdiomsData.saveData(this);
        //
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
