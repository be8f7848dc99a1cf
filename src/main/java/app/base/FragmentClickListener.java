/*
 * Click handler for StatsFragment views, where type picks the action. Type 0 opens a ReviewDialog,
 * type 2 asks MainActivity to start a new lesson, and type 1 or any other value opens a
 * DurationPickerDialog whose listener is FragmentCallback(fragment, 20).
 */
package app.base;

import android.view.View;

import app.dialogs2.DurationPickerDialog;
import app.dialogs2.ReviewDialog;

import callbacks.FragmentCallback;

import com.veltario.idioms.MainActivity;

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

    // getActivity is null when the fragment is detached; the click is then ignored.
    if (fragment.getActivity() != null) {
        new ReviewDialog(fragment.getActivity()).show();
    }

                break;
            case 1:

    // requireContext throws IllegalStateException if the fragment is detached, unlike the null
    // checks in the other cases.
    DurationPickerDialog durationPickerDialog = new DurationPickerDialog(fragment.requireContext());
    durationPickerDialog.listener = new FragmentCallback(fragment, 20);
    durationPickerDialog.show();

                break;
            case 2:

    if (fragment.getActivity() != null) {
        ((MainActivity) fragment.getActivity()).onClickStartNewLesson(view);
    }

                break;
            default:

    DurationPickerDialog pickerDialog = new DurationPickerDialog(fragment.requireContext());
    pickerDialog.listener = new FragmentCallback(fragment, 20);
    pickerDialog.show();

                break;
        }
    }
}
