/*
 * Adapts a StudyMode to a Supplier: each get() calls the mode's factory and returns its result
 * cast to Fragment.
 */
package app.ads2;

import androidx.fragment.app.Fragment;

import app.hints.StudyMode;

import java.util.function.Supplier;

public final class FragmentSupplier implements Supplier {
    public final StudyMode studyMode;

    public FragmentSupplier(StudyMode studyMode) {
        this.studyMode = studyMode;
    }

    @Override
    public final Object get() {
        return (Fragment) this.studyMode.factory.get();
    }
}
