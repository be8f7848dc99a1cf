/*
 * Bundles many unrelated helpers into one class that keeps a fixed kind tag and two untyped slots,
 * payload and extra. Each constructor stores particular types in those slots, and each method
 * casts them back, so a method only works on an instance built by the matching constructor;
 * otherwise it throws ClassCastException. The callback methods (onSubscribe, onError, onSuccess,
 * onComplete(Task)) choose a branch by kind. The code covers legal-notice text with link spans,
 * scheduling a daily notification alarm, an int array of cached item values with span positions, a
 * key-value registry builder, window-inset padding for a sheet, stack trace trimming and Rx
 * observer forwarding.
 */
package app.core;

import app.dialogs.DialogOwner;
import app.dialogs.DialogManager;

import com.veltario.idioms.R;

import recycler.SpanItem;

import locale.FlowParameters;

import sheets.TabsHolder;
import sheets.SheetController;

import androidx.core.graphics.Insets;

import links.LinkSpan;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import messaging.MessengerCompat;

import tasks.TaskQueue;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import app.ads2.AccountStore;
import app.util.MultiTaskHandler;
import app.idioms.tasks.RemoveClickListener;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.pushNotifications.receivers.DailyNotificationReceiver;
import com.facebook.FacebookException;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.firebase_auth_api.zzaer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import sheets.BottomSheetBehavior;
import com.google.firebase.auth.internal.GenericIdpActivity;

import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;

import io.reactivex.exceptions.CompositeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import activities.ActivityReference;

import java.util.concurrent.atomic.AtomicReference;

import ads.ResultSink;

import common.ResultCallback;
import common.LongArrayTriple;

import logging.AdLogger;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.disposables.Disposable;

import traces.TraceFilter;

import io.reactivex.exceptions.Exceptions;

import resources.ResourceUtils;

import trimming.TraceLimiter;

import attributes.Registry;
import attributes.Key;

import holders.Holder;

import platform.PlatformInfo;

import delegates.Delegate;

import editing.TextWatcherAdapter;
import editing.LayoutCache;

import wrappers.ErrorWrapper;

import precomputed.Cache;

import com.google.android.material.internal.ViewUtils;

public class LegacyHelper implements ResultCallback, OnFailureListener, OnCompleteListener, OnApplyWindowInsetsListener, TraceFilter, MaybeObserver, SingleObserver, zzapq {
    /**
     * Created lazily by getInstance and shared; it holds the application context in payload and
     * the AccountStore in extra, as scheduleDailyNotification and cancelDailyNotification expect.
     */
    public static LegacyHelper instance;
    /**
     * Set once by each constructor; onSubscribe, onError, onSuccess and onComplete(Task) read it
     * to choose which slot types to assume, e.g. 21 forwards to a MaybeObserver and 5 handles a
     * browser sign-in result.
     */
    public final int kind;
    /**
     * Untyped slot whose type depends on the constructor used, e.g. a Context, an int array, a
     * Registry or an observer.
     */
    public Object payload;
    /**
     * Second untyped slot, paired with payload; several methods replace it after construction
     * (setupTermsText, build, set, clear).
     */
    public Object extra;

    public LegacyHelper(int kind, Object extra, Object payload) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; the context passed on
     * the first call is the one kept, and later contexts are ignored.
     */
    public static synchronized LegacyHelper getInstance(Context context) {
        if (instance == null) { instance = new LegacyHelper(context); }
        return instance;
    }

    public LegacyHelper(Context context) {
        this.kind = 0;
        // Only the application context is kept, so this long-lived singleton does not hold a
        // reference to a shorter-lived context such as the one passed in.
        final Context applicationContext = context.getApplicationContext();
        this.payload = applicationContext;
        this.extra = AccountStore.getInstance(applicationContext);
    }

