/*
 * Inflates the same tab layout as the TEST tab and calls ClickActionListener's onClick directly on
 * creation with this fragment and the tab's progress view; bindWords then fills the list from the
 * levels it is given.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.idioms.ui.IdiomAdapter;
import app.listeners.ClickActionListener;

import com.veltario.idioms.R;

import java.util.ArrayList;

/**
 * The VOCABULARY tab: one card per level (basic, intermediate, advanced) with its counts from the
 * progress stats; a card opens the level's idioms.
 */
public class WordListController extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ClickActionListener(2, this, view.findViewById(R.id.tab_progress)).onClick(view);
    }

    public void bindWords(View view, ProgressBar spinner, ArrayList levels) {
        RecyclerView list = view.findViewById(R.id.tab_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The levels list goes to the adapter as given, in mode 0, where the TEST tab passes 1.
        list.setAdapter(new IdiomAdapter(requireActivity(), levels, 0));
    }
}
