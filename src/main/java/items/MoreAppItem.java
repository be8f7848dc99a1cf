/*
 * Lists the promoted sibling apps. Each one holds title and description string resources, the
 * shared icon pair and the suffix that completes its store id. The declaration order is the order
 * in which they are shown.
 */
package items;

import com.veltario.idioms.R;

/**
 * The other apps listed on the more-apps screen, in display order. packageSuffix is the last part
 * of the app's store id.
 */
public enum MoreAppItem {
    GRAMMAR(R.string.more_app_grammar_title, R.string.more_app_grammar_text, "grammar"),
    PHRASAL_VERBS(R.string.more_app_phrasal_title, R.string.more_app_phrasal_text, "phrasalverbs"),
    IRREGULAR_VERBS(R.string.more_app_verbs_title, R.string.more_app_verbs_text, "irregularverbs"),
    VOCABULARY(R.string.more_app_vocabulary_title, R.string.more_app_vocabulary_text, "vocabulary");

    /**
     * Every entry shares the same icon and badge drawables; only the texts and the suffix differ.
     */
    public final int iconRes = R.drawable.ic_more_app;
    public final int badgeIconRes = R.drawable.ic_more_app_badge;
    public final int titleRes;
    public final int descriptionRes;
    public final String packageSuffix;

    MoreAppItem(int titleRes, int descriptionRes, String packageSuffix) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.packageSuffix = packageSuffix;
    }
}
