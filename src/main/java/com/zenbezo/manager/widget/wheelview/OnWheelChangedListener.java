package com.zenbezo.manager.widget.wheelview;

/**
 * Told each time the current item of a MyWheelView changes, by a drag or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
