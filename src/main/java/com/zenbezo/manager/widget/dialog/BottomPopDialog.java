package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that pops up from the bottom of the screen (the theme gives its window style); the
 * share dialog puts its content into it.
 */
public class BottomPopDialog extends Dialog {

    public BottomPopDialog(Context context, int theme) {
        super(context, theme);
    }
}
