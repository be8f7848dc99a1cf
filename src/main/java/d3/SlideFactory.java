/*
 * Delegates to AppIntroSlide.newInstance with the given layout and null as the second argument,
 * and keeps no state.
 */
package d3;

import androidx.fragment.app.Fragment;

import app.intro.AppIntroSlide;

/**
 * The slides of the older intro: the app's intro slide showing the given layout.
 */
public final class SlideFactory {
    public static Fragment newInstance(int layoutRes) {
        return AppIntroSlide.newInstance(layoutRes, null);
    }
}
