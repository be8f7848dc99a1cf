/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor. Mode 0, built for
 * MoreAppsActivity, copies the app list and splices ad placeholders into it; getItemViewType
 * returns 0 for MoreAppItem entries and 1 for placeholders, and onCreateViewHolder and
 * onBindViewHolder pair those types with MoreAppHolder and NativeAdHolder. Mode 1, built for
 * VocActivity, uses the given list of groups as is. Each group is an ArrayList whose first element
 * is a row index, and binding reads that row from the SQLite databases to title the group. Both
 * modes inflate their layouts by hand and throw NullPointerException naming the first required
 * child view that is absent.
 */
package app.idioms.ui;

import app.utils.DelayUtils;

import app.dialogs2.SdkMappings;

import app.listeners.ClickActionListener;

import app.voice.dialog.ActionClickListener2;

import app.hints.IdiomsDatabaseHelper;

import app.model.Idiom;

import app.ads2.AccountStore;

import app.ads2.MainScreenHelper;

import app.base.BaseActivity;

import app.idioms.tasks.RemoteConfigProvider;

import app.bindings.ItemRowBinding;
import app.bindings.MoreAppBinding;
import app.bindings.NativeAdBinding;

import app.languages.Language;

import com.veltario.idioms.R;

import items.MoreAppItem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veltario.idioms.VocActivity;
import com.veltario.idioms.moreApps.MoreAppsActivity;

