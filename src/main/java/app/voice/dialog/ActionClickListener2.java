/*
 * Handles clicks for many unrelated screens from one listener class: onClick switches on kind and
 * casts target and payload to whatever that branch needs. Kinds 0 to 11 each have their own
 * branch, and any other value falls to the default, which opens a store page. The constructor does
 * not check types, so whoever creates the listener must pair each kind with matching objects, or
 * the click fails with a ClassCastException. All three fields are final, so one instance performs
 * one fixed action for its whole life.
 */
package app.voice.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.PremiumActivity;
import com.veltario.idioms.R;
import com.veltario.idioms.VocActivity;
import com.firebase.ui.auth.ui.email.EmailActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.google.android.material.tabs.TabLayout;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;

import app.ads2.AccountStore;
import app.ads2.MainScreenHelper;
import app.auth.base.AuthActivityBase;
import app.auth.email.EmailStep;
import app.auth.email.TroubleSigningInFragment;
import app.base.BaseActivity;
import app.base.DispatchRunnable;
import app.base.PurchaseCompletionCallback;
import app.bindings.ItemRowBinding;
import app.dialogs2.LessonDialog;
import app.dialogs2.SdkMappings;
import app.hints.ProgressAnimation;
import app.hints.VoiceOption;
import app.idioms.ui.LoadProgressTask;
import app.idioms.ui.SelectableAdapter;
import app.idioms.ui.SelectableHolder;
import app.idioms.ui.TestListAdapter;
import app.network.NetworkState;
import app.overlay.OverlayHost;
import app.premium.PremiumOfferList;
import app.tasks.DelayedTask;
import app.subscription.PurchaseResultCallback;
import app.subscription.SubscriptionFragment;
import app.tasks.BackgroundTask;
import app.utils.DelayUtils;

import java.util.ArrayList;
import java.util.HashMap;

import callbacks.FragmentCallback;

