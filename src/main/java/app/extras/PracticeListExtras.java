/*
 * A static helper that takes the practice list out of an Intent.
 */
package app.extras;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Reads the "practiceList" extra (a list of Idiom) with the typed getter of Android 13 and later.
 */
public final class PracticeListExtras {
    private PracticeListExtras() {
    }

    /**
     * A missing extra, or one that is no ArrayList, gives null; the elements are not checked.
     */
    public static ArrayList getPracticeList(Intent intent) {
        return intent.getSerializableExtra("practiceList", ArrayList.class);
    }
}
