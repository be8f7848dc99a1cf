package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.j0_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.E_2;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.ActionModeHandle;
import app.ads2.AccountStore;
import app.ads2.AppSettingsLoader;
import app.ads2.HintSettings;
import app.ads2.MainScreenHelper;
import app.analytics.Analytics;
import app.base.BaseActivity;
import app.bubbles.BubbleTip;
import app.compat.AppResources;
import app.config.CancelableDialog;
import app.dialogs2.FeatureUnlockDialog;
import app.dialogs2.LessonDialog;
import app.dialogs2.OfferDialog;
import app.dialogs2.SpeechInputDialog;
import app.dialogs2.StatusDialog;
import app.dialogs2.TypedDialog;
import app.hints.HintView;
import app.hints.SpeechCache;
import app.idioms.ui.CategoryHolder;
import app.idioms.ui.IdiomAdapter;
import app.menu.MenuItemData;
import app.model.Idiom;
import app.navigation.NavMenuAdapter;
import app.navigation.NavMenuPresenter;
import app.overlay.OverlayController;
import app.permissions.PermissionRequester;
import app.popups.PopupHost;
import app.progress.CircleProgressHelper;
import app.support.AlertDialogController;
import app.support.DrawerToggle;
import app.tabs.TabHandle;
import app.views.CategoryItemBinding;
import app.views.HintPopup;
import app.views.PronunciationRequest;
import app.widget.ToolbarMenuPresenter;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.SearchActivity;
import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.TooltipSequence;
import com.veltario.idioms.lessons.Lesson1Activity;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

/**
 * Routes clicks for many screens through one listener. The mode picks the branch, and the target
 * must be the type that branch casts to, or the click throws ClassCastException. Modes above 20
 * fall to the default branch.
 */
