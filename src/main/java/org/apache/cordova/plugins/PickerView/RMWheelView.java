/*
 * Drives a set of wheel pickers that already live in a layout: it finds the wheels, layouts, title
 * and OK/Cancel buttons once, by id, in the given view or else in the activity's decor view. Each
 * show method stores the listener and the wheel type, makes the matching layout visible and fills
 * its wheels with adapters set to the starting position. On OK, processResponse turns the current
 * wheel indexes into a value for the stored type and hands it to the listener; after either
 * button, hideWheels hides everything and resets the type to NONE. The listener and the type are
 * single fields shared by all show methods, so a later show call replaces the pending listener of
 * an earlier one.
 */
package org.apache.cordova.plugins.PickerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import hu.cyravel.anya_leszek.R;

public class RMWheelView implements View.OnClickListener {

	public interface RMWheelSelectListener {
        /*
        Depending on which type of WheelView this select event was created by the returned data could have
        different type:
            DECIMAL - data is an Integer
            DOUBLE_DECIMAL - data is an Integer[] holding the two selected indexes
            FLOAT - data is a Float
            STRING - data is an Integer, which is the index of the selected element
            DATE - data is a Calendar which contains only Year Month and Date
            TIME - data is a Calendar which contains only Hour and Minute
            DATE_TIME - data is a Calendar which contains Year, Month, Date, Hour and Minute
            otherwise the given data is passed on unchanged
        */
        void onSelect(Object selectedValue);
    }
	
	
	/**
	 * rootView is where the ids are looked up, and the activity's decor view is used when it is
	 * null. initView runs here, so the layout holding these ids must already be inflated;
	 * otherwise the lookups yield null and hideWheels throws a NullPointerException.
	 */
	public RMWheelView(Activity rootActivity, View rootView) {
		containerActivity = rootActivity;
		containerView = rootView;
		initView();
	}
	
	/**
	 * Looks the picker views up in the activity's decor view.
	 */
	public RMWheelView(Activity rootActivity) {
        this(rootActivity, null);
    }
	
	public static final String TAG = "RMWheelView";
	
	
	/**
	 * Null when the one-argument constructor was used; initView and updateDays check it to choose
	 * between this view and the activity.
	 */
	private final View containerView;
	private final Activity containerActivity;
	
	private WheelView hourWheelView;
	private WheelView minWheelView;
	private WheelView yearWheelView;
	private WheelView monthWheelView;
	private WheelView dayWheelView;
	private WheelView decimalWheelView;
	private WheelView decimalMeasureWheelView;
	private WheelView floatMeasureWheelView;
	private WheelView stringWheelView;
	
	private WheelView roundFloatWheelView;
	private WheelView fractionFloatWheelView;
	private WheelView dateTimeYearWheelView;
	private WheelView dateTimeMonthWheelView;
	private WheelView dateTimeDayWheelView;
	private WheelView dateTimeHourWheelView;
	private WheelView dateTimeMinWheelView;
	
	private LinearLayout datePickerLinearLayout;
	private LinearLayout timePickerLinearLayout;
	private LinearLayout floatPickerLinearLayout;
	private LinearLayout decimalPickerLinearLayout;
	private LinearLayout stringPickerLinearLayout;
	private LinearLayout dateTimePickerLinearLayout;
	
	private LinearLayout pickerLinearLayout;
	private Button pickerCancelButton;
	private Button pickerOkButton;
	private TextView textViewTitle;
	
	/**
	 * Wheel indexes start at 0 while the decimal adapter starts at min, so the minimum is stored
	 * and added back in processResponse: with min 40, index 25 yields 65.
	 */
	private int decimalPickerMinValue;
	/**
	 * Added to the whole-number wheel's index in processResponse, as the round wheel also starts
	 * at min.
	 */
	private int floatPickerMinValue;
	
	/**
	 * Set by every show method and read only in processResponse, which clears it afterwards so
	 * each show call delivers at most one result.
	 */
	private RMWheelSelectListener currentListener;
	/**
	 * Chooses the branch in processResponse; hideWheels resets it to NONE, so an OK with no picker
	 * shown reaches the default branch.
	 */
	private WheelType currentWheelType = WheelType.NONE;
	
	/**
	 * This is the year at wheel index 0, the first value of the year adapters.
	 */
	static final int MIN_BIRTH_YEAR = 1900;
	
