package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that rises from the bottom of the screen (its style gives the animation); its owner
 * sets the content and the window's size.
 */
public class BottomPopDialog extends Dialog {

    public BottomPopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