public final class ClickActionHandler implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public ClickActionHandler(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public void onClick(View view) {
      switch(this.mode) {
      case 0:
         ((LoginDialogFragment)this.target).handleClick();
         break;
      case 1:
         ((PopupHost)this.target).dialog.dismiss();
         break;
      case 2: {
         PronunciationRequest request = (PronunciationRequest)this.target;
         Activity activity = (Activity)request.activity;
         // A result of 0 means the permission is granted. Without it, recording is never attempted
         // and the user is asked instead, with request code 1.
         if (AppResources.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
            long unlockedAt = j0_2.k(activity, "unlock_pronunciation");
            Calendar now = Calendar.getInstance();
            // an unlock stays valid for 60 minutes
            boolean recentlyUnlocked;
            // Integer division truncates, so 59 min 59 s counts as 59 and stays unlocked. For
            // example, an unlock 30 minutes ago gives 1,800,000 / 60000 = 30, which is under 60.
            if ((now.getTimeInMillis() - unlockedAt) / 60000L < 60L) {
               recentlyUnlocked = true;
            } else {
               recentlyUnlocked = false;
            }

            HintSettings settings = HintSettings.getInstance(activity);
            // Any one of these opens pronunciation: a recent unlock, full access, or a stored
            // unlock for this feature. Otherwise the unlock dialog is shown instead.
            if (!recentlyUnlocked && !settings.hasFullAccess() && !Boolean.TRUE.equals(settings.unlockedFeatures.get("pronunciation"))) {
               FeatureUnlockDialog unlockDialog = new FeatureUnlockDialog(activity, "pronunciation");
               unlockDialog.show();
            } else {
               Analytics analytics = Analytics.getInstance();
               StringBuilder details = new StringBuilder();
               Idiom idiom = (Idiom)request.idiom;
               // The fields are appended with no separator, so the logged detail is one
               // run-together string.
               details.append(idiom.id);
               details.append(idiom.phrase);
               details.append(idiom.meaning);
               details.append((String)request.word);
               analytics.logEvent("checkPronunciation", details.toString());
               SpeechInputDialog speechDialog = new SpeechInputDialog(activity, (String)request.word);
               speechDialog.show();
            }
         } else {
            PermissionRequester.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 1);
         }
         break;
      }
      case 3:
         try {
            // Any exception while building or showing the dialog is swallowed, and the click then
            // does nothing.
            StatusDialog statusDialog = new StatusDialog(((HintView)this.target).activity, ((HintView)this.target).hintPopup);
            statusDialog.show();
         } catch (Exception ignored) {
         }
         break;
      case 4: {
         NavigationMenuItemView itemView = (NavigationMenuItemView)view;
         NavMenuPresenter presenter = (NavMenuPresenter)this.target;
         NavMenuAdapter adapter = presenter.adapter;
         if (adapter != null) {
            // The flag stays true across the item action and the checked-item update, and is
            // cleared before updateMenuView runs.
            adapter.updateSuspended = true;
         }

         MenuItemData itemData = itemView.getItemData();
         boolean handled = presenter.menu.performItemAction(itemData, presenter, 0);
         boolean checkChanged;
         if (itemData != null && itemData.isCheckable() && handled) {
            presenter.adapter.setCheckedItem(itemData);
            checkChanged = true;
         } else {
            checkChanged = false;
         }

         NavMenuAdapter currentAdapter = presenter.adapter;
         if (currentAdapter != null) {
            currentAdapter.updateSuspended = false;
         }

         // The menu view is refreshed only when a checkable item was handled and its check state
         // was set.
         if (checkChanged) {
            presenter.updateMenuView();
         }
         break;
      }
      case 5: {
         com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2)this.target;
         int inputMode = picker.e;
         // Only input modes 1 and 2 are handled. Each one switches to the other and announces the
         // change; any other value makes the click a no-op.
         if (inputMode == 2) {
            picker.l(1);
            picker.v.announceForAccessibility(picker.getString(2131886614));
         } else if (inputMode == 1) {
            picker.l(2);
            picker.u.announceForAccessibility(picker.getString(2131886615));
         }
         break;
      }
      case 6: {
         DrawerToggle toggle = (DrawerToggle)this.target;
         DrawerLayout drawerLayout = toggle.drawerLayout;
         int lockMode = drawerLayout.i(8388611);
         View drawer = drawerLayout.f(8388611);
         boolean drawerVisible;
         if (drawer != null) {
            drawerVisible = DrawerLayout.q(drawer);
         } else {
            drawerVisible = false;
         }

         // A visible drawer takes the first branch unless lockMode is 2. Otherwise the second
         // branch runs unless lockMode is 1.
         if (drawerVisible && lockMode != 2) {
            drawerLayout.d();
         } else if (lockMode != 1) {
            // The view is looked up again. If no view exists for the gravity, the click throws
            // IllegalArgumentException.
            drawer = drawerLayout.f(8388611);
            if (drawer != null) {
               drawerLayout.r(drawer);
            } else {
               StringBuilder error = new StringBuilder();
               error.append("No drawer view found with gravity ");
               error.append(DrawerLayout.l(8388611));
               throw new IllegalArgumentException(error.toString());
            }
         }
         break;
      }
      case 7: {
         AlertDialogController controller = (AlertDialogController)this.target;
         Message message = null;
         if (view == controller.positiveButton && controller.positiveMessage != null) {
            // Message.obtain copies the stored message, so the template survives sendToTarget and
            // can be sent on later clicks.
            message = Message.obtain(controller.positiveMessage);
         } else if (view == controller.negativeButton && controller.negativeMessage != null) {
            message = Message.obtain(controller.negativeMessage);
         } else if (view == controller.neutralButton) {
            if (controller.neutralMessage != null) {
               message = Message.obtain(controller.neutralMessage);
            }
         }

         if (message != null) {
            message.sendToTarget();
         }

         // This message is posted on every click, after the button's own message, even when the
         // view matched no button.
         controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
         break;
      }
      case 8:
         SearchActivity.search((SearchActivity)this.target);
         break;
      case 9:
         ((ActionModeHandle)this.target).finish();
         break;
      case 10: {
         MenuItemData expandedItem = null;
         ToolbarMenuPresenter menuPresenter = ((Toolbar)this.target).d0;
         if (menuPresenter != null) {
            expandedItem = menuPresenter.expandedItem;
         }

         // Nothing happens when there is no menu presenter or no expanded item.
         if (expandedItem != null) {
            expandedItem.collapseActionView();
         }
         break;
      }
      case 11: {
         CategoryHolder holder = (CategoryHolder)this.target;
         IdiomAdapter host = holder.host;
         AccountStore accountStore = AccountStore.getInstance(host.context);
         // The guide runs only while the account store still asks for it. Its two tips show in
         // order: the enable switch first, then the open button.
         if (accountStore.shouldShowGuide()) {
            Analytics.getInstance().logEvent("BubbleShowCase", "SelectVocFragment");
            GuideDataManager guide = new GuideDataManager(host.context);
            guide.initStates();
            E_2 context = host.context;
            CategoryItemBinding binding = holder.binding;
            BubbleTip[] tips = new BubbleTip[]{guide.buildTip(context, (Switch)binding.enableSwitch, GuideStep.VOCS_ENABLE_LEVEL, 0), guide.buildTip(host.context, (ImageButton)binding.openButton, GuideStep.VOCS_OPEN_VOC, 0)};
            TooltipSequence sequence = new TooltipSequence(tips, guide);
            sequence.start();
         }
         break;
      }
      case 12: {
         SpeechInputDialog speechDialog = (SpeechInputDialog)this.target;
         SpeechCache.getInstance(speechDialog.context).speak(speechDialog.text, false);
         break;
      }
      case 13: {
         StatusDialog statusDialog = (StatusDialog)this.target;
         // The dialog is dismissed before the tab changes. The tab changes only when both the
         // pager and the tab layout exist, and both move to index 2 so they stay in step.
         statusDialog.dismiss();
         com.facebook.t_2 tabSetup = ((MainActivity)((CircleProgressHelper)statusDialog.payload).activity).tabSetup;
         ViewPager2 pager = (ViewPager2)tabSetup.c;
         if (pager != null) {
            TabLayout tabLayout = (TabLayout)tabSetup.b;
            if (tabLayout != null) {
               pager.setCurrentItem(2);
               TabHandle tab = tabLayout.g(2);
               if (tab != null) {
                  tab.select();
               }
            }
         }
         break;
      }
      case 14:
         ((TypedDialog)this.target).cancel();
         break;
      case 15: {
         Dialog typedDialog = (TypedDialog)this.target;
         AppSettingsLoader.getInstance(typedDialog.getContext()).openPurchaseScreen(typedDialog.getContext(), null);
         typedDialog.dismiss();
         break;
      }
      case 16: {
         OfferDialog offerDialog = (OfferDialog)this.target;
         // The dialog is dismissed before the callback, so the callback runs with the dialog
         // already closed.
         offerDialog.dismiss();
         ((HintPopup)offerDialog.callback).onDialogClosed();
         break;
      }
      case 17:
         ((LessonDialog)this.target).dismiss();
         break;
      case 18: {
         Lesson1Activity lesson = (Lesson1Activity)this.target;
         SpeechCache.getInstance(lesson.self).speak(lesson.questionWord, false);
         break;
      }
      case 19: {
         OverlayController overlay = (OverlayController)this.target;
         // The state is set before finish(), so code that reads it while the activity finishes
         // sees 2.
         overlay.state = 2;
         overlay.activity.finish();
         break;
      }
      case 20: {
         MainScreenHelper helper = (MainScreenHelper)this.target;
         AppSettingsLoader.getInstance((BaseActivity)helper.context).openPurchaseScreen((BaseActivity)helper.context, null);
         break;
      }
      default:
         ((CancelableDialog)this.target).cancel();
      }

   }
}
