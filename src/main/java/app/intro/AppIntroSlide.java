/*
 * Builds an intro slide whose layout and optional child fragment class are kept in its arguments
 * Bundle, so the system can recreate the slide from them. newInstance validates and stores both;
 * onCreateView inflates the layout and, on first creation only, places the child into the root
 * with a child transaction.
 */
package app.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One intro slide: it shows its layout; with a fragment class name it also hosts that fragment
 * inside the layout's root (the subscription slide). newInstance checks the class first, so a
 * name that is no Fragment throws there and the slide is never added.
 */
public class AppIntroSlide extends Fragment {
    public static final String ARG_LAYOUT = "layoutRes";
    public static final String ARG_FRAGMENT = "fragmentClass";

    public static AppIntroSlide newInstance(int layoutRes, String fragmentClass) {
        if (fragmentClass != null) {
            try {
                // A class that exists but is no Fragment makes asSubclass throw
                // ClassCastException, which is not caught; only ClassNotFoundException is wrapped
                // here.
                Class.forName(fragmentClass).asSubclass(Fragment.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(fragmentClass, e);
            }
        }
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        args.putString(ARG_FRAGMENT, fragmentClass);
        AppIntroSlide slide = new AppIntroSlide();
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false);
        String fragmentClass = requireArguments().getString(ARG_FRAGMENT);
        // The child is added only when savedInstanceState is null, because after recreation the
        // child fragment manager restores it. A root that is no ViewGroup can't hold it, so
        // nothing is added then.
        if (fragmentClass != null && savedInstanceState == null && root instanceof ViewGroup) {
            // replace needs a container id, so a root without one gets a generated id.
            if (root.getId() == View.NO_ID) {
                root.setId(View.generateViewId());
            }
            Fragment child = getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), fragmentClass);
            // commit only schedules the transaction, so the child is attached after the root is
            // returned.
            getChildFragmentManager().beginTransaction().replace(root.getId(), child).commit();
        }
        return root;
    }
}
