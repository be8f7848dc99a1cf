/*
 * Inflates the shared tab layout and, once the view exists, hands it and its progress view to
 * ClickActionListener by calling its onClick directly. bindProgress queues the same check task
 * CHECKS times on a main-thread handler, showProgress builds the list, and onDestroyView drops
 * every check still queued.
 */
package app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.tasks.BackgroundTask;
import app.idioms.ui.IdiomAdapter;
import app.listeners.ClickActionListener;

import com.veltario.idioms.R;

import java.util.ArrayList;

/**
 * The TEST tab: the two test parts (meaning, context) with their scores. The list waits, with a
 * spinner, until the progress stats hold the "meaning" part; BackgroundTask kind 9 checks that on
 * each post and the first check that finds them shows the list and drops the other posts.
 */
public class ProgressController extends Fragment {
    public static final long CHECK_INTERVAL_MS = 300L;
    public static final int CHECKS = 40;
    /**
     * Main looper, so every check and the list it builds run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ClickActionListener(3, this, view.findViewById(R.id.tab_progress)).onClick(view);
    }

    public void bindProgress(View view, ProgressBar spinner) {
        spinner.setVisibility(View.VISIBLE);
        BackgroundTask check = new BackgroundTask(this, view, spinner, handler, 9, false);
        for (int i = 0; i < CHECKS; i++) {
            // Example: with 300 ms and 40 checks they run at 0, 300, ... 11700 ms, so the wait
            // lasts about 11.7 seconds at most.
            handler.postDelayed(check, i * CHECK_INTERVAL_MS);
        }
    }

    public void showProgress(View view, ProgressBar spinner) {
        spinner.setVisibility(View.GONE);
        // Always two rows, meaning first, then context.
        ArrayList parts = new ArrayList();
        parts.add(getString(R.string.test_mode_meaning));
        parts.add(getString(R.string.test_mode_context));
        RecyclerView list = view.findViewById(R.id.tab_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new IdiomAdapter(requireActivity(), parts, 1));
    }

    @Override
    public void onDestroyView() {
        // A null token removes every queued check, so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
