package app.base;

import app.invalidation.ExtraParams;

import rpc.CallStatus;
import rpc.HeaderBlock;
import rpc.HeaderKey;
import rpc.KeyValidation;
import rpc.ValueMarshaller;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionHandler;
import actions.ActionHolder;
import app.hints.IdiomsDatabaseHelper;
import app.idioms.ui.ContentAdapter;
import app.idioms.ui.SelectableHolder;
import app.idioms.ui.WordHolder;
import app.idioms.ui.WordListAdapter;
import app.model.Idiom;
import app.ads2.AccountStore;
import checks.Assertions;
import enums.Ordinals;
import executors.DelayedExecutor;
import executors.ReleasingTask;
import executors.SemaphoreTask;
import lang.Language;
import remote.RemoteStreams;
import showcase.ShowcaseTarget;
import streams.LoggedHeaders;
import streams.OnlineStateTracker;
import streams.Reachability;
import streams.RemoteStream;
import streams.ScheduledTask;
import streams.StreamState;
import views.WordRowViews;

import com.veltario.idioms.PremiumActivity;
import com.veltario.idioms.VocActivity;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.GuideTopic;
import com.veltario.idioms.guide.TooltipSequence;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import layouts.ItemRowBinding;

/**
 * One Runnable for many small jobs. kind selects the job, and first and second are cast to the
 * types that job expects, so a mismatched pair throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
    this.first = obj;
    this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object value = this.second;
        Object owner = this.first;
        switch (this.kind) {
            case 0:
                {
                    // Restore failure: hide progress, show the restore button again, and toast the
                    // message in second.
                    PremiumClickListener premiumClickListener = (PremiumClickListener) ((AccountStore) owner).owner;
                    premiumClickListener.activity.progressBar.setVisibility(8);
                    PremiumActivity premiumActivity = premiumClickListener.activity;
                    premiumActivity.restoreButton.setVisibility(0);
                    Toast.makeText(premiumActivity, "Error: " + (String) value, 0).show();
                    return;
                }
            case 1:
                {
                    WordListAdapter wordListAdapter = (WordListAdapter) owner;
                    GuideStep guideStep = new GuideStep(wordListAdapter.context);
                    guideStep.initStates();
                    WordRowViews rowViews = ((WordHolder) value).binding;
                    LinearLayout cardLayout = (LinearLayout) rowViews.cardLayout;
                    GuideTopic flashcardTopic = GuideTopic.LEARN_FRAGMENT_FLASHCARD;
                    BaseActivity host = wordListAdapter.context;
                    // The tooltips run in array order: the flashcard card first, then the enable
                    // checkbox.
                    ShowcaseTarget[] targets = {guideStep.showGuide(host, cardLayout, flashcardTopic, 0),
                            guideStep.showGuide(host, (CheckBox) rowViews.enableCheckBox, GuideTopic.VOCS_ENABLE_WORD, 0)};
                    TooltipSequence sequence = new TooltipSequence(targets, guideStep);
                    sequence.start();
                    return;
                }
            case 2:
                {
                    SelectableHolder selectableHolder = (SelectableHolder) owner;
                    ArrayList arrayList = new ArrayList<>();
                    ContentAdapter contentAdapter = selectableHolder.adapter;
                    // Words, progress and translations live in separate databases. Rows are
                    // matched purely by cursor position, so all tables must keep the same row
                    // order.
                    IdiomsDatabaseHelper wordsHelper = new IdiomsDatabaseHelper((VocActivity) contentAdapter.activity, "idioms_words.db", 1);
                    Cursor query = wordsHelper.getReadableDatabase().query("table_words", null, null, null, null, null, null);
                    VocActivity vocActivity = (VocActivity) contentAdapter.activity;
                    IdiomsDatabaseHelper progressHelper = new IdiomsDatabaseHelper(vocActivity, "idioms_words_progress.db", 1);
                    Cursor query2 = progressHelper.getWritableDatabase()
                            .query("table_words_progress", null, null, null, null, null, null);
                    AccountStore accountStore = AccountStore.getInstance(vocActivity);
                    int translationMode = accountStore.getTranslationMode();
                    ArrayList positions = (ArrayList) value;
                    // Only translation mode 1 opens the per-language translation database. Its
                    // file name comes from the language code.
                    if (translationMode == 1) {
                        Language language = accountStore.getLanguage();
                        IdiomsDatabaseHelper translateHelper = new IdiomsDatabaseHelper(vocActivity, IdiomsDatabaseHelper.getDatabaseName(language.code), 1);
                        Cursor query3 = translateHelper.getReadableDatabase()
                                .query("translate", null, null, null, null, null, null);
                        for (int i = 0; i < positions.size(); i++) {
                            // Each entry in positions is one row index, applied to every cursor
                            // before Idiom.read.
                            query.moveToPosition((Integer) positions.get(i));
                            query2.moveToPosition((Integer) positions.get(i));
                            query3.moveToPosition((Integer) positions.get(i));
                            arrayList.add(Idiom.read(query, query2, query3, language.code));
                        }
                        query3.close();
                        translateHelper.close();
                    } else {
                        for (int i = 0; i < positions.size(); i++) {
                            query.moveToPosition((Integer) positions.get(i));
                            query2.moveToPosition((Integer) positions.get(i));
                            arrayList.add(Idiom.read(query, query2, null, null));
                        }
                    }
                    // Cursors and helpers are closed before the UI update, so only the built Idiom
                    // list is used afterwards.
                    query.close();
                    wordsHelper.close();
                    query2.close();
                    progressHelper.close();
                    ItemRowBinding binding = selectableHolder.binding;
                    RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                    recyclerView.setVisibility(0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                    recyclerView.setAdapter(new WordListAdapter(vocActivity, arrayList));
                    ((ImageView) binding.iconView).setImageResource(2131231036);
                    ((TextView) binding.messageView).setVisibility(4);
                    return;
                }
            case 3:
                {
                    ActionHandler handler = ((ActionHolder) owner).handler;
                    String argument = (String) handler.argument;
                    handler.perform((Activity) value, argument);
                    return;
                }
            case 4:
                {
                    ExtraParams extraParams = (ExtraParams) owner;
                    HashMap hashMap = new HashMap<>();
                    HeaderBlock headers = (HeaderBlock) value;
                    Set names;
                    // An empty header block skips allocating a set.
                    if (headers.size == 0) {
                        names = Collections.emptySet();
                    } else {
                        HashSet nameSet = new HashSet<>(headers.size);
                        for (int i = 0; i < headers.size; i++) {
                            // The String(byte[], int) constructor with high byte 0 maps each byte
                            // straight to one char. For example, 0x61 becomes 'a'.
                            nameSet.add(new String(headers.nameBytes(i), 0));
                        }
                        names = Collections.unmodifiableSet(nameSet);
                    }
                    for (String name : (Set<String>) names) {
                        // Names are lowercased with Locale.ENGLISH so that matching does not
                        // change with the device locale.
                        if (LoggedHeaders.NAMES.contains(name.toLowerCase(Locale.ENGLISH))) {
                            ValueMarshaller marshaller = HeaderBlock.ASCII_MARSHALLER;
                            BitSet allowedChars = KeyValidation.ALLOWED_CHARS;
                            hashMap.put(name, (String) headers.get(new HeaderKey(name, marshaller)));
                        }
                    }
                    // Nothing is logged when no listed header is present.
                    if (!hashMap.isEmpty()) {
                        RemoteStream stream = (RemoteStream) extraParams.stream;
                        android.support.v4.media.session.a_2.I(1, stream.getClass().getSimpleName(),
                                "(%x) Stream received headers: %s", System.identityHashCode(stream), hashMap);
                    }
                    return;
                }
            case 5:
                {
                    ExtraParams extraParams = (ExtraParams) owner;
                    CallStatus status = (CallStatus) value;
                    boolean ok = status.isOk();
                    RemoteStream stream = (RemoteStream) extraParams.stream;
                    // A normal close is logged at level 1 and an abnormal one at level 2 with its
                    // status.
                    if (ok) {
                        android.support.v4.media.session.a_2.I(1, stream.getClass().getSimpleName(), "(%x) Stream closed.",
                                System.identityHashCode(stream));
                    } else {
                        android.support.v4.media.session.a_2.I(2, stream.getClass().getSimpleName(),
                                "(%x) Stream closed with status: %s.", System.identityHashCode(stream), status);
                    }
                    // The stream must have been started. Even an OK status closes it in the Error
                    // state.
                    Assertions.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!");
                    stream.close(StreamState.Error, status);
                    return;
                }
            case 6:
                {
                    RemoteStreams remoteStreams = (RemoteStreams) owner;
                    Reachability reachable = Reachability.REACHABLE;
                    Reachability reachability = (Reachability) value;
                    boolean isReachable = reachability.equals(reachable);
                    OnlineStateTracker tracker = (OnlineStateTracker) remoteStreams.onlineState;
                    // Nothing restarts when reachability agrees with the tracker (reachable with
                    // state 2, unreachable with state 3), or while the network is disabled.
                    if ((!isReachable || !Ordinals.equal(tracker.state, 2)) && (!reachability.equals(Reachability.UNREACHABLE) || !Ordinals.equal(tracker.state, 3))
                            && remoteStreams.networkEnabled) {
                        android.support.v4.media.session.a_2.I(1, "RemoteStore",
                                "Restarting streams for network reachability change.");
                        remoteStreams.restartStreams();
                    }
                    return;
                }
            case 7:
                {
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) owner;
                    Callable callable = (Callable) value;
                    try {
                        // The task gets either the result or the exception. The exception is also
                        // rethrown wrapped, so the running thread sees it too.
                        taskCompletionSource.setResult(callable.call());
                        return;
                    } catch (Exception exception) {
                        taskCompletionSource.setException(exception);
                        throw new RuntimeException(exception);
                    }
                }
            case 8:
                {
                    SemaphoreTask semaphoreTask = (SemaphoreTask) owner;
                    ((Runnable) value).run();
                    // One permit is released after the wrapped runnable returns.
                    semaphoreTask.semaphore.release();
                    return;
                }
            case 9:
                {
                    DelayedExecutor delayedExecutor = (DelayedExecutor) owner;
                    // The start time is recorded in epoch milliseconds before the task runs.
                    delayedExecutor.lastRunTime = new Date().getTime();
                    ((ScheduledTask) value).run();
                    return;
                }
            default:
                {
                    ReleasingTask releasingTask = (ReleasingTask) owner;
                    ((Runnable) value).run();
                    // Same as kind 8: the permit is freed after the runnable returns.
                    releasingTask.semaphore.release();
                    return;
                }
        }
    }
}