    /**
     * A buttonTextResId of -1 means there is no accept button, so only two tokens are passed. The
     * tokens are given as format arguments, so the resource string receives the literal markers
     * %BTN%, %TOS% and %PP%, which are then swapped for labels one by one.
     */
    public static void setupTermsText(Context context, FlowParameters flowParameters, int buttonTextResId, int stringResourceId, TextView textView) {
        final var helper = new LegacyHelper(context, flowParameters, buttonTextResId);
        final boolean withAcceptButton = (buttonTextResId != -1);

        String[] parameters;
        if (withAcceptButton) {
            parameters = new String[]{"%BTN%", "%TOS%", "%PP%"};
        } else {
            parameters = new String[]{"%TOS%", "%PP%"};
        }

        final String term = flowParameters.termsOfServiceUrl; // tos url
        final String policy = flowParameters.privacyPolicyUrl; // pp url

        final String signInLegalNoticeStringFormat;
        // Both URLs must be non-empty; otherwise no spans are built and extra keeps the null value
        // set by the kind 9 constructor, which is what setText receives below.
        if (!TextUtils.isEmpty(term) && !TextUtils.isEmpty(policy)) {
            signInLegalNoticeStringFormat = context.getString(stringResourceId, parameters);
        } else {
            signInLegalNoticeStringFormat = null;
        }

        if (signInLegalNoticeStringFormat != null) {
            helper.extra = new SpannableStringBuilder(signInLegalNoticeStringFormat);

            // First replace the accept button key with its label.
            final String string = helper.extra.toString();
            // The button marker is replaced first because the replacement changes the length of
            // the text, and the link markers are located only afterwards.
            final int iButton = string.indexOf("%BTN%");
            if (iButton != -1) {
                final String acceptButtonLabel = context.getString(buttonTextResId);
                ((SpannableStringBuilder) helper.extra).replace(
                        iButton,
                        iButton + "%BTN%".length(),
                        acceptButtonLabel
                );
            }

            // After possibly replacing the accept button parameter, search for
            // the indexes of the tos and pp parameters and replace them with
            // the correct links.
            helper.addClickableSpan(R.string.terms_of_service, "%TOS%", term);
            // Each addClickableSpan call searches the current builder text again, so offsets
            // shifted by the previous replacement are already accounted for.
            helper.addClickableSpan(R.string.privacy_policy, "%PP%", policy);
        }

        // LinkMovementMethod is what delivers taps on the link spans to their click handling;
        // without it the spans render but do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText((SpannableStringBuilder) helper.extra);
    }

    /**
     * The flowParameters and buttonTextResId arguments are not stored; only the context is kept in
     * payload, and setupTermsText fills extra afterwards.
     */
    public LegacyHelper(Context context, FlowParameters flowParameters, int buttonTextResId) {
        this.kind = 9;
        this.payload = context;
    }

    /**
     * Forwards to payload as a MaybeObserver whatever the kind, so it is only usable on instances
     * whose payload is one.
     */
    @Override  public void onComplete() { ((MaybeObserver)payload).onComplete(); }
    @Override  public void onSubscribe(Disposable disposable) {
        switch (kind) {
            // For kind 21 the disposable is kept in the AtomicReference held in extra; setOnce
            // accepts only the first one and does not overwrite an already set reference.
            case 21:  { DisposableHelper.setOnce(((AtomicReference)extra), disposable); return; }
            default:
                ((SingleObserver)payload).onSubscribe(disposable);
                return;
        }
    }

