/*
 * Each instance carries one job and is run later, typically posted to a UI thread. Kind 0 undoes
 * the loading state that a premium restore set up and reports the error. Kind 1 starts a two-step
 * tooltip tour on one word row. Kind 2 reads idioms at given row positions from two or three
 * databases and shows them in the holder's nested list. Any other kind does nothing.
 */
package app.base;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hints.IdiomsDatabaseHelper;
import app.idioms.ui.ContentAdapter;
import app.idioms.ui.SelectableHolder;
import app.idioms.ui.WordHolder;
import app.idioms.ui.WordListAdapter;
import app.model.Idiom;
import app.ads2.AccountStore;
import app.bindings.ItemRowBinding;
import app.bindings.WordRowBinding;
import app.languages.Language;

import com.veltario.idioms.PremiumActivity;
import com.veltario.idioms.R;
import com.veltario.idioms.VocActivity;
import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.TooltipSequence;

import java.util.ArrayList;

import showcase.GuideView;

/**
 * One Runnable for three small jobs (kinds 0 to 2). kind selects the job, and first and second are cast to the
 * types that job expects, so a mismatched pair throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The object the job acts on: a PremiumClickListener, WordListAdapter or SelectableHolder,
     * matching kind 0, 1 or 2.
     */
    public final Object first;
    public final int kind;
    /**
     * The job's payload: an error message for kind 0, a WordHolder for kind 1, or a list of
     * Integer row positions for kind 2.
     */
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
    this.first = first;
    this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object value = this.second;
        Object owner = this.first;
        switch (this.kind) {
            case 0:
                {
                    // These are the same activity views that PremiumClickListener's restore path
                    // changed: the progress bar is hidden and the restore button shown again
                    // before the toast, so the user can retry.
                    PremiumClickListener premiumClickListener = (PremiumClickListener) owner;
                    premiumClickListener.activity.progressBar.setVisibility(View.GONE);
                    PremiumActivity premiumActivity = premiumClickListener.activity;
                    premiumActivity.restoreButton.setVisibility(View.VISIBLE);
                    Toast.makeText(premiumActivity, "Error: " + (String) value, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                {
                    WordListAdapter wordListAdapter = (WordListAdapter) owner;
                    // A fresh GuideDataManager is built from the adapter's context, and initStates
                    // runs before any guide is created from it.
                    GuideDataManager guide = new GuideDataManager(wordListAdapter.context);
                    guide.initStates();
                    WordRowBinding rowViews = ((WordHolder) value).binding;
                    LinearLayout cardLayout = rowViews.contentLayout;
                    GuideStep flashcardTopic = GuideStep.LEARN_FRAGMENT_FLASHCARD;
                    BaseActivity host = wordListAdapter.context;
                    // The array order is the order handed to TooltipSequence: the row's content
                    // layout for the flashcard step first, then its checkbox for the enable-word
                    // step.
                    GuideView[] targets = {guide.createGuide(host, cardLayout, flashcardTopic, 0),
                            guide.createGuide(host, rowViews.checkBox, GuideStep.VOCS_ENABLE_WORD, 0)};
                    TooltipSequence sequence = new TooltipSequence(targets, guide);
                    sequence.start();
                    return;
                }
            case 2:
                {
                    SelectableHolder selectableHolder = (SelectableHolder) owner;
                    ArrayList idioms = new ArrayList<>();
                    ContentAdapter contentAdapter = selectableHolder.adapter;
                    IdiomsDatabaseHelper wordsHelper = new IdiomsDatabaseHelper((VocActivity) contentAdapter.activity, "idioms_words.db", 1);
                    // Whole-table queries with no selection or ordering, so a position from the
                    // list is used directly as a cursor row index.
                    Cursor wordsCursor = wordsHelper.getReadableDatabase().query("table_words", null, null, null, null, null, null);
                    VocActivity vocActivity = (VocActivity) contentAdapter.activity;
                    IdiomsDatabaseHelper progressHelper = new IdiomsDatabaseHelper(vocActivity, "idioms_words_progress.db", 1);
                    Cursor progressCursor = progressHelper.getWritableDatabase()
                            .query("table_words_progress", null, null, null, null, null, null);
                    AccountStore accountStore = AccountStore.getInstance(vocActivity);
                    // A translationMode of 1 adds a third cursor from the current language's
                    // translation database; any other value reads idioms with a null translation
                    // cursor and language code.
                    int translationMode = accountStore.getTranslationMode();
                    ArrayList positions = (ArrayList) value;
                    if (translationMode == 1) {
                        Language language = accountStore.getLanguage();
                        IdiomsDatabaseHelper translateHelper = new IdiomsDatabaseHelper(vocActivity, IdiomsDatabaseHelper.getDatabaseName(language.code), 1);
                        Cursor translateCursor = translateHelper.getReadableDatabase()
                                .query("translate", null, null, null, null, null, null);
                        // All cursors move to the same index, so the tables must be row-aligned:
                        // row n in each describes the same idiom. For positions [0, 4], rows 0 and
                        // 4 of every table are read, giving two idioms in that order.
                        for (int i = 0; i < positions.size(); i++) {
                            wordsCursor.moveToPosition((Integer) positions.get(i));
                            progressCursor.moveToPosition((Integer) positions.get(i));
                            translateCursor.moveToPosition((Integer) positions.get(i));
                            idioms.add(Idiom.read(wordsCursor, progressCursor, translateCursor, language.code));
                        }
                        // The translation cursor and its helper exist only in this branch, so they
                        // are closed here.
                        translateCursor.close();
                        translateHelper.close();
                    } else {
                        for (int i = 0; i < positions.size(); i++) {
                            wordsCursor.moveToPosition((Integer) positions.get(i));
                            progressCursor.moveToPosition((Integer) positions.get(i));
                            idioms.add(Idiom.read(wordsCursor, progressCursor, null, null));
                        }
                    }
                    // Closing happens only after every row is read, because Idiom.read takes the
                    // cursors while they are positioned.
                    wordsCursor.close();
                    wordsHelper.close();
                    progressCursor.close();
                    progressHelper.close();
                    ItemRowBinding binding = selectableHolder.binding;
                    RecyclerView recyclerView = binding.recyclerView;
                    // The nested list is made visible with a vertical layout and a new adapter
                    // over the idioms just read. The icon switches to the expanded arrow, and the
                    // message is made INVISIBLE, which keeps its space in the layout.
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(vocActivity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new WordListAdapter(vocActivity, idioms));
                    binding.iconView.setImageResource(R.drawable.ic_arrow_expanded);
                    binding.messageView.setVisibility(View.INVISIBLE);
                    return;
                }
        }
    }
}
