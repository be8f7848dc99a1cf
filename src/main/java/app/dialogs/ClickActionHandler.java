/*
 * Dispatches a single View click to one of several actions, chosen by the integer mode set at
 * construction, and casts the stored target to the type that action needs. The actions open
 * dialogs (pronunciation practice, feature unlock, status, purchase), play speech, start a
 * two-step tooltip guide, switch the main screen to its third tab, or dismiss the dialog that owns
 * the button. Both fields are final, so one instance always performs the same action.
 */
package app.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import app.ads2.UnlockPrefs;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ads2.AccountStore;
import app.ads2.AppSettingsLoader;
import app.ads2.HintSettings;
import app.ads2.MainScreenHelper;
import app.analytics.Analytics;
import app.base.BaseActivity;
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
import app.model.Idiom;
import app.bindings.CategoryBinding;
import app.popup.HintPopup;
import app.views.PronunciationRequest;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.SearchActivity;
import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.TooltipSequence;
import com.veltario.idioms.lessons.Lesson1Activity;
import com.google.android.material.tabs.TabLayout;

import showcase.GuideView;

import java.util.Calendar;

/**
 * Routes clicks for many screens through one listener. The mode picks the branch, and the target
 * must be the type that branch casts to, or the click throws ClassCastException. Modes without a
 * branch do nothing.
 */
public final class ClickActionHandler implements View.OnClickListener {
   /**
    * Selects the branch in onClick; a value with no case, such as 0 or 19, makes a click do
    * nothing.
    */
   public final int mode;
   /**
    * Held as Object so one listener class serves every screen; its real type depends on mode, for
    * example PronunciationRequest for mode 2 or StatusDialog for mode 13.
    */
   public final Object target;

   public ClickActionHandler(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public void onClick(View view) {
      switch(this.mode) {
      case 2: {
         PronunciationRequest request = (PronunciationRequest)this.target;
         Activity activity = (Activity)request.activity;
         // Without the permission, recording is never attempted
         // and the user is asked instead, with request code 1.
         if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // Time of the last unlock of this feature, compared below with the current time in
            // milliseconds.
            long unlockedAt = UnlockPrefs.get(activity, "unlock_pronunciation");
            Calendar now = Calendar.getInstance();
            // an unlock stays valid for 60 minutes
            boolean recentlyUnlocked;
            // Integer division truncates to whole minutes: 59 min 59 s elapsed gives 59 and still
            // counts as unlocked, while 60 min gives 60 and does not.
            if ((now.getTimeInMillis() - unlockedAt) / 60000L < 60L) {
               recentlyUnlocked = true;
            } else {
               recentlyUnlocked = false;
            }

            HintSettings settings = HintSettings.getInstance(activity);
            // Any one of a recent unlock, premium status or a recorded pronunciation purchase lets
            // practice start; the unlock dialog shows only when all three fail.
            // Boolean.TRUE.equals treats a missing or null purchase entry as not bought.
            if (!recentlyUnlocked && !settings.isPremium() && !Boolean.TRUE.equals(settings.purchases.get("pronunciation"))) {
               FeatureUnlockDialog unlockDialog = new FeatureUnlockDialog(activity, "pronunciation");
               unlockDialog.show();
            } else {
               Analytics analytics = Analytics.getInstance();
               StringBuilder details = new StringBuilder();
               Idiom idiom = (Idiom)request.idiom;
               // The id, idiom, meanings and word are appended with no separator, so the logged
               // detail is one run-together string.
               details.append(idiom.id);
               details.append(idiom.idiom);
               details.append(idiom.meanings);
               details.append((String)request.word);
               analytics.logEvent("checkPronunciation", details.toString());
               SpeechInputDialog speechDialog = new SpeechInputDialog(activity, (String)request.word);
               speechDialog.show();
            }
         } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
         }
         break;
      }
      case 3:
         // Any exception while building or showing the status dialog is swallowed, so the click
         // then silently does nothing.
         try {
            StatusDialog statusDialog = new StatusDialog(((HintView)this.target).mActivity, ((HintView)this.target).hintPopup);
            statusDialog.show();
         } catch (Exception ignored) {
         }
         break;
      case 8:
         SearchActivity.search((SearchActivity)this.target);
         break;
      case 11: {
         CategoryHolder holder = (CategoryHolder)this.target;
         IdiomAdapter host = holder.host;
         AccountStore accountStore = AccountStore.getInstance(host.context);
         // The guide runs only when the account store allows it; otherwise the click has no
         // effect.
         if (accountStore.shouldShowGuide()) {
            Analytics.getInstance().logEvent("BubbleShowCase", "SelectVocFragment");
            GuideDataManager guide = new GuideDataManager(host.context);
            guide.initStates();
            FragmentActivity context = host.context;
            CategoryBinding binding = holder.binding;
            // Two tips in order: first the row's enable switch, then its open button, both built
            // with the adapter's activity.
            GuideView[] tips = new GuideView[]{guide.createGuide(context, binding.enableSwitch, GuideStep.VOCS_ENABLE_LEVEL, 0), guide.createGuide(host.context, binding.openButton, GuideStep.VOCS_OPEN_VOC, 0)};
            // The sequence receives the guide manager along with the tips and shows them one after
            // another once started.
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
         // The dialog closes before navigating; its payload must be a MainScreenHelper whose
         // context is the MainActivity.
         statusDialog.dismiss();
         MainActivity mainActivity = (MainActivity)((MainScreenHelper)statusDialog.payload).context;
         ViewPager2 pager = mainActivity.pager;
         // Navigation happens only if both the pager and the tab layout exist; page 2 and tab 2
         // are set together so the visible page and the highlighted tab agree.
         if (pager != null) {
            TabLayout tabLayout = mainActivity.tabLayout;
            if (tabLayout != null) {
               pager.setCurrentItem(2);
               TabLayout.Tab tab = tabLayout.getTabAt(2);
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
         // The purchase screen opens from the dialog's context before the dialog is dismissed.
         AppSettingsLoader.getInstance(typedDialog.getContext()).openPurchaseScreen(typedDialog.getContext(), null);
         typedDialog.dismiss();
         break;
      }
      case 16: {
         OfferDialog offerDialog = (OfferDialog)this.target;
         // The offer dialog closes first, then the HintPopup stored as its payload shows its ad.
         offerDialog.dismiss();
         ((HintPopup)offerDialog.payload).showAd();
         break;
      }
      case 17:
         ((LessonDialog)this.target).dismiss();
         break;
      case 18: {
         Lesson1Activity lesson = (Lesson1Activity)this.target;
         // Speaks the lesson's current question word through the shared speech cache, passing
         // false as mode 12 does.
         SpeechCache.getInstance(lesson.self).speak(lesson.questionWord, false);
         break;
      }
      case 20: {
         MainScreenHelper helper = (MainScreenHelper)this.target;
         // The helper's context must be a BaseActivity, because it both supplies the settings
         // loader and hosts the purchase screen.
         AppSettingsLoader.getInstance((BaseActivity)helper.context).openPurchaseScreen((BaseActivity)helper.context, null);
         break;
      }
      }

   }
}
