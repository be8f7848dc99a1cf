/*
 * Builds a new object on each get() call, chosen by index: 0 gives a StatsFragment, 1 a
 * ProgressController, and any other value a WordListController.
 */
package app.hints;

import java.util.function.Supplier;

import app.base.ProgressController;
import app.base.StatsFragment;
import app.base.WordListController;

public final class ModeSupplier implements Supplier {
    public final int index;

    public ModeSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new StatsFragment();
            case 1:
                return new ProgressController();
            // Negative indexes and indexes above 1 also land here.
            default:
                return new WordListController();
        }
    }
}
