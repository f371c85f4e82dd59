/*
 * Stand-in for the android-wheel library, which no package registry serves: just what
 * RMWheelView calls.
 */
package kankan.wheel.widget;

/**
 * Told of each change of a wheel's selected item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
