/*
 * Handles clicks on help rows. Kind 0 shows a TypedDialog built from the row's Context with the
 * arguments 0.6f and 0; any other kind starts IntroActivity. The Context comes from the stored row
 * view, not from the clicked view.
 */
package app.voice.dialog;

import app.dialogs2.TypedDialog;

import android.content.Intent;
import android.view.View;

import com.veltario.idioms.intro.IntroActivity;

public final class HelpClickListener implements View.OnClickListener {

    /**
     * 类型开关（按调用点区分行为）。<p>
     */
    public final int kind;

    /**
     * 所在的设置行视图，用于获取 Context。<p>
     */
    public final View view;

    public HelpClickListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                new TypedDialog(this.view.getContext(), 0.6f, 0).show();
                break;
            default:
                View target = this.view;
                Intent intent = new Intent(target.getContext(), IntroActivity.class);
                target.getContext().startActivity(intent);
                break;
        }
    }
}
