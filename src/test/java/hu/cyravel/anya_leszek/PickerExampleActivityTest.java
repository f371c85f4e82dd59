/*
 * Robolectric's setup runs onCreate, so the example's date picker is already showing when each
 * test starts. Each test then shows a picker with chosen::add as its listener and turns wheels
 * through setCurrentItem. It presses OK through ok(), which checks that the picker closed and that
 * exactly one value arrived.
 */
package hu.cyravel.anya_leszek;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import org.apache.cordova.plugins.PickerView.RMWheelView;
import org.apache.cordova.plugins.PickerView.RMWheelView.WheelType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * RMWheelView on the example activity: each picker is shown, turned and ended as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerExampleActivityTest {
    private PickerExampleActivity activity;
    private RMWheelView picker;
    /**
     * Collects every value a listener delivers. Tests clear it before showing a second picker so
     * that ok() still sees a single entry.
     */
    private final List<Object> chosen = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(PickerExampleActivity.class).setup().get();
        picker = activity.picker;
    }

    private WheelView wheel(int id) {
        return activity.findViewById(id);
    }

    /**
     * Presses OK and returns the one delivered value. It fails if the picker layout is still
     * visible or the listener ran zero or several times.
     */
    private Object ok() {
        activity.findViewById(R.id.pickerOkButton).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.pickerLinearLayout).getVisibility());
        assertEquals(1, chosen.size());
        return chosen.get(0);
    }

    @Test
    public void theExampleShowsTheChosenDate() {
        // The date picker opened by onCreate is already showing before any test action.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.datePickerLinearLayout).getVisibility());
        activity.findViewById(R.id.pickerOkButton).performClick();

        // Only the date part reaches the text, so the expected value is built from today's year,
        // month and day alone.
        Calendar today = Calendar.getInstance();
        String expected = DateFormat.getDateInstance().format(
                new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE)).getTime());
        assertEquals(expected, ((TextView) activity.findViewById(R.id.choiceText)).getText().toString());
    }

    @Test
    public void datePickerFitsTheDaysToTheChosenMonth() {
        picker.showDatePicker("Dátum", new GregorianCalendar(2024, Calendar.MARCH, 31), chosen::add);
        // Index 1 is February, which has 29 days in 2024, so the day chosen as the 31st (index 30)
        // is pulled back to the last day, index 28.
        wheel(R.id.monthWheelView).setCurrentItem(Calendar.FEBRUARY);
        assertEquals(28, wheel(R.id.dayWheelView).getCurrentItem());
        // The year wheel's index is the year minus 1900. February 2023 has 28 days, so the day
        // falls to index 27.
        wheel(R.id.yearWheelView).setCurrentItem(2023 - 1900);
        assertEquals(27, wheel(R.id.dayWheelView).getCurrentItem());

        assertEquals(new GregorianCalendar(2023, Calendar.FEBRUARY, 28), ok());

        chosen.clear();
        picker.showDatePicker(null, new GregorianCalendar(2023, Calendar.FEBRUARY, 1), chosen::add);
        // Index -1 lies outside the items, yet the result is 28 February, so the day wheel is
        // cyclic and wraps it to the last day.
        wheel(R.id.dayWheelView).setCurrentItem(-1);
        assertEquals(new GregorianCalendar(2023, Calendar.FEBRUARY, 28), ok());
    }

    @Test
    public void dateTimePickerDeliversDateAndTimeInTheChosenMonth() {
        picker.showDateTimePicker(new GregorianCalendar(2020, Calendar.JUNE, 15, 13, 45), null, chosen::add);
        assertEquals(new GregorianCalendar(2020, Calendar.JUNE, 15, 13, 45), ok());

        chosen.clear();
        picker.showDateTimePicker(new GregorianCalendar(2024, Calendar.MARCH, 31, 8, 0), null, chosen::add);
        // Moving 31 March 2024 to February clamps the day to the 29th and keeps 08:00.
        wheel(R.id.dateTimeMonthWheelView).setCurrentItem(Calendar.FEBRUARY);
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 8, 0), ok());

        chosen.clear();
        picker.showDateTimePicker(new GregorianCalendar(2023, Calendar.FEBRUARY, 1, 8, 0), null, chosen::add);
        // On the cyclic day wheel, -1 wraps to the last day of February 2023, and the time stays
        // at 08:00.
        wheel(R.id.dateTimeDayWheelView).setCurrentItem(-1);
        assertEquals(new GregorianCalendar(2023, Calendar.FEBRUARY, 28, 8, 0), ok());
    }

    @Test
    public void timePickerDeliversTheGivenTimeOrNoon() {
        picker.showTimePicker(new GregorianCalendar(2020, Calendar.JUNE, 15, 19, 5), null, chosen::add);
        Calendar time = (Calendar) ok();
        assertEquals(19, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, time.get(Calendar.MINUTE));

        chosen.clear();
        // With no Calendar given, the time picker starts at 12:00.
        picker.showTimePicker(null, chosen::add);
        time = (Calendar) ok();
        assertEquals(12, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, time.get(Calendar.MINUTE));
    }

    @Test
    public void decimalPickerDeliversMinPlusIndexOnce() {
        // OK delivers the minimum plus the index: 5 + 3 = 8. The measure wheel is visible only
        // while this picker is open.
        picker.showDecimalPicker(3, 5, 20, "%d", "kg", "Súly", chosen::add);
        assertEquals(View.VISIBLE, wheel(R.id.decimalMeasureWheelView).getVisibility());
        assertEquals(8, ok());
        assertEquals(View.GONE, wheel(R.id.decimalMeasureWheelView).getVisibility());

        // A second OK press after the picker has closed delivers nothing more.
        activity.findViewById(R.id.pickerOkButton).performClick();
        assertEquals(1, chosen.size());
    }

    @Test
    public void doubleDecimalPickerDeliversBothIndexes() {
        picker.showDoubleDecimalPicker(2, 7, 1, 0, 10, 99, null, null, chosen::add);
        // Both indexes come back as an Integer array, {2, 7}, in the order they were given.
        assertArrayEquals(new Integer[] {2, 7}, (Integer[]) ok());
    }

    @Test
    public void floatPickerDeliversMinPlusRoundAndFraction() {
        // The value 3.75 splits into a round part of 3 and a fraction of .75, and adding the
        // minimum of 10 gives 13.75.
        picker.showFloatPicker(3.75f, 10, 40, null, chosen::add);
        assertEquals(13.75f, (Float) ok(), 0.001f);

        chosen.clear();
        // With a minimum of 0, the value 2.29 comes back unchanged, within 0.001.
        picker.showFloatPicker(2.29f, 0, 40, null, chosen::add);
        assertEquals(2.29f, (Float) ok(), 0.001f);
    }

    @Test
    public void stringPickerDeliversTheIndexAndCancelDeliversNothing() {
        picker.showStringPicker(1, new String[] {"a", "b", "c"}, null, chosen::add);
        // The string picker delivers the selected index, not the string itself.
        assertEquals(1, ok());

        chosen.clear();
        picker.showStringPicker(2, new String[] {"a", "b", "c"}, null, chosen::add);
        // Cancel closes the picker without calling the listener.
        activity.findViewById(R.id.pickerCancelButton).performClick();
        assertTrue(chosen.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.pickerLinearLayout).getVisibility());
    }

    @Test
    public void wheelTypeComesBackFromAParcel() {
        Parcel parcel = Parcel.obtain();
        // Writing DATE_TIME, rewinding to position 0 and reading through CREATOR must yield the
        // same constant.
        WheelType.DATE_TIME.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(WheelType.DATE_TIME, WheelType.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
