package app.subscription;

import messaging.ClickCallback;
import messaging.ClickEventHandler;
import messaging.ConfigHolder;
import messaging.InAppCheck;

import recycler.SelectionNotifier;

import messagedata.ActionData;

import app.ads2.AccountStore;
import app.dialogs2.TranslationInputDialog;
import app.intents.CustomTabsBuilder;
import app.model.Idiom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veltario.idioms.tests.TestActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

import rxcore.ResultTask;

import support.BrowserTabIntent;

import java.util.ArrayList;
import java.util.List;

import rxops.ActionTask;

import messagingmodel.ClickEvent;
import messagingmodel.ClickEventListener;

import rxutil.DebugLogger;

import messagingdisplay.InAppMessageController;

/**
 * One listener class for four unrelated clicks. The mode picks the meaning of owner, payload and
 * extra: 0 is a plan row, 1 is a test result overlay, 2 is translation input, and any other value
 * is an in-app message action.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public MultiClickListener(Object owner, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.mode) {
            case 0: {
                int position = ((PlanViewHolder) payload).getPosition();
                // A position of -1 means the holder has none, so the click is ignored.
                if (position != -1) {
                    PlanAdapter adapter = (PlanAdapter) owner;
                    int previous = adapter.selectedIndex;
                    adapter.selectedIndex = position;
                    SelectionNotifier notifier = adapter.notifier;
                    // A previous index of -1 means nothing was selected yet, so there is no old
                    // row to redraw.
                    if (previous != -1) {
                        notifier.notifyItemChanged(previous, 1);
                    }

                    // Both the old and new rows are notified with the same payload, so only those
                    // two cards swap their colors.
                    notifier.notifyItemChanged(adapter.selectedIndex, 1);
                    com.revenuecat.purchases.Package pkg = (com.revenuecat.purchases.Package) extra;
                    adapter.observer.fragment.showPackage(pkg);
                }
                break;
            }
            case 1: {
                ((RelativeLayout) payload).removeView((RelativeLayout) extra);
                int ignored = TestActivity.ZERO;
                ((TestActivity) owner).showResultDialog(0);
                break;
            }
            case 2: {
                EditText input = (EditText) payload;
                // Empty input is ignored and the dialog stays open.
                if (!input.getText().toString().isEmpty()) {
                    TranslationInputDialog dialog = (TranslationInputDialog) owner;
                    int dialogMode = dialog.mode;
                    Idiom item = dialog.item;
                    // Dialog mode 0 edits the meaning at the dialog's position. Any other mode
                    // edits the translation, which also needs the account id.
                    if (dialogMode == 0) {
                        int position = dialog.position;
                        // The new text is appended after a "~" to the existing word. For example,
                        // word "run" and input "go" give "run~go".
                        String meaning = item.getMeaningWord(position) + "~" + input.getText().toString();
                        Context context = dialog.getContext();
                        int id = item.id;
                        Idiom.updateMeaning(context, id, position, meaning);
                        ArrayList meanings = item.meanings;
                        // The stored value and the in-memory list are updated together, so the
                        // open item matches what was saved.
                        meanings.set(position, meaning);
                        item.meanings = meanings;
                        String text = input.getText().toString();
                        dialog.listener.onTextSubmitted(text);
                    } else {
                        String translation = item.getTranslationWord() + "~" + input.getText().toString();
                        String accountId = ((AccountStore) extra).getAccount().accountId;
                        Context context = dialog.getContext();
                        int id = item.id;
                        Idiom.updateTranslation(context, accountId, id, translation);
                        item.translation = translation;
                        item.meaningTranslation = input.getText().toString();
                        String text = input.getText().toString();
                        dialog.listener.onTextSubmitted(text);
                    }

                    dialog.dismiss();
                    Toast.makeText(dialog.getContext(), "" + dialog.getContext().getResources().getString(2131886514), 0).show();
                }
                break;
            }
            default: {
                InAppMessageController controller = (InAppMessageController) owner;
                ClickEventListener listener = controller.clickHandler;
                ActionData action = (ActionData) payload;
                String url = action.url;
                // Metrics and impression handling run only when a click handler is set. The link
                // is opened in either case.
                if (listener != null) {
                    Log.isLoggable("FIAM.Display", 4);
                    ClickEventHandler handler = (ClickEventHandler) controller.clickHandler;
                    if (((InAppCheck) handler.inAppCheck).isEnabled()) {
                        if (url == null) {
                            handler.handleEvent(ClickEvent.CLICK);
                        } else {
                            DebugLogger.verbose();
                            ClickCallback callback = new ClickCallback(handler, action);
                            ResultTask task = new ActionTask(callback, 1);
                            // The impression is recorded before the click is submitted, and at
                            // most once per handler.
                            if (!handler.impressionRecorded) {
                                handler.recordImpression();
                            }
                            ClickEventHandler.submit(task.execute(), ((ConfigHolder) handler.schedulers).executor);
                        }
                    } else {
                        handler.logError("message click to metrics logger");
                        new TaskCompletionSource<>().getTask();
                    }
                }

                Uri uri = Uri.parse(url);
                Activity activity = (Activity) extra;
                // Only http and https links are tried in a custom tab. Other schemes, and devices
                // without the Chrome tab service, use a plain VIEW intent.
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        // Open in a custom tab when Chrome's custom tabs service is available
                        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                        serviceIntent.setPackage("com.android.chrome");
                        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(serviceIntent, 0);
                        if (services != null && !services.isEmpty()) {
                            BrowserTabIntent tabIntent = new CustomTabsBuilder().buildIntent();
                            Intent launchIntent = (Intent) tabIntent.intent;
                            launchIntent.addFlags(1073741824);
                            launchIntent.addFlags(268435456);
                            tabIntent.launch(activity, uri);
                            controller.onActionHandled(activity);
                            // The controller's callback and click handler are cleared on both exit
                            // paths, so a second click cannot act on the same message again.
                            controller.pendingCallback = null;
                            controller.clickHandler = null;
                            return;
                        }
                    }
                }

                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                ResolveInfo info = activity.getPackageManager().resolveActivity(viewIntent, 0);
                viewIntent.addFlags(1073741824);
                viewIntent.addFlags(268435456);
                // The intent starts only if some activity resolves it. Otherwise the click does
                // nothing visible, but the controller is still cleared.
                if (info != null) {
                    activity.startActivity(viewIntent);
                }

                controller.onActionHandled(activity);
                controller.pendingCallback = null;
                controller.clickHandler = null;
            }
        }

    }
}
