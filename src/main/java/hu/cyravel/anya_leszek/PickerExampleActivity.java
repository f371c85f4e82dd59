/*
 * Opens an RMWheelView date picker at today's date when the activity is created. Once a date is
 * chosen, it writes that date into the choiceText view in the default locale's date format.
 */
package hu.cyravel.anya_leszek;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.apache.cordova.plugins.PickerView.RMWheelView;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Example of RMWheelView: shows a date picker over the picker layout and writes the chosen date
 * above it.
 */
public class PickerExampleActivity extends Activity {
    /**
     * Held in a field so that tests can reach the picker and show other kinds of wheel on it.
     */
    RMWheelView picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_example);
        final TextView choice = findViewById(R.id.choiceText);
        picker = new RMWheelView(this);
        picker.showDatePicker("Dátum", Calendar.getInstance(), new RMWheelView.RMWheelSelectListener() {
            @Override
            public void onSelect(Object selectedValue) {
                // The date picker hands its listener a Calendar, so the value is cast before only
                // its date part is formatted.
                choice.setText(DateFormat.getDateInstance().format(((Calendar) selectedValue).getTime()));
            }
        });
    }
}