	/**
	 * Entry order follows Calendar.MONTH, where 0 is the first month, so the month wheel's index
	 * is passed to Calendar.MONTH unchanged.
	 */
	static final String MONTHS[] = new String[] { 
		"Január", "Február", "Március", "Április", "Május", "Június", "Július", "Augusztus", "Szeptember", "Október", "November", "December"};
	/**
	 * Same order as MONTHS, used by the date-time picker's narrower month wheel.
	 */
	static final String SHORT_MONTHS[] = new String[] { 
        "Jan", "Feb", "Már", "Ápr", "Máj", "Jún", "Júl", "Aug", "Sept", "Okt", "Nov", "Dec"};
	
	/**
	 * Parcelled by ordinal, not by value: writeToParcel writes ordinal() and createFromParcel
	 * indexes values() with it, so reordering the constants changes how parcelled data decodes,
	 * while value and setValue play no part in parcelling.
	 */
	public enum WheelType implements Parcelable{
		NONE(0), DATE(1), TIME(2), FLOAT(3), DECIMAL(4), STRING(5) ,DOUBLE_DECIMAL(6), DATE_TIME(7);
		
		public static final Parcelable.Creator<WheelType> CREATOR = new Parcelable.Creator<WheelType>() {
	        public WheelType createFromParcel(Parcel source) {
	            // An int outside 0..7 read from the parcel throws ArrayIndexOutOfBoundsException.
	            return WheelType.values()[source.readInt()];
	        }

	        public WheelType[] newArray(int size) {
	            return new WheelType[size];
	        }
	    };
		private int value;
		private WheelType(int value) {
			this.value = value;
		}
		
