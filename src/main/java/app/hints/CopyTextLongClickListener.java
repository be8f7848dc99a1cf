/*
 * Long-press handler that copies a TextView's text to the system clipboard, vibrating briefly
 * first and confirming with a short toast drawn from the helper's context.
 */
package app.hints;

import app.utils.DelayUtils;
import app.ui.CopyableTextHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.veltario.idioms.R;

public final class CopyTextLongClickListener implements View.OnLongClickListener {

    public final CopyableTextHelper host;

    public CopyTextLongClickListener(CopyableTextHelper host){
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean longClickIntercepted = false;
        // Views of any other type are not consumed, so their long-press falls through to other
        // handling.
        if (v instanceof TextView) {
            longClickIntercepted = true;
            Context context = host.context;
            DelayUtils.vibrate(context, 50L);
            TextView textView = (TextView) v;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service nothing is copied and no toast shows, yet the press
            // still counts as consumed.
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", textView.getText()));
                Toast.makeText(context, context.getResources().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        }
        return longClickIntercepted;
    }


}