import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    /**
     * Raw list: MoreAppItem and RemoteConfigProvider entries in mode 0, ArrayList groups in mode
     * 1. In mode 1 this is the caller's own list object, so changes the caller makes to it show up
     * here.
     */
    public final ArrayList items;
    /**
     * 0 for the more-apps list, 1 for idiom groups; every override switches on it.
     */
    public final int mode;

    /**
     * Builds a new list rather than keeping the argument, because ad slots are inserted between
     * the apps.
     */
    public ContentAdapter(MoreAppsActivity moreAppsActivity, List list) {
        this.mode = 0;
        this.items = new ArrayList();
        this.activity = moreAppsActivity;
        for (int i = 0; i < list.size(); i++) {
            this.items.add(list.get(i));
            // every third app after the first one is followed by an ad slot
            if (i != 0 && i % 3 == 0) {
                // Example: seven apps at indexes 0 to 6 give a0 a1 a2 a3 ad a4 a5 a6 ad, nine
                // entries; with three or fewer apps no slot is added.
                this.items.add(new RemoteConfigProvider(14));
            }
        }
    }

    /**
     * Mode 1 stores the list reference directly. Each element must be an ArrayList starting with
     * an Integer row index, because onBindViewHolder casts it that way.
     */
    public ContentAdapter(VocActivity vocActivity, ArrayList items) {
        this.mode = 1;
        this.activity = vocActivity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In mode 0 anything that is not a MoreAppItem, that is an ad placeholder, gets type 1.
        // Mode 1 falls back to RecyclerView's default type, which onCreateViewHolder ignores for
        // that mode.
        int viewType = 1;
        switch (this.mode) {
            case 0:
                if (this.items.get(position) instanceof MoreAppItem) {
                    viewType = 0;
                }
                return viewType;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        switch (this.mode) {
            case 0:
                // A holder of neither type falls to the final else and is left unbound.
                if (baseViewHolder instanceof MoreAppHolder) {
                    MoreAppHolder moreAppHolder = (MoreAppHolder) baseViewHolder;
                    MoreAppItem moreAppItem = (MoreAppItem) this.items.get(position);
                    MoreAppsActivity moreAppsActivity = (MoreAppsActivity) this.activity;
                    MoreAppBinding moreAppBinding = moreAppHolder.binding;
                    moreAppBinding.iconView.setImageResource(moreAppItem.iconRes);
                    moreAppBinding.titleView.setText(moreAppsActivity.getString(moreAppItem.titleRes));
                    moreAppBinding.badgeView.setImageResource(moreAppItem.badgeIconRes);
                    moreAppBinding.descriptionView.setText(moreAppsActivity.getString(moreAppItem.descriptionRes));
                    RatingBar ratingBar = moreAppBinding.ratingBar;
                    // The rating is fixed at 4.7 for every app, not read from the item.
                    ratingBar.setRating(4.7f);
                    // The RatingBar's progress drawable is cast to a LayerDrawable; layer 2 is the
                    // filled stars, layer 1 the secondary progress and layer 0 the empty
                    // background, each tinted with SRC_ATOP.
                    LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
                    int progressColor = ContextCompat.getColor(moreAppsActivity, R.color.dialog_tint_success);
                    int secondaryColor = ContextCompat.getColor(moreAppsActivity, R.color.dialog_tint_success);
                    int emptyColor = ContextCompat.getColor(moreAppsActivity, R.color.rating_empty);
                    layerDrawable.getDrawable(2).setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
                    layerDrawable.getDrawable(1).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP);
                    layerDrawable.getDrawable(0).setColorFilter(emptyColor, PorterDuff.Mode.SRC_ATOP);
                    // The store path is assembled from a fixed prefix, the item's packageSuffix
                    // and a fixed referrer query, and the install button's ClickActionListener
                    // receives it together with the activity.
                    String url = SdkMappings.appendTwoStrings(new StringBuilder("details?id=com.sampledev."), moreAppItem.packageSuffix,
                            "&referrer=utm_source%3Dmore_apps_sharing%26utm_medium%3Didioms");
                    ClickActionListener clickActionListener = new ClickActionListener(url, moreAppsActivity);
                    moreAppBinding.installButton.setOnClickListener(clickActionListener);
                    return;
                } else if (baseViewHolder instanceof NativeAdHolder) {
                    NativeAdHolder nativeAdHolder = (NativeAdHolder) baseViewHolder;
                    MoreAppsActivity moreAppsActivity2 = (MoreAppsActivity) this.activity;
                    // A new MainScreenHelper is created on every bind, so each time a slot is
                    // bound an ad load is requested into its container.
                    new MainScreenHelper(moreAppsActivity2, 1).loadNativeAd(nativeAdHolder.binding.adContainer, 6);
                    return;
                } else {
                    return;
                }
            default:
                // Mode 1 binds a SelectableHolder. The group's first element is the database row
                // whose word supplies the group's topic.
                SelectableHolder selectableHolder = (SelectableHolder) baseViewHolder;
                ArrayList group = (ArrayList) this.items.get(position);
                ContentAdapter adapter = selectableHolder.adapter;
                VocActivity vocActivity = (VocActivity) adapter.activity;
                int row = ((Integer) group.get(0)).intValue();
                // Each bind opens the words database with getReadableDatabase and the progress
                // database with getWritableDatabase, queries both tables in full and positions the
                // cursors on that row. All helpers and cursors are closed before the views are
                // set.
                IdiomsDatabaseHelper wordsHelper = new IdiomsDatabaseHelper(vocActivity, "idioms_words.db", 1);
                IdiomsDatabaseHelper progressHelper = new IdiomsDatabaseHelper(vocActivity, "idioms_words_progress.db", 1);
                SQLiteDatabase wordsDb = wordsHelper.getReadableDatabase();
                SQLiteDatabase progressDb = progressHelper.getWritableDatabase();
                Cursor wordsCursor = wordsDb.query("table_words", null, null, null, null, null, null);
                Cursor progressCursor = progressDb.query("table_words_progress", null, null, null, null, null, null);
                AccountStore progressStore = AccountStore.getInstance(vocActivity);
                Idiom word;
                // Display mode 1 also opens the translation database named for the current
                // language and passes its cursor and the language code to Idiom.read; other modes
                // pass null for both.
                if (progressStore.getDisplayMode() == 1) {
                    Language currentLanguage = progressStore.getLanguage();
                    IdiomsDatabaseHelper translateHelper = new IdiomsDatabaseHelper(vocActivity, IdiomsDatabaseHelper.getDatabaseName(currentLanguage.code), 1);
                    SQLiteDatabase translateDb = translateHelper.getReadableDatabase();
                    Cursor translateCursor = translateDb.query("translate", null, null, null, null, null, null);
                    translateCursor.moveToPosition(row);
                    String languageCode = currentLanguage.code;
                    wordsCursor.moveToPosition(row);
                    progressCursor.moveToPosition(row);
                    translateCursor.moveToPosition(row);
                    word = Idiom.read(wordsCursor, progressCursor, translateCursor, languageCode);
                    translateCursor.close();
                    translateHelper.close();
                } else {
                    wordsCursor.moveToPosition(row);
                    progressCursor.moveToPosition(row);
                    word = Idiom.read(wordsCursor, progressCursor, null, null);
                }
                wordsCursor.close();
                progressCursor.close();
                wordsHelper.close();
                progressHelper.close();
                // String concatenation turns a null topic into the text null instead of throwing,
                // and the misspelled topic name is replaced for display.
                String topic = "" + word.topic;
                if (topic.equals("Idioms of comparition")) {
                    topic = "Idioms of comparison";
                }
                ItemRowBinding itemRowBinding = selectableHolder.binding;
                itemRowBinding.titleView.setText(topic);
                // Shows group.size(), the full element count including the first entry used as the
                // row index.
                itemRowBinding.countView.setText(String.valueOf(group.size()));
                int iconColor = ContextCompat.getColor(adapter.activity, R.color.text_primary);
                ImageView imageView = itemRowBinding.iconView;
                imageView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                // Tapping the icon hands the holder and the whole group to ActionClickListener2.
                imageView.setOnClickListener(new ActionClickListener2(8, selectableHolder, group));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // Type 0 is an app row; any other type in mode 0 is an ad row.
                if (viewType == 0) {
                    View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_app_item, viewGroup, false);
                    int missingId = R.id.button_action;
                    Button installButton = (Button) DelayUtils.findChildViewById(root, R.id.button_action);
                    if (installButton != null) {
                        missingId = R.id.card;
                        // The card is checked for presence but not stored in MoreAppBinding.
                        CardView card = (CardView) DelayUtils.findChildViewById(root, R.id.card);
                        if (card != null) {
                            missingId = R.id.description;
                            TextView descriptionView = (TextView) DelayUtils.findChildViewById(root, R.id.description);
                            if (descriptionView != null) {
                                missingId = R.id.icon_image;
                                ImageView iconView = (ImageView) DelayUtils.findChildViewById(root, R.id.icon_image);
                                if (iconView != null) {
                                    missingId = R.id.icon_badge;
                                    ImageView badgeView = (ImageView) DelayUtils.findChildViewById(root, R.id.icon_badge);
                                    if (badgeView != null) {
                                        missingId = R.id.rating_app;
                                        RatingBar ratingBar = (RatingBar) DelayUtils.findChildViewById(root, R.id.rating_app);
                                        if (ratingBar != null) {
                                            missingId = R.id.title_text;
                                            TextView titleView = (TextView) DelayUtils.findChildViewById(root, R.id.title_text);
                                            if (titleView != null) {
                                                return new MoreAppHolder(new MoreAppBinding((LinearLayout) root, installButton, descriptionView, iconView, badgeView, ratingBar, titleView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Ad rows need only the ad_container child.
                View adRoot = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ad, viewGroup, false);
                RelativeLayout adContainer = (RelativeLayout) DelayUtils.findChildViewById(adRoot, R.id.ad_container);
                if (adContainer != null) {
                    return new NativeAdHolder(new NativeAdBinding((LinearLayout) adRoot, adContainer));
                }
                String resourceName2 = adRoot.getResources().getResourceName(R.id.ad_container);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            default:
                // Mode 1 ignores viewType and always builds a group row.
                View groupRoot = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_group_item, viewGroup, false);
                int missingId = R.id.ad_container;
                // The view with id ad_container becomes the binding's content layout.
                RelativeLayout contentLayout = (RelativeLayout) DelayUtils.findChildViewById(groupRoot, R.id.ad_container);
                if (contentLayout != null) {
                    missingId = R.id.card;
                    CardView card = (CardView) DelayUtils.findChildViewById(groupRoot, R.id.card);
                    if (card != null) {
                        missingId = R.id.expand_icon;
                        ImageView iconView = (ImageView) DelayUtils.findChildViewById(groupRoot, R.id.expand_icon);
                        if (iconView != null) {
                            missingId = R.id.group_title;
                            TextView titleView = (TextView) DelayUtils.findChildViewById(groupRoot, R.id.group_title);
                            if (titleView != null) {
                                missingId = R.id.group_recycler;
                                RecyclerView recyclerView = (RecyclerView) DelayUtils.findChildViewById(groupRoot, R.id.group_recycler);
                                if (recyclerView != null) {
                                    missingId = R.id.list_count_text;
                                    TextView messageView = (TextView) DelayUtils.findChildViewById(groupRoot, R.id.list_count_text);
                                    if (messageView != null) {
                                        missingId = R.id.words_learned;
                                        // words_learned and words_mastered must exist but are not
                                        // kept in the binding.
                                        if (((TextView) DelayUtils.findChildViewById(groupRoot, R.id.words_learned)) != null) {
                                            missingId = R.id.words_mastered;
                                            if (((TextView) DelayUtils.findChildViewById(groupRoot, R.id.words_mastered)) != null) {
                                                missingId = R.id.words_total;
                                                // words_total becomes the count view that
                                                // onBindViewHolder fills with the group size.
                                                TextView countView = (TextView) DelayUtils.findChildViewById(groupRoot, R.id.words_total);
                                                if (countView != null) {
                                                    return new SelectableHolder(this, new ItemRowBinding((LinearLayout) groupRoot, contentLayout, iconView, titleView, recyclerView, messageView, countView));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName3 = groupRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
    }
}
