package app.base;

import android.view.View;

import app.dialogs2.DurationPickerDialog;
import app.dialogs2.ReviewDialog;

import callbacks.FragmentCallback;

import com.veltario.idioms.MainActivity;

/**
 * Click handler for StatsFragment. type picks the action: 0 opens the review dialog, 1 the
 * duration picker, 2 starts a new lesson, and any other value also opens the duration picker.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final StatsFragment fragment;
    public final int type;

    public FragmentClickListener(StatsFragment fragment, int type) {
        this.type = type;
    this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:

    StatsFragment statsFragment = this.fragment;
    // getActivity() is null once the fragment is detached, so the click is then dropped.
    if (statsFragment.getActivity() != null) {
        new ReviewDialog(statsFragment.getActivity()).show();
    }

                break;
            case 1:

    StatsFragment statsFragment2 = this.fragment;
    // requireContext() throws if the fragment is detached, unlike the null checks in the other
    // branches.
    DurationPickerDialog durationPickerDialog = new DurationPickerDialog(statsFragment2.requireContext());
    durationPickerDialog.listener = new FragmentCallback(statsFragment2, 20);
    durationPickerDialog.show();

                break;
            case 2:

    StatsFragment statsFragment3 = this.fragment;
    if (statsFragment3.getActivity() != null) {
        ((MainActivity) statsFragment3.getActivity()).onClickStartNewLesson(view);
    }

                break;
            default:

    StatsFragment statsFragment4 = this.fragment;
    DurationPickerDialog durationPickerDialog2 = new DurationPickerDialog(statsFragment4.requireContext());
    durationPickerDialog2.listener = new FragmentCallback(statsFragment4, 20);
    durationPickerDialog2.show();

                break;
        }
    }
}
