/*
 * Stand-in for the android-wheel library, which no package registry serves: just what
 * RMWheelView calls.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * The elements of an array, shown through toString.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index].toString();
    }
}