    /**
     * Merges entries into a new Registry: keys already put through set() keep their values, and
     * registry entries fill in only the missing keys. The result replaces payload and extra is
     * cleared, so later calls return the same Registry. If set() was never called, the original
     * registry is returned.
     */
    public Registry build() {
        if ((IdentityHashMap) extra != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((Registry) payload).entries).entrySet()) {
                if (!((IdentityHashMap) extra).containsKey(entry.getKey())) {
                    ((IdentityHashMap) extra).put((Key) entry.getKey(), entry.getValue());
                }
            }
            payload = new Registry((IdentityHashMap) extra);
            extra = null;
        }
        return (Registry) payload;
    }

    /**
     * payload must be a Context here, as in the singleton built by getInstance.
     */
    public void cancelDailyNotification() {
        final Context context = (Context) this.payload;
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 100, this intent and these flags must match scheduleDailyNotification so
        // that cancel finds the same PendingIntent.
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, new Intent(context, DailyNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A missing alarm service leaves nothing to cancel, so the call is skipped instead of
        // failing.
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
    }

    /**
     * Every cached slot is reset to -1, which ensureSize and the offset methods also use as the
     * unset value, and the list of span items in extra is dropped.
     */
    public void clear() {
        final int[] data = (int[]) this.payload;
        if (data != null) {
            Arrays.fill(data, -1);
        }
        extra = null;
    }

    /**
     * Traces of 1024 frames or fewer are returned unchanged. A longer trace is passed to
     * filters[0], the only filter the loop reaches, and whatever is still over 1024 frames is cut
     * by the TraceLimiter stored in extra.
     */
    @Override public StackTraceElement[] trim(StackTraceElement[] oldElements) {
        if (oldElements.length <= 1024) { return oldElements; }

        final TraceFilter[] filters = (TraceFilter[]) payload;
        var elements = oldElements;
        for (int i = 0; i < 1; i++) {
            final TraceFilter filter = filters[i];
            if (elements.length <= 1024) { break; } // break if filtered enough
            elements = filter.trim(oldElements);
        }

        return elements.length > 1024 ? ((TraceLimiter)extra).trim(elements) : elements;
    }
    @Override public void onDialogComplete(Bundle bundle, FacebookException facebookException) { ((DialogManager)extra).showDialog(((DialogOwner)payload), bundle, facebookException); }
    /**
     * extra holds the view's padding as it was before any insets, and insets are added to that
     * saved value rather than the current padding, so repeated dispatches do not pile up. Example:
     * a saved bottom of 16 with a bottom system window inset of 48 gives 64 every time.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsProvided) {
        final ViewUtils.RelativePadding initial = (ViewUtils.RelativePadding)this.extra;
        final int initialStart = initial.start;
        final SheetController controller = (SheetController)this.payload;

        final Insets systemBars = insetsProvided.getInsets(7);
        final Insets gestureInsets = insetsProvided.getInsets(32);
        final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)controller.behavior;
        bottomSheetBehavior.K = systemBars.top;

        // In a right-to-left layout, start is the right edge, so left padding comes from the saved
        // end value. Example: RTL, saved end 8 and left inset 24 gives a left padding of 32.
        final boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();

        // Bottom padding follows the window inset only while behavior.C is set; otherwise the
        // view's current bottom padding is kept.
        final boolean paddingBottomInsets = bottomSheetBehavior.C;
        if (paddingBottomInsets) {
            paddingBottom = (bottomSheetBehavior.J = insetsProvided.getSystemWindowInsetBottom()) + initial.bottom;
        }
        if (bottomSheetBehavior.D) {
            paddingLeft = (rtl ? initial.end : initialStart) + systemBars.left;
        }
        if (bottomSheetBehavior.E) {
            paddingRight = (rtl ? initialStart : initial.end) + systemBars.right;
        }

        // changed starts from the left-margin check and the later checks can only turn it true, so
        // setLayoutParams, which triggers a new layout, runs only if some margin actually changed.
        boolean changed;
        ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams)view.getLayoutParams();

        if (bottomSheetBehavior.G && ml.leftMargin != systemBars.left) { ml.leftMargin = systemBars.left; changed = true; }
        else { changed = false; }

        if (bottomSheetBehavior.H && ml.rightMargin != systemBars.right) { ml.rightMargin = systemBars.right; changed = true; }

        if (bottomSheetBehavior.I && ml.topMargin != systemBars.top) { ml.topMargin = systemBars.top; changed = true; }

        if (changed) { view.setLayoutParams(ml); }

        // Top padding is kept as the view already has it; only left, right and bottom are driven
        // by insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        final boolean handleGestureInsets = controller.handleGestureInsets;
        if (handleGestureInsets) {
            bottomSheetBehavior.A = gestureInsets.bottom;
        }
        // N() is called only when the bottom inset or the gesture inset was written to the
        // behavior in this pass.
        if (paddingBottomInsets || handleGestureInsets) {
            bottomSheetBehavior.N();
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insetsProvided;
    }

    /**
     * payload holds one int per position, and -1 marks an unset value. The first array has
     * max(position, 10) + 1 slots, e.g. position 3 gives 11. Later growth doubles from the current
     * length until it exceeds position, e.g. length 11 and position 30 gives 22 and then 44. New
     * slots are filled with -1.
     */
    public void ensureSize(int position) {
        final int[] data = (int[]) this.payload;
        if (data == null) {
            final int[] created = new int[Math.max(position, 10) + 1];
            this.payload = created;
            Arrays.fill(created, -1);
        } else if (position >= data.length) {
            int length;
            for (length = data.length; length <= position; length *= 2) {}
            System.arraycopy(data, 0, this.payload = new int[length], 0, data.length);
            final int[] grown = (int[]) this.payload;
            Arrays.fill(grown, data.length, grown.length, -1);
        }
    }

    /**
     * Opens a gap of itemCount slots at position. Example: position 2 and count 3 moves the value
     * at 2 to 5, sets slots 2 to 4 to -1 and adds 3 to every span item at position 2 or later.
     * Nothing happens if no array exists yet or position lies past its end.
     */
    public void offsetForAddition(int position, int itemCount) {
        final int[] data = (int[]) this.payload;
        if (data != null && position < data.length) {
            final int end = position + itemCount;
            // Growing to at least end before the copy keeps the shifted range inside the array;
            // values that would move past the last slot are dropped.
            ensureSize(end);
            final int[] grown = (int[]) this.payload;
            System.arraycopy(grown, position, grown, end, grown.length - position - itemCount);
            Arrays.fill((int[]) this.payload, position, end, -1);
            final List items = (ArrayList) this.extra;
            if (items != null) {
                for (int index = items.size() - 1; index >= 0; index--) {
                    final SpanItem item = (SpanItem) ((ArrayList) this.extra).get(index);
                    final int itemPosition = item.position;
                    if (itemPosition >= position) {
                        item.position = itemPosition + itemCount;
                    }
                }
            }
        }
    }

    /**
     * Closes a gap of itemCount slots at position: later values move down and the freed tail is
     * set to -1. Example: position 2 and count 3 removes a span item at 3 and moves one at 7 to 4.
     */
    public void offsetForRemoval(int position, int itemCount) {
        final int[] data = (int[]) this.payload;
        if (data != null && position < data.length) {
            final int end = position + itemCount;
            ensureSize(end);
            final int[] grown = (int[]) this.payload;
            System.arraycopy(grown, end, grown, position, grown.length - position - itemCount);
            final int[] current = (int[]) this.payload;
            Arrays.fill(current, current.length - itemCount, current.length, -1);
            final List items = (ArrayList) this.extra;
            if (items != null) {
                // The list is walked from the end so that remove(index) shifts only entries
                // already visited.
                for (int index = items.size() - 1; index >= 0; index--) {
                    final SpanItem item = (SpanItem) ((ArrayList) this.extra).get(index);
                    final int itemPosition = item.position;
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            ((ArrayList) this.extra).remove(index);
                        } else {
                            item.position = itemPosition - itemCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first occurrence of key is replaced. The span covers exactly the inserted label,
     * from indexOf to indexOf plus the label length, and no span is added when the key is absent.
     * extra must be a SpannableStringBuilder and payload a Context.
     */
    public void addClickableSpan(int stringResourceId, String key, String url) {
        final int indexOf = ((SpannableStringBuilder) extra).toString().indexOf(key);
        if (indexOf != -1) {
            final Context context = (Context) this.payload;
            final String string = context.getString(stringResourceId);
            ((SpannableStringBuilder) extra).replace(indexOf, key.length() + indexOf, string);
            final int end = string.length() + indexOf;
            ((SpannableStringBuilder) extra).setSpan(new LinkSpan(context, url), indexOf, end, 0);
        }
    }

    @Override public void onComplete(Task task) {
        switch (kind) {
            // The task result is used as the Uri to open. When some activity handles plain VIEW
            // intents and no custom-tabs service is found, the Uri is opened in a browser.
            case 5: { // GenericIdpActivity
                final TabsHolder tabsHolder = GenericIdpActivity.c;
                final Intent viewIntent = new Intent("android.intent.action.VIEW");
                final GenericIdpActivity genericIdpActivity = (GenericIdpActivity)payload;
                final ResolveInfo resolveInfo = genericIdpActivity.getPackageManager().resolveActivity(viewIntent, 0);
                final String packageName = (String)this.extra;

                if (resolveInfo != null) {
                    final List<ResolveInfo> queryIntentServices = genericIdpActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    } else {
                        // The application-id extra lets the browser reuse one tab for this package
                        // name; NO_HISTORY keeps that screen out of the back stack, and NEW_TASK
                        // starts it in its own task.
                        final Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri)task.getResult());
                        browserIntent.putExtra("com.android.browser.application_id", packageName);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        genericIdpActivity.startActivity(browserIntent);
                    }
                } else {
                    zzaer.zzb(genericIdpActivity, packageName);
                }
                return;
            }
            // When the task finishes, its completion source is removed from the queue's pending
            // set while holding queue.lock, the lock the queue keeps for that set.
            default: { // TaskQueue
                final TaskQueue queue = (TaskQueue)this.payload;
                final TaskCompletionSource value = (TaskCompletionSource)this.extra;
                synchronized (queue.lock) {
                    queue.pendingSources.remove(value);
                    return;
                }
            }
        }
    }
    /**
     * For kind 21 the error is forwarded unchanged. Otherwise extra is read as an ErrorWrapper
     * first; if that throws, fatal throwables are rethrown and any other is joined with the
     * original into a CompositeException before it reaches the SingleObserver in payload.
     */
    @Override  public void onError(Throwable throwable) {
        switch (kind) {
            case 21:
                ((MaybeObserver)payload).onError(throwable);
                return;
            default:
                try {
                    final Object consumer = ((ErrorWrapper)this.extra).consumer;
                    final String message = throwable.getMessage();
                } catch (Throwable t2) {
                    Exceptions.throwIfFatal(t2);
                    throwable = new CompositeException(throwable, t2);
                }
                ((SingleObserver)payload).onError(throwable);
                return;
        }
    }
    /**
     * Fails the TaskCompletionSource in extra with the exception, then calls
     * SheetController.clearPending with the Context in payload, as stored by the kind 4
     * constructor.
     */
    @Override  public void onFailure(Exception exception) { ((TaskCompletionSource)this.extra).setException(exception); SheetController.clearPending(((Context)this.payload)); }
    /**
     * Forwards the value to the observer type that kind implies: a MaybeObserver for 21, otherwise
     * a SingleObserver.
     */
    @Override  public void onSuccess(Object value) {
        switch (kind) {
            case 21:
                ((MaybeObserver)payload).onSuccess(value);
                return;
            default:
                ((SingleObserver)payload).onSuccess(value);
                return;
        }
    }

    public void scheduleDailyNotification() {
        // Cancelling first means at most one alarm with this request code is pending, and a
        // disabled preference leaves none at all.
        cancelDailyNotification();
        final AccountStore store = (AccountStore) this.extra;
        // Notifications are on unless the preference was explicitly set to false.
        if (!store.preferences.getBoolean("send_notification", true)) {
            return;
        }
        final ArrayList schedule = store.getSchedule();
        final Calendar now = Calendar.getInstance();
        Calendar calendar = (Calendar) now.clone();
        // The base is
        // 9:00:00.000 today, or tomorrow once that time has passed.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.before(now)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 9);
        }
        // Look for the first enabled hour within the next seven days, preferring hours from 9 on.
        for (int day = 0; day < 7; day++) {
            final Calendar candidate = (Calendar) calendar.clone();
            candidate.add(Calendar.DAY_OF_MONTH, day);
            // Day of week runs from 1 (Sunday) to 7, so dayIndex is 0 to 6. The list is read as
            // schedule[dayIndex][hour] with 24 hours per day.
            final int dayIndex = candidate.get(Calendar.DAY_OF_WEEK) - 1;
            int hour = 9;
            boolean found;
            while (true) {
                if (hour >= 24) {
                    found = false;
                    break;
                }
                // Every day list must hold 24 Boolean entries; a null entry would fail when it is
                // unboxed.
                if ((Boolean) ((ArrayList) schedule.get(dayIndex)).get(hour)) {
                    candidate.set(Calendar.HOUR_OF_DAY, hour);
                    found = true;
                    break;
                }
                hour++;
            }
            if (!found) {
                for (int earlyHour = 0; earlyHour < 9; earlyHour++) {
                    if ((Boolean) ((ArrayList) schedule.get(dayIndex)).get(earlyHour)) {
                        candidate.set(Calendar.HOUR_OF_DAY, earlyHour);
                        found = true;
                        break;
                    }
                }
            }
            // Only the first day can produce a time earlier than now, through an early hour, so
            // that case is skipped and the next day is tried. Later days begin after now and need
            // no check.
            if (found && (day != 0 || !candidate.before(now))) {
                calendar = candidate;
                break;
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        long timeInMillis = calendar.getTimeInMillis();
        // The clock is read again after the search, and a target that is not strictly in the
        // future is moved forward by one day.
        if (timeInMillis <= currentTimeMillis) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            timeInMillis = calendar.getTimeInMillis();
        }
        final Context context = (Context) this.payload;
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, new Intent(context, DailyNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            try {
                // From Android 12 (S) on, the exact alarm is set only when canScheduleExactAlarms
                // allows it; otherwise no alarm is set. A SecurityException is swallowed, which
                // also leaves no alarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        // RTC_WAKEUP: the time is wall-clock and wakes the device.
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, broadcast);
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, broadcast);
                }
            } catch (SecurityException e) {}
        }
    }

    /**
     * Keys are matched by identity, so only the same Key instance overwrites a value. The map
     * starts with capacity 1, and build() later merges it with the registry.
     */
    public void set(Key key, Object value) {
        if ((IdentityHashMap) extra == null) {
            extra = new IdentityHashMap<>(1);
        }
        ((IdentityHashMap) extra).put(key, value);
    }

    /**
     * Copies the three follow-us strings from the MultiTaskHandler in payload into shared
     * preferences; apply() writes them asynchronously. openLink reads the same keys.
     */
    public void saveFollowLinks() {
        final MultiTaskHandler handler = (MultiTaskHandler) this.payload;
        final String facebook = handler.getString("follow_us_facebook");
        final String instagram = handler.getString("follow_us_instagram");
        final String telegram = handler.getString("follow_us_telegram");
        AccountStore.getInstance((MainActivity) extra).preferences.edit().putString("follow_us_facebook", facebook)
                .putString("follow_us_instagram", instagram).putString("follow_us_telegram", telegram).apply();
    }

    /**
     * The drawer's follow-us items open the links saved by saveFollowLinks; an empty link opens
     * nothing.
     */
    public void openPrimaryLink() {
        openLink("follow_us_facebook");
    }

    public void openSecondaryLink() {
        openLink("follow_us_instagram");
    }

    public void openTertiaryLink() {
        openLink("follow_us_telegram");
    }

    /**
     * A missing key yields "", so nothing is opened until saveFollowLinks has stored a non-empty
     * link. extra must be the MainActivity from the kind 3 constructor.
     */
    public void openLink(String key) {
        final MainActivity activity = (MainActivity) extra;
        final String url = AccountStore.getInstance(activity).preferences.getString(key, "");
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * payload is the URL string and extra the ResultSink; the logged message puts the URL and the
     * error on separate lines, and the sink then receives null.
     */
    @Override public void zza(zzapv error) {
        final String message = error.toString();  final String url = (String)this.payload;
        AdLogger.log("Failed to load URL: " + url + "\n" + message);
        ((ResultSink)this.extra).zzc(null);
    }
    /**
     * The argument order here is payload then extra, the reverse of the (kind, extra, payload)
     * constructor; the flag is not used.
     */
    public LegacyHelper(int kind, Object payload, Object extra, boolean flag) { this.kind = kind; this.payload = payload; this.extra = extra; }
    /**
     * Only kind is set; both slots stay null and the flag is not used.
     */
    public LegacyHelper(int kind, boolean flag) { this.kind = kind; }
    /**
     * Both slots stay null and the kind is fixed at 8.
     */
    public LegacyHelper(boolean flag) { kind = 8; }
    /**
     * For kind 23, each array is copied from the shared Cache.instance, which must already exist,
     * to exactly 10 longs: Arrays.copyOf pads shorter arrays with zeros and cuts longer ones.
     * Every other kind only gets Boolean.FALSE in payload.
     */
    public LegacyHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                payload = Boolean.FALSE;
                return;
            case 23:
                final LegacyHelper base = Cache.instance;
                final LongArrayTriple source = (LongArrayTriple)base.payload;
                final LongArrayTriple copy = new LongArrayTriple(0);
                copy.first = Arrays.copyOf((long[])source.first, 10);
                copy.second = Arrays.copyOf((long[])source.second, 10);
                copy.third = Arrays.copyOf((long[])source.third, 10);
                this.payload = copy;
                this.extra = Arrays.copyOf((long[])base.extra, 10);
                return;
        }
    }
    /**
     * The controller is only null-checked and not stored. onFailure later uses the completion
     * source in extra and the Context in payload.
     */
    public LegacyHelper(SheetController controller, TaskCompletionSource value, Context context) {
        this.kind = 4;
        this.extra = value;
        this.payload = context;
        Objects.requireNonNull(controller);
    }
    /**
     * The binder's interface descriptor decides the slot: a plain Messenger goes in payload, the
     * compat wrapper goes in extra, and the unused slot is null. Any other descriptor ends in a
     * RemoteException.
     */
    public LegacyHelper(IBinder binder) throws RemoteException {
        this.kind = 11;
        final String descriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            this.payload = new Messenger(binder);
            this.extra = null;
            return;
        }
        if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.extra = new MessengerCompat(binder);
            this.payload = null;
            return;
        }
        "Invalid interface descriptor: ".concat(String.valueOf(descriptor));

        throw new RemoteException();
    }
    public LegacyHelper(ActivityReference reference) { this.kind = 20; Objects.requireNonNull(reference); this.extra = reference; }
    public LegacyHelper(MainActivity mainActivity) { this.kind = 3; this.extra = mainActivity; this.payload = new MultiTaskHandler(25); }
    public LegacyHelper(RemoveClickListener listener) { this.kind = 15; this.payload = new HashMap<>(); this.extra = listener; }
    /**
     * The TraceLimiter of 8 is what trim falls back to when the first filter leaves more than 1024
     * frames.
     */
    public LegacyHelper(TraceFilter[] payload) { this.kind = 12; this.payload = payload; this.extra = new TraceLimiter(8); }
    /**
     * The map in extra is wrapped as synchronized, so single calls on it from different threads do
     * not corrupt it.
     */
    public LegacyHelper(Holder holder) { this.kind = 16; this.extra = Collections.synchronizedMap(new HashMap<>()); this.payload = holder; }
    /**
     * Kind 7 records a framework marker. If the resource string exists, payload gets the first
     * marker and extra gets that string's value. Otherwise, if the asset file can be opened,
     * payload gets the second marker and extra is null. If neither is found, both slots are null.
     */
    public LegacyHelper(PlatformInfo platformInfo) {
        this.kind = 7;
        final int identifier = ResourceUtils.getIdentifier(((Context)platformInfo.context), "com.google.firebase.crashlytics.unity_version", "string");
        final Context context = (Context)platformInfo.context;
        if (identifier != 0) {
            this.payload = "Unity";
            extra = context.getResources().getString(identifier);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        } else {
            if (context.getAssets() != null)
                try {
                    // The stream is opened only to test whether the asset exists and is closed at
                    // once; an IOException means it is absent.
                    final InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
                    if (open != null) { open.close(); }
                    this.payload = "Flutter";
                    this.extra = null;
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                    return;
                } catch (IOException ex) {}
            this.payload = null;
            this.extra = null;
        }
    }
    public LegacyHelper(Registry registry) { kind = 10; payload = registry; }
    /**
     * Kind 19 attaches a text watcher to the field and installs the shared LayoutCache as its
     * editable factory.
     */
    public LegacyHelper(EditText editText) {
        this.kind = 19;
        this.payload = editText;
        final var watcher = new TextWatcherAdapter(editText);
        this.extra = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation under LayoutCache.lock, so only one factory is ever installed.
        // The class lookup loads the class without initializing it, and a failed lookup still
        // leaves the factory in place.
        if (LayoutCache.instance == null) {
            final Object lock = LayoutCache.lock;
            synchronized (lock) {
                if (LayoutCache.instance == null) {
                    final LayoutCache factory = new LayoutCache();
                    try {
                        LayoutCache.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, LayoutCache.class.getClassLoader());
                    } catch (Throwable t) {}
                    LayoutCache.instance = factory;
                }
            }
        }
        editText.setEditableFactory(LayoutCache.instance);
    }
    /**
     * Kind 17 keeps only the delegate, in extra; payload stays null.
     */
    public LegacyHelper(Delegate delegate) { kind = 17; extra = delegate; }
}