import items.MoreAppItem;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 11 have their own case, and every other value takes
     * the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Stores the three values as given; a kind paired with the wrong target or payload types only
     * fails when the view is clicked.
     */
    public ActionClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                TranslationLanguagePanel listPanel = (TranslationLanguagePanel) target;
                // For this kind the payload is the panel's root view, and it is used only as the
                // source of a Context.
                Context context = ((View) payload).getContext();
                // A CheckBox has already flipped its checked state before this listener runs, so
                // isChecked() is the new state. Checked stores the panel's language and shows the
                // list. Unchecked stores null and hides it.
                if (listPanel.toggle.isChecked()) {
                    AccountStore.getInstance(context).setLanguage(listPanel.selectedLanguage);
                    listPanel.container.setVisibility(View.VISIBLE);
                } else {
                    AccountStore.getInstance(context).setLanguage(null);
                    listPanel.container.setVisibility(View.GONE);
                }
                // The 50 ms vibration runs on both branches, so every toggle gives the same
                // feedback.
                DelayUtils.vibrate(context, 50L);
                return;
            }
            case 1: {
                VoiceSummaryPanel summaryPanel = (VoiceSummaryPanel) target;
                Context context = ((View) payload).getContext();
                // The dialog opens only when online. Offline, the user gets a short toast and a
                // vibration instead.
                if (NetworkState.isConnected(context)) {
                    // The panel's voice label is handed to the dialog along with the context.
                    TextView label = summaryPanel.selectedVoiceLabel;
                    new LessonDialog(context, label).show();
                } else {
                    Toast.makeText(context, "No Internet connection", Toast.LENGTH_SHORT).show();
                    DelayUtils.vibrate(context, 50L);
                }
                return;
            }
            case 2: {
                SubscriptionFragment fragment = (SubscriptionFragment) target;
                // For this kind the payload is the RevenueCat package the user tapped.
                com.revenuecat.purchases.Package packageToPurchase = (com.revenuecat.purchases.Package) payload;
                // requireActivity throws when the fragment is not attached, so a click that
                // arrives after the fragment is removed is dropped without a purchase.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    // The outcome goes to a PurchaseResultCallback that holds both the fragment
                    // and the package.
                    Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(fragment.requireActivity(), packageToPurchase).build(), new PurchaseResultCallback(fragment, packageToPurchase));
                }
                return;
            }
            case 3: {
                // The EmailStep's listener is cast to EmailActivity, so this kind works only while
                // that step is hosted by an EmailActivity.
                AuthActivityBase host = (EmailActivity) ((EmailStep) target).listener;
                TroubleSigningInFragment troubleFragment = new TroubleSigningInFragment();
                Bundle args = new Bundle();
                // The payload is the email address, passed to the trouble-signing-in screen under
                // the "extra_email" argument key.
                args.putString("extra_email", (String) payload);
                troubleFragment.setArguments(args);
                host.switchFragment(troubleFragment, "TroubleSigningInFragment", true, true);
                return;
            }
            case 4: {
                WelcomeBackIdpPrompt prompt = (WelcomeBackIdpPrompt) target;
                prompt.b.h(prompt.h().b, prompt, (String) payload);
                return;
            }
            case 5: {
                BaseActivity baseActivity = (BaseActivity) target;
                ImageButton buttonMoreOptions = (ImageButton) payload;
                // The menu is anchored to the more-options button passed as the payload.
                PopupMenu moreOptionsMenu = new PopupMenu(baseActivity, buttonMoreOptions);
                moreOptionsMenu.inflate(R.menu.menu_more_options);
                // Menu item clicks are delivered to a FragmentCallback built from the activity and
                // the value 19.
                moreOptionsMenu.setOnMenuItemClickListener(new FragmentCallback(baseActivity, 19));
                moreOptionsMenu.show();
                return;
            }
            case 6: {
                PremiumOfferList offers = (PremiumOfferList) target;
                int defaultValue = PremiumActivity.defaultValue;
                PremiumActivity activity = (PremiumActivity) offers.activity;
                com.revenuecat.purchases.Package packageToPurchase1 = (com.revenuecat.purchases.Package) payload;
                // This purchase path reports to PurchaseCompletionCallback with the premium
                // activity and the chosen package.
                Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(activity, packageToPurchase1).build(), new PurchaseCompletionCallback(activity, packageToPurchase1));
                return;
            }
            case 7: {
                TestListAdapter testListAdapter = (TestListAdapter) target;
                HashMap partsToLoad = (HashMap) payload;
                Activity activity = testListAdapter.context;
                DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
                RelativeLayout overlay = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_progress_overlay, null, false);
                ProgressBar progress = (ProgressBar) overlay.findViewById(R.id.progress_horizontal);
                // The bar's range is 0 to 1000, and it starts at 1 so some progress shows at once.
                progress.setMax(1000);
                progress.setProgress(1);
                // MATCH_PARENT in both directions, so the overlay covers the
                // whole drawer.
                overlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                drawerLayout.addView(overlay);
                // The animation moves the bar over 2000 ms while the real load runs on a separate
                // thread.
                ProgressAnimation animation = new ProgressAnimation(progress, 0, 900);
                animation.setDuration(2000);
                progress.startAnimation(animation);
                // The worker gets the adapter and the map of parts to load; as a daemon thread it
                // does not keep the process alive on its own.
                BackgroundTask worker = new BackgroundTask(5, testListAdapter, partsToLoad, false);
                Thread thread = new Thread(worker);
                thread.setDaemon(true);
                thread.start();
                // A Handler built without arguments binds to the current thread's Looper; inside
                // onClick that is the main thread, so the progress task runs on the UI thread.
                Handler mainHandler = new Handler();
                // The task is stored on the adapter so DelayedClickListener mode 3 can later find
                // it and remove its pending posts from this same handler.
                testListAdapter.progressTask = new LoadProgressTask(testListAdapter, mainHandler, animation, progress, partsToLoad, drawerLayout, overlay);
                mainHandler.post(testListAdapter.progressTask);
                // Tapping the overlay runs mode 3 of DelayedClickListener, which takes the overlay
                // off the drawer and cancels the queued progress task.
                overlay.setOnClickListener(new DelayedClickListener(testListAdapter, drawerLayout, overlay, mainHandler, 3));
                return;
            }
            case 8: {
                SelectableHolder holder = (SelectableHolder) target;
                ArrayList idiomList = (ArrayList) payload;
                // holder.selected serves as the expanded flag: false means the row is collapsed
                // and this click expands it.
                boolean selected = holder.selected;
                ItemRowBinding binding = holder.binding;
                if (!selected) {
                    RelativeLayout relativeLayout = (RelativeLayout) ((RelativeLayout) binding.contentLayout).findViewById(R.id.ad_container);
                    // Expanding loads a native ad into the row's ad container before the list and
                    // footer are shown.
                    new MainScreenHelper((VocActivity) holder.adapter.activity, 1).loadNativeAd(relativeLayout, 3);
                    ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                    ((TextView) binding.footerText).setVisibility(View.VISIBLE);
                    // The idiom list is handed to DispatchRunnable 200 ms later, after the list
                    // and footer have been made visible.
                    new Handler().postDelayed(new DispatchRunnable(2, holder, idiomList), 200);
                } else {
                    ((RelativeLayout) binding.contentLayout).removeAllViews();
                    ((RecyclerView) binding.recyclerView).removeAllViews();
                    ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
                    ((TextView) binding.footerText).setVisibility(View.GONE);
                    ((ImageView) binding.toggleIcon).setImageResource(R.drawable.ic_arrow_collapsed);
                }
                // The flag flips after both branches, so the next click takes the other branch.
                holder.selected = !holder.selected;
                return;
            }
            case 9: {
                SelectableAdapter adapter = (SelectableAdapter) target;
                VoiceOption voiceOption = (VoiceOption) payload;
                // The adapter's current item, the saved preference and the owning LessonDialog's
                // selection are all set to the tapped voice.
                adapter.selectedItem = voiceOption;
                // apply() writes the preference asynchronously, so the call returns before the
                // value reaches disk.
                AccountStore.getInstance(adapter.context).preferences.edit().putString("selected_voice", voiceOption.voiceName).apply();
                ((LessonDialog) adapter.listener.owner).selection = voiceOption;
                // A DelayedTask of type 6 runs on the adapter after 500 ms.
                new Handler().postDelayed(new DelayedTask(adapter, 6), 500);
                int size = adapter.items.size();
                // Every row from 0 to the end is rebound, so the old selection's row also loses
                // its highlight.
                adapter.notifyItemRangeChanged(0, size);
                return;
            }
            case 10: {
                LessonDialog dialog = (LessonDialog) target;
                VoiceOption voiceOption = (VoiceOption) payload;
                // Saves the voice under the same "selected_voice" key that kind 9 writes, then
                // closes the dialog.
                AccountStore.getInstance(dialog.getContext()).preferences.edit().putString("selected_voice", voiceOption.voiceName).apply();
                dialog.dismiss();
                return;
            }
            case 11: {
                OverlayHost host = (OverlayHost) target;
                RelativeLayout microphoneLayout = (RelativeLayout) payload;
                MainActivity mainActivity = (MainActivity) host.activity;
                // If the pager or tabs are missing, the tab switch is skipped, but the microphone
                // overlay is still cleared below.
                ViewPager2 viewPager = mainActivity.pager;
                if (viewPager != null) {
                    TabLayout tabLayout = mainActivity.tabLayout;
                    if (tabLayout != null) {
                        // Index 2 is used for both the pager page and the tab, so the two widgets
                        // stay in step.
                        viewPager.setCurrentItem(2);
                        TabLayout.Tab tab = tabLayout.getTabAt(2);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                }
                microphoneLayout.removeAllViews();
                // INVISIBLE hides the microphone layout but keeps its space in the parent layout,
                // unlike GONE.
                microphoneLayout.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                MainScreenHelper helper = (MainScreenHelper) target;
                MoreAppItem moreApp = (MoreAppItem) payload;
                // The query joins the fixed package prefix, the item's packageSuffix and a
                // URL-encoded referrer, using SdkMappings.appendTwoStrings.
                String storeQuery = SdkMappings.appendTwoStrings(new StringBuilder("details?id=com.example."), moreApp.packageSuffix,
                        "&referrer=utm_source%3Dmore_apps_sharing%26utm_medium%3Didioms");
                Uri uri = Uri.parse("http://play.google.com/store/apps/" + storeQuery);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(Uri.parse("market://" + storeQuery));
                Context context = (Activity) helper.activity;
                // resolveActivity returns null when no installed app can handle the market URI; in
                // that case the click does nothing.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
