/*
 * A callback that receives the changed text as a String.
 */
package com.zenbezo.manager.callback;

public interface TextChangeListener {
    public void onTextChanged(String text);
}
