/*
 * Settings row for the translation language. bindView must run first, because it stores the
 * context and the three views that refresh and the click listeners use. refresh reads the stored
 * Language, sets the checkbox and list visibility from it, and rebuilds one chip per supported
 * language, each with a round flag and a name. Chip clicks go to DelayedClickListener together
 * with the full holder list. release does nothing.
 */
package app.voice.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.veltario.idioms.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import org.apmem.tools.layouts.FlowLayout;

import app.ads2.AccountStore;
import app.hints.IdiomsDatabaseHelper;
import app.hints.ResultItemViewHolder;
import app.languages.Language;

/**
 * Settings row with a checkbox that enables a language choice and a flow of selectable language
 * chips.
 */
public final class TranslationLanguagePanel implements SettingsRow {
    public Context context;
    public CheckBox toggle;
    public LinearLayout container;
    public FlowLayout flagFlow;
    public Language selectedLanguage;

    @Override
    public void bindView(View view) {
        this.context = view.getContext();
        this.toggle = (CheckBox) view.findViewById(R.id.checkbox_show_translation);
        this.container = (LinearLayout) view.findViewById(R.id.flag_layout);
        this.flagFlow = (FlowLayout) view.findViewById(R.id.flag_flow_layout);

        // The checkbox click is handled by ActionClickListener2 kind 0, with this panel as the
        // target.
        this.toggle.setOnClickListener(new ActionClickListener2(0, this, view));
    }

    @Override
    public void refresh() {
        // State is reloaded from the store on each refresh. With no selection, the box is
        // unchecked and the list is hidden.
        this.selectedLanguage = AccountStore.getInstance(this.context).getLanguage();
        // The list container shows only when a language is stored.
        boolean hasSelection = selectedLanguage != null;
        this.toggle.setChecked(hasSelection);
        this.container.setVisibility(hasSelection ? View.VISIBLE : View.GONE);

        // Old chips are removed first so repeated refreshes do not duplicate rows.
        this.flagFlow.removeAllViews();

        // The chips appear in the order of this list.
        ArrayList<Language> languages = IdiomsDatabaseHelper.getSupportedLanguages();
        ArrayList<ResultItemViewHolder> holders = new ArrayList<>();

        for (Language language : languages) {
            // Inflated with a null root, so no parent layout params are applied here.
            View row = LayoutInflater.from(this.context).inflate(R.layout.layout_flag, null, false);
            // The holder wraps the row and keeps its language for the click listener.
            ResultItemViewHolder holder = new ResultItemViewHolder(this.context, (LinearLayout) row, language);

            // One full bitmap decode per language, repeated on every refresh.
            Bitmap icon = BitmapFactory.decodeResource(this.context.getResources(), language.iconRes);
            // Icons are normalised to 100x100 px before masking.
            if (icon.getWidth() != 100 || icon.getHeight() != 100) {
                // Filtering is off, so scaling picks the nearest pixels.
                icon = Bitmap.createScaledBitmap(icon, 100, 100, false);
            }

            // ARGB_8888 gives the alpha channel the circular mask needs; the output has the icon's
            // size, 100x100 after the step above.
            Bitmap output = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // One paint per chip. Its xfermode is set only after the circle, so the circle itself
            // draws normally.
            Paint paint = new Paint();
            // The same rect serves as source and destination, so the icon is drawn one to one.
            Rect rect = new Rect(0, 0, icon.getWidth(), icon.getHeight());

            // Anti-aliasing smooths the circle's edge.
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            // The canvas starts transparent and a white circle is drawn. SRC_IN then keeps icon
            // pixels only inside the circle. For 100 px, the centre is 50.7 and the radius 50.1.
            canvas.drawARGB(0, 0, 0, 0);
            // White is only the mask shape; SRC_IN keeps the icon's own colours, taking only the
            // circle's alpha.
            paint.setColor(ContextCompat.getColor(this.context, android.R.color.white));

            canvas.drawCircle(icon.getWidth() / 2f + 0.7f, icon.getHeight() / 2f + 0.7f, icon.getWidth() / 2f + 0.1f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // With SRC_IN, pixels outside the circle stay transparent.
            canvas.drawBitmap(icon, rect, rect, paint);
            holder.icon.setImageBitmap(output);

            holder.label.setText(language.name);

            // This compares references, so a chip is marked only when the stored Language is the
            // same instance as the supported-list entry.
            boolean selected = selectedLanguage != null && language == selectedLanguage;
            // Called for every chip, so unselected chips also get their plain style on each
            // rebuild.
            holder.applySelectedStyle(selected);

            // The holders list is still filling. It is shared by reference, so by click time it
            // contains every row.
            row.setOnClickListener(new DelayedClickListener(this, holders, holder, language, 0));

            // Added after its listener is created, so at click time the list includes this holder
            // too.
            holders.add(holder);
            this.flagFlow.addView(row);
        }
    }

    @Override
    public void release() {
    }
}
