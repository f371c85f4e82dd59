/*
 * Stand-in for the android-wheel library, which no package registry serves: just what
 * RMWheelView calls.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items of a wheel, each shown as a TextView that configureTextView styles after its text is set.
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextSize(int size) {
        textSize = size;
    }

    protected void configureTextView(TextView view) {
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
    }

    /**
     * A new TextView holding the item at index, or null outside the items.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText(getItemText(index));
        configureTextView(view);
        return view;
    }
}
