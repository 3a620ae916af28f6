/*
 * A callback that reports a single integer position.
 */
package com.zenbezo.manager.callback;

public interface PositionListener {
    public void onPosition(int position);
}
