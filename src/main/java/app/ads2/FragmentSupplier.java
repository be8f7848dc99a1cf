package app.ads2;

import androidx.fragment.app.Fragment;

import app.hints.StudyMode;

import java.util.function.Supplier;

public final class FragmentSupplier implements Supplier {
    public final StudyMode fragmentRef;

    public FragmentSupplier(StudyMode fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final Object get() {
        // The provider is read again on every call. A non-Fragment value fails the cast.
        return (Fragment) this.fragmentRef.factory.get();
    }
}
