/*
 * Lists the three study modes, each pairing an icon and title resource with a factory: LEARN
 * builds a StatsFragment, TEST a ProgressController and VOCABULARY a WordListController.
 */
package app.hints;

import com.veltario.idioms.R;

import java.util.function.Supplier;

public enum StudyMode {

    LEARN(R.drawable.ic_qm, R.string.learn_title, new ModeSupplier(0)),
    TEST(R.drawable.ic_exam, R.string.test_title, new ModeSupplier(1)),
    VOCABULARY(R.drawable.ic_vocabulary, R.string.vocabulary_title, new ModeSupplier(2));

    public final int iconRes;
    public final Supplier factory;

    public final int titleRes;

    StudyMode(int iconRes, int titleRes, Supplier factory) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.factory = factory;
    }

}