		public int describeContents() {
	        return 0;
	    }

	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeInt(ordinal());
	    }
	    public int getValue() {
			return value;
		}
		public void setValue(int value) {
			this.value = value;
		}
	};
	
	/**
	 * Hides the outer container, every type layout, both measure wheels and the title. The measure
	 * wheels and the title are hidden one by one because the show methods only turn them on when a
	 * measure or title is given, so a stale one could otherwise stay visible.
	 */
	private void hideWheels() {
		pickerLinearLayout.setVisibility(View.GONE);
		floatPickerLinearLayout.setVisibility(View.GONE);
		floatMeasureWheelView.setVisibility(View.GONE);
		decimalPickerLinearLayout.setVisibility(View.GONE);
		decimalMeasureWheelView.setVisibility(View.GONE);
		datePickerLinearLayout.setVisibility(View.GONE);
		dateTimePickerLinearLayout.setVisibility(View.GONE);
		stringPickerLinearLayout.setVisibility(View.GONE);
		timePickerLinearLayout.setVisibility(View.GONE);
		textViewTitle.setVisibility(View.GONE);
		currentWheelType = WheelType.NONE;
	}
	
	/**
	 * Lookups fall back to the activity's decor view unless a container view was given.
	 */
	private void initView() {
		View root = containerActivity.getWindow().getDecorView();
		if (containerView != null) {
			root = containerView;
		}
		hourWheelView = root.findViewById(R.id.hourWheelView);
		minWheelView = root.findViewById(R.id.minWheelView);
		yearWheelView = root.findViewById(R.id.yearWheelView);
		monthWheelView = root.findViewById(R.id.monthWheelView);
		dayWheelView = root.findViewById(R.id.dayWheelView);
		decimalWheelView = root.findViewById(R.id.decimalWheelView);
		decimalMeasureWheelView = root.findViewById(R.id.decimalMeasureWheelView);
		floatMeasureWheelView = root.findViewById(R.id.floatMeasureWheelView);
		stringWheelView = root.findViewById(R.id.stringWheelView);
		roundFloatWheelView = root.findViewById(R.id.roundFloatWheelView);
		fractionFloatWheelView = root.findViewById(R.id.fractionFloatWheelView);
		dateTimeYearWheelView = root.findViewById(R.id.dateTimeYearWheelView);
		dateTimeMonthWheelView = root.findViewById(R.id.dateTimeMonthWheelView);
		dateTimeDayWheelView = root.findViewById(R.id.dateTimeDayWheelView);
		dateTimeHourWheelView = root.findViewById(R.id.dateTimeHourWheelView);
		dateTimeMinWheelView = root.findViewById(R.id.dateTimeMinWheelView);
		datePickerLinearLayout = root.findViewById(R.id.datePickerLinearLayout);
		timePickerLinearLayout = root.findViewById(R.id.timePickerLinearLayout);
		floatPickerLinearLayout = root.findViewById(R.id.floatPickerLinearLayout);
		decimalPickerLinearLayout = root.findViewById(R.id.decimalPickerLinearLayout);
		stringPickerLinearLayout = root.findViewById(R.id.stringPickerLinearLayout);
		dateTimePickerLinearLayout = root.findViewById(R.id.dateTimePickerLinearLayout);
		pickerLinearLayout = root.findViewById(R.id.pickerLinearLayout);
		pickerCancelButton = root.findViewById(R.id.pickerCancelButton);
		pickerOkButton = root.findViewById(R.id.pickerOkButton);
		textViewTitle = root.findViewById(R.id.textViewTitle);
		// Starts with the picker hidden and the type NONE before any show call.
		hideWheels();

		// Both buttons report to onClick, which tells them apart by reference.
		pickerOkButton.setOnClickListener(this);
		pickerCancelButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(final View v) {
		// OK hands the choice on; Cancel only hides the picker.
		if (v == pickerOkButton) {
			// Runs before hideWheels, because hideWheels resets currentWheelType to NONE and
			// processResponse must still see the shown type; null is what the listener gets when
			// the type matches no branch.
			processResponse(null);
		}
		hideWheels();
	}

	
	/**
	 * Reads the current item index of each wheel of the active type and converts it; the argument
	 * is only a starting value that each known branch overwrites.
	 */
	private void processResponse(Object response) {
		switch (currentWheelType) {
		case DECIMAL:
			// Example: min 40 and index 25 give the Integer 65.
			response = decimalPickerMinValue+decimalWheelView.getCurrentItem();
			break;
			
		case DOUBLE_DECIMAL:
			// These are raw indexes, not offset by the minDoubleRound or minDoubleFraction given
			// to showDoubleDecimalPicker.
			int roundFloatResult = roundFloatWheelView.getCurrentItem();
			int fractionFloatResult = fractionFloatWheelView.getCurrentItem();
			response = new Integer[] { roundFloatResult, fractionFloatResult };
			
			break;
			
		case FLOAT:
			
			// Indexes 3 and 75 give 3 + 75 / 100f = 3.75; with floatPickerMinValue 60 the result
			// is 63.75.
			float floatOffset = roundFloatWheelView.getCurrentItem() + fractionFloatWheelView.getCurrentItem() / 100f;
			response = floatPickerMinValue + floatOffset;
			break;
			
		case STRING:
			
			// The index into the array given to showStringPicker, not the string itself.
			response = stringWheelView.getCurrentItem();
			break;
			
		case DATE_TIME:
			int dateTimeYear = dateTimeYearWheelView.getCurrentItem();
			int dateTimeMonth = dateTimeMonthWheelView.getCurrentItem();
			int dateTimeDay = dateTimeDayWheelView.getCurrentItem();
			int dateTimeHour = dateTimeHourWheelView.getCurrentItem();
			int dateTimeMin = dateTimeMinWheelView.getCurrentItem();
			
			Calendar calendarDateTime = Calendar.getInstance();
			// clear() drops the current instant that getInstance filled in, so only the fields set
			// below carry values and seconds and milliseconds are zero.
			calendarDateTime.clear();
			// Index 90 on the year wheel gives 1990.
			calendarDateTime.set(Calendar.YEAR, dateTimeYear + MIN_BIRTH_YEAR);
			calendarDateTime.set(Calendar.MONTH, dateTimeMonth);
			// Day wheels start at 1, so index 0 is day 1.
			calendarDateTime.set(Calendar.DATE, dateTimeDay + 1);
			calendarDateTime.set(Calendar.HOUR_OF_DAY, dateTimeHour);
			calendarDateTime.set(Calendar.MINUTE, dateTimeMin);
			
			response = calendarDateTime;
			
			break;
			
		case DATE:
			
			int chosenYear = yearWheelView.getCurrentItem();
			int chosenMonth = monthWheelView.getCurrentItem();
			int chosenDay = dayWheelView.getCurrentItem();
			
			Calendar calendar = Calendar.getInstance();
			// Cleared as above so the result holds only year, month and day.
			calendar.clear();
			calendar.set(Calendar.YEAR, chosenYear + MIN_BIRTH_YEAR);
			calendar.set(Calendar.MONTH, chosenMonth);
			// Index 14 gives day 15.
			calendar.set(Calendar.DATE, chosenDay + 1);
			
			response = calendar;
			
			break;
		case TIME:
			int hour = hourWheelView.getCurrentItem();
			int min = minWheelView.getCurrentItem();
			Calendar selectedTime = Calendar.getInstance();
			// Cleared so no date or seconds from the current moment remain in the result.
			selectedTime.clear();
			selectedTime.set(Calendar.HOUR, hour);
			selectedTime.set(Calendar.MINUTE, min);
			response = selectedTime;
			break;
		default:
			Log.w(TAG, "processResponse - Unknown WheelType");
			break;
		}
		// A null listener is allowed; the result is then dropped.
		if (currentListener != null) {
			currentListener.onSelect(response);
		}
		currentListener = null;
	}
	
	/**
	 * calendar must be non-null, since it supplies the day count and the initial position of all
	 * three wheels.
	 */
	public final void showDatePicker(final String title, final Calendar calendar, final RMWheelSelectListener selectListener) {
		currentListener = selectListener;
		currentWheelType = WheelType.DATE;
		pickerLinearLayout.setVisibility(View.VISIBLE);
		datePickerLinearLayout.setVisibility(View.VISIBLE);
		
		if (title != null) {
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(title);
		}

		NumericWheelAdapter yearWheelAdapter = new NumericWheelAdapter(containerActivity, MIN_BIRTH_YEAR, 2099,
                "%03d");
		yearWheelAdapter.setTextSize(18);
		
		ArrayWheelAdapter<String> monthWheelAdapter = new ArrayWheelAdapter<String>(containerActivity, MONTHS);
        monthWheelAdapter.setTextSize(18);
		// The day wheel starts with the days of the given month; the listener below fits it to
		// the month once the year or the month changes.
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter dayWheelAdapter = new NumericWheelAdapter(containerActivity, 1, dayCount,
                "%02d");
		dayWheelAdapter.setTextSize(18);
		
		// Attached to the year and month wheels, it refits the day wheel to the chosen month.
		OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(yearWheelView, monthWheelView, dayWheelView);
			}
		};
		// A listener is added each time the picker is shown.
		yearWheelView.addChangingListener(wheelChangedListener);
		monthWheelView.addChangingListener(wheelChangedListener);
		yearWheelView.setViewAdapter(yearWheelAdapter);
		// A calendar in 2024 selects index 124.
		yearWheelView.setCurrentItem(calendar.get(Calendar.YEAR) - MIN_BIRTH_YEAR);
		monthWheelView.setViewAdapter(monthWheelAdapter);
		monthWheelView.setCurrentItem(calendar.get(Calendar.MONTH));
        monthWheelView.setCyclic(true);
		dayWheelView.setViewAdapter(dayWheelAdapter);
		// Calendar.DATE is 1-based and the wheel 0-based, so the 15th is index 14.
		dayWheelView.setCurrentItem(calendar.get(Calendar.DATE) - 1);
        dayWheelView.setCyclic(true);

	}
	
	/**
	 * Takes the calendar first, unlike showDatePicker; it must be non-null for the same reasons.
	 */
	public void showDateTimePicker(Calendar calendar, String title, final RMWheelSelectListener listener) {
		currentListener = listener;
		currentWheelType = WheelType.DATE_TIME;
		
		pickerLinearLayout.setVisibility(View.VISIBLE);
		dateTimePickerLinearLayout.setVisibility(View.VISIBLE);
		
		if (title != null) {
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(title);
		}
		NumericWheelAdapter yearWheelAdapter = new NumericWheelAdapter(containerActivity, MIN_BIRTH_YEAR, 2099,
                "%03d");
		yearWheelAdapter.setTextSize(18);
		
		ArrayWheelAdapter<String> monthWheelAdapter = new ArrayWheelAdapter<String>(containerActivity, SHORT_MONTHS);
		monthWheelAdapter.setTextSize(18);
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter dayWheelAdapter = new NumericWheelAdapter(containerActivity, 1, dayCount,
                "%02d");
		dayWheelAdapter.setTextSize(18);
		
		// 0 to 23, so the index equals Calendar.HOUR_OF_DAY and is used directly below and in
		// processResponse.
		NumericWheelAdapter hourWheelAdapter = new NumericWheelAdapter(containerActivity, 0, 23,
                "%02d");
		hourWheelAdapter.setTextSize(18);
		
		NumericWheelAdapter minWheelAdapter = new NumericWheelAdapter(containerActivity, 0, 59,
                "%02d");
		minWheelAdapter.setTextSize(18);
		
		// As in the date picker, a change of year or month refits the day wheel.
		OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Works on the dateTime wheels, so this picker never touches the plain date
				// picker's day wheel.
				updateDays(dateTimeYearWheelView, dateTimeMonthWheelView, dateTimeDayWheelView);
			}
		};
		dateTimeYearWheelView.addChangingListener(wheelChangedListener);
		dateTimeMonthWheelView.addChangingListener(wheelChangedListener);
		dateTimeYearWheelView.setViewAdapter(yearWheelAdapter);
		dateTimeYearWheelView.setCurrentItem(calendar.get(Calendar.YEAR) - MIN_BIRTH_YEAR);
		dateTimeMonthWheelView.setViewAdapter(monthWheelAdapter);
		dateTimeMonthWheelView.setCurrentItem(calendar.get(Calendar.MONTH));
		dateTimeMonthWheelView.setCyclic(true);
		dateTimeDayWheelView.setViewAdapter(dayWheelAdapter);
		dateTimeDayWheelView.setCurrentItem(calendar.get(Calendar.DATE) - 1);
		dateTimeDayWheelView.setCyclic(true);
		dateTimeHourWheelView.setViewAdapter(hourWheelAdapter);
		// HOUR_OF_DAY 0..23 maps directly onto the 0..23 wheel.
		dateTimeHourWheelView.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		dateTimeHourWheelView.setCyclic(true);
		dateTimeMinWheelView.setViewAdapter(minWheelAdapter);
		dateTimeMinWheelView.setCurrentItem(calendar.get(Calendar.MINUTE));
		dateTimeMinWheelView.setCyclic(true);
	}
	
	/**
	 * Passes null format and measure, giving the adapter's default formatting and no measure
	 * wheel.
	 */
	public final void showDecimalPicker(final int current, final int min, final int max, final String title, RMWheelSelectListener selectListener) {
		showDecimalPicker(current, min, max, null, null, title, selectListener);
	}
	
	/**
	 * current is used directly as a wheel index, counted from min and not a value: with min 40,
	 * current 25 starts on 65.
	 */
	public final void showDecimalPicker(final int current, final int min, final int max, final String format, final String measure, final String title, RMWheelSelectListener selectListener) {
		currentListener = selectListener;
		currentWheelType = WheelType.DECIMAL;
		decimalPickerMinValue = min;
		
		if (title != null) {
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(title);
		}
		
		pickerLinearLayout.setVisibility(View.VISIBLE);
		decimalPickerLinearLayout.setVisibility(View.VISIBLE);
		if (format != null) {
			NumericWheelAdapter decimalWheelAdapter = new NumericWheelAdapter(containerActivity, min, max,format);
			decimalWheelView.setViewAdapter(decimalWheelAdapter);
		} else {
			NumericWheelAdapter decimalWheelAdapter = new NumericWheelAdapter(containerActivity, min, max);
			decimalWheelView.setViewAdapter(decimalWheelAdapter);
		}
		// The measure wheel holds a single entry, the unit text.
		if (measure != null) {
			decimalMeasureWheelView.setVisibility(View.VISIBLE);
			ArrayWheelAdapter<String> decimalMeasureWheelAdapter = new ArrayWheelAdapter<String>(containerActivity, new String[]{measure});
			decimalMeasureWheelView.setViewAdapter(decimalMeasureWheelAdapter);
		}
		
		decimalWheelView.setCurrentItem(current);
	}
	
	/**
	 * The current arguments are indexes from each wheel's minimum, and processResponse returns
	 * indexes too, so a caller translates both ways with the minimums it passed.
	 */
	public final void showDoubleDecimalPicker(final int currentDoubleRound, final int currentDoubleFraction, final int minDoubleRound, final int minDoubleFraction, final int maxDoubleRound, final int maxDoubleFraction, final String measure, final String title, RMWheelSelectListener selectListener) {
		currentListener = selectListener;
		currentWheelType = WheelType.DOUBLE_DECIMAL;
		if (title != null) {
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(title);
		}
		
		pickerLinearLayout.setVisibility(View.VISIBLE);
		floatPickerLinearLayout.setVisibility(View.VISIBLE);
		
		NumericWheelAdapter roundFloatWheelAdapter = new NumericWheelAdapter(containerActivity, minDoubleRound, maxDoubleRound, "%02d");
		roundFloatWheelView.setViewAdapter(roundFloatWheelAdapter);
		roundFloatWheelView.setCurrentItem(currentDoubleRound);
		
		NumericWheelAdapter fractionFloatWheelAdapter = new NumericWheelAdapter(containerActivity, minDoubleFraction, maxDoubleFraction, "%02d");
		
		fractionFloatWheelView.setViewAdapter(fractionFloatWheelAdapter);
		fractionFloatWheelView.setCurrentItem(currentDoubleFraction);
		
		if (measure != null) {
			floatMeasureWheelView.setVisibility(View.VISIBLE);
			ArrayWheelAdapter<String> floatMeasureWheelAdapter = new ArrayWheelAdapter<String>(containerActivity, new String[]{measure});
			floatMeasureWheelView.setViewAdapter(floatMeasureWheelAdapter);
		}
		
	}
	/**
	 * Uses "%02d" for both wheels and no measure wheel.
	 */
	public final void showFloatPicker(final float current, final int min, final int max, final String title, RMWheelSelectListener selectListener) {
		showFloatPicker(current, min, max, null, null, null, title, selectListener);
	}
	
	/**
	 * The whole part spans min..max and the fraction wheel 0..99 hundredths; current is an offset
	 * from min, matching processResponse, which adds min back.
	 */
	public final void showFloatPicker(final float current, final int min, final int max, final String formatR,
			final String formatF, final String measure, final String title, RMWheelSelectListener selectListener) {
		currentListener = selectListener;
		currentWheelType = WheelType.FLOAT;
		floatPickerMinValue = min;
		
		if (title != null) {
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(title);
		}
		
		pickerLinearLayout.setVisibility(View.VISIBLE);
		floatPickerLinearLayout.setVisibility(View.VISIBLE);
		
		String formatRActual = (formatR == null)? ("%02d"):formatR;
		
		NumericWheelAdapter roundFloatWheelAdapter = new NumericWheelAdapter(containerActivity, min, max, formatRActual);
		roundFloatWheelView.setViewAdapter(roundFloatWheelAdapter);
		
		String formatFActual = (formatF == null)? ("%02d"):formatF;
	
		// Fixed at 0..99, so its index is the hundredths value that processResponse divides by
		// 100.
		NumericWheelAdapter fractionFloatWheelAdapter = new NumericWheelAdapter(containerActivity, 0, 99, formatFActual);
		
		fractionFloatWheelView.setViewAdapter(fractionFloatWheelAdapter);
		fractionFloatWheelView.setCyclic(true);
		
		if (measure != null) {
			floatMeasureWheelView.setVisibility(View.VISIBLE);
			ArrayWheelAdapter<String> floatMeasureWheelAdapter = new ArrayWheelAdapter<String>(containerActivity, new String[]{measure});
			floatMeasureWheelView.setViewAdapter(floatMeasureWheelAdapter);
		}
		
		// The cast drops the fraction: 3.75 gives index 3, the fourth entry, whose value is min +
		// 3.
		int roundCurrent = (int)current;
		
		roundFloatWheelView.setCurrentItem(roundCurrent);
		
		float floatFraction = current - roundCurrent;
		// The fractional part is scaled to hundredths and rounded, as a float such as 2.29 holds
		// slightly less; above .99 it stays on 99. For 3.75 this gives 0.75 * 100 = 75, the "75"
		// entry of the 0..99 wheel.
		int fractionCurrent = Math.min(Math.round(floatFraction * 100), 99);
		fractionFloatWheelView.setCurrentItem(fractionCurrent);
	}
	/**
	 * currentValue is an index into strings, and the result is also an index.
	 */
	public final void showStringPicker(final int currentValue,final String[] strings, final String title, RMWheelSelectListener selectListener) {
		currentListener = selectListener;
		currentWheelType = WheelType.STRING;
		
		if (title != null) {
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(title);
		}
		
		pickerLinearLayout.setVisibility(View.VISIBLE);
		stringPickerLinearLayout.setVisibility(View.VISIBLE);
		
		ArrayWheelAdapter<String> stringWheelAdapter = new ArrayWheelAdapter<String>(containerActivity, strings);
		stringWheelView.setViewAdapter(stringWheelAdapter);
		stringWheelView.setCurrentItem(currentValue);
		
	}
	
	/**
	 * With no calendar the wheels start at 12:00.
	 */
	public final void showTimePicker(String title, RMWheelSelectListener selectListener) {
		showTimePicker(null, title, selectListener);
	}
	
	/**
	 * Only HOUR_OF_DAY and MINUTE are read from dateTimeTime, so its date does not matter.
	 */
	public final void showTimePicker(Calendar dateTimeTime, String title, final RMWheelSelectListener selectListener) {
		int hour = 12;
		int min = 0;
		if (dateTimeTime != null) {
			hour = dateTimeTime.get(Calendar.HOUR_OF_DAY);
			min = dateTimeTime.get(Calendar.MINUTE);
		}
		currentListener = selectListener;
		currentWheelType = WheelType.TIME;
		
		pickerLinearLayout.setVisibility(View.VISIBLE);
		timePickerLinearLayout.setVisibility(View.VISIBLE);
		
		if (title != null) {
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(title);
		}
		// Indexes 0..23 and 0..59 equal the hour and minute values, so the starting time maps
		// straight to positions.
		NumericWheelAdapter hourWheelAdapter = new NumericWheelAdapter(containerActivity, 0, 23,"%02d ó");
		hourWheelView.setViewAdapter(hourWheelAdapter);
		hourWheelView.setCurrentItem(hour);
		hourWheelView.setCyclic(true);
		NumericWheelAdapter minWheelAdapter = new NumericWheelAdapter(containerActivity, 0, 59,"%02d p");
		minWheelView.setViewAdapter(minWheelAdapter);
		minWheelView.setCurrentItem(min);
		minWheelView.setCyclic(true);
	}
	
	/**
	 * Rebuilds the day wheel to fit the year and month now selected, highlighting today's day
	 * number through DateNumericAdapter.
	 */
	private void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		// Taken before the date is moved to day 1; today - 1 is the index of today's day number on
		// the new adapter.
		int today = calendar.get(Calendar.DATE);
		// Day 1 first, so that today's 29th to 31st cannot roll a shorter month into the next one.
		calendar.set(Calendar.DATE, 1);
		// The year wheel starts at MIN_BIRTH_YEAR
		calendar.set(Calendar.YEAR, MIN_BIRTH_YEAR + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		
		// Selecting February 2023 gives 28, February 2024 gives 29.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (containerView != null) {
			// The adapter needs a Context: the container view's when there is one, else the
			// activity.
			day.setViewAdapter(new DateNumericAdapter(containerView.getContext(), 1, maxDays, today - 1));
		} else {
			day.setViewAdapter(new DateNumericAdapter(containerActivity, 1, maxDays, today - 1));
		}
		// Keeps the chosen day inside the new month: the 31st (index 30) moved to a 30-day month
		// gives min(30, 31) = 30, so index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}
	
	/**
	 * A numeric adapter that colours one item, the one whose index equals currentValue, and draws
	 * all items sans-serif.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        private int currentItem;
        // Index of item to be highlighted
        private final int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            // 16 is scaled by screen density: density 2 gives a size of 32.
            setTextSize((int)(16 * context.getResources().getDisplayMetrics().density));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // currentItem is the index getItem stored just before delegating, so this holds when
            // the base adapter styles the item while building it inside getItem.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Recorded before delegating, so configureTextView can tell which index it is styling.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
	
	/**
	 * The string-array counterpart of DateNumericAdapter, with the same index tracking and
	 * highlight colour.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        private int currentItem;
        // Index of item to be highlighted
        private final int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize((int)(16 * context.getResources().getDisplayMetrics().density));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Same check as in DateNumericAdapter, relying on getItem having stored the index
            // first.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Stored before the base class builds the view, for configureTextView to compare.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

}
