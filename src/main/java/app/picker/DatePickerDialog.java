/*
 * Shows a dialog pinned to the screen bottom with year, month and day wheels limited to the span
 * between two timestamps. On confirm it writes the chosen date into the add screen's date text.
 * The constructor splits both ends into start and end fields and fills the wheels once through
 * fillPickers. From then on selectedCalendar is the shared state: onSelect moves it, and
 * updateMonths, updateDays and updateHours refill the lower lists in that order, each posting the
 * next step after a delay.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norladex.anniversary.R;
import com.norladex.anniversary.datepicker.PickerView;

import app.binding.AddActivityBinder;
import app.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog implements View.OnClickListener, PickerView.OnSelectListener {
    public boolean autoSelect;
    public Context context;
    public Dialog dialog;
    /**
     * Allowed range and current choice; Calendar.getInstance uses the default time zone, so the
     * day a timestamp falls on follows that zone.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    public Calendar selectedCalendar;
    public PickerView yearPicker;
    public PickerView monthPicker;
    public PickerView dayPicker;
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;
    public int startMinute;
    public int endYear;
    public int endMonth;
    public int endDay;
    public int endHour;
    public int endMinute;
    /**
     * Option strings for the wheels; the month, day and hour lists are cleared and refilled by the
     * update methods.
     */
    public List<String> yearList = new ArrayList<>();
    public List<String> monthList = new ArrayList<>();
    public List<String> dayList = new ArrayList<>();
    public List<String> hourList = new ArrayList<>();
    public List<String> minuteList = new ArrayList<>();
    public DatePickerCallback callback;
    /**
     * Pads to two digits, so 3 becomes "03" and 12 stays "12".
     */
    public DecimalFormat twoDigitFormat = new DecimalFormat("00");
    // bit 1 fills the hour list over its range, bit 2 the minute list
    public int pickerFlags = 3;
    /**
     * True only once the constructor has run to its end.
     */
    public boolean initialized;

    /**
     * @param context  context
     * @param callback callback
     * @param begin    begin date
     * @param end      end date
     */
    public DatePickerDialog(Context context, final DatePickerCallback callback, long begin, long end) {
        // An empty or reversed range returns at once, leaving context, callback, dialog and all
        // calendars null, so isReady reports false.
        if (begin >= end) {
            initialized = false;
            return;
        }
        this.context = context;
        this.callback = callback;

        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(begin);
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(end);
        selectedCalendar = Calendar.getInstance();

        dialog = new Dialog(this.context, R.style.HiDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);

        // getWindow can return null, in which case the dialog keeps its default placement rather
        // than bottom, full width and content height.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // Cancel and confirm share onClick, which tells them apart by view id.
        dialog.findViewById(R.id.tv_time_dialog_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_time_dialog_sure).setOnClickListener(this);

        yearPicker = dialog.findViewById(R.id.picker_year);
        yearPicker.setOnSelectListener(this);
        monthPicker = dialog.findViewById(R.id.picker_month);
        monthPicker.setOnSelectListener(this);
        dayPicker = dialog.findViewById(R.id.picker_day);
        dayPicker.setOnSelectListener(this);

        // set the initial data state
        selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DATE);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);

        // At most one flag is true: the first field that differs. Same year and month with
        // different days sets only daysDiffer.
        boolean yearsDiffer = startYear != endYear;
        boolean monthsDiffer = !yearsDiffer && startMonth != endMonth;
        boolean daysDiffer = !yearsDiffer && !monthsDiffer && startDay != endDay;
        boolean hoursDiffer = !yearsDiffer && !monthsDiffer && !daysDiffer && startHour != endHour;
        boolean minutesDiffer = !yearsDiffer && !monthsDiffer && !daysDiffer && !hoursDiffer && startMinute != endMinute;

        // Example: 2020-03-15 to 2022-06-10 differs in year, so months run 03-12 and days run
        // 15-31, the length of March.
        if (yearsDiffer) {
            fillPickers(12, startCalendar.getActualMaximum(Calendar.DATE), 23, 59);
        } else if (monthsDiffer) {
            fillPickers(endMonth, startCalendar.getActualMaximum(Calendar.DATE), 23, 59);
        } else if (daysDiffer) {
            fillPickers(endMonth, endDay, 23, 59);
        } else if (hoursDiffer) {
            fillPickers(endMonth, endDay, endHour, 59);
        } else if (minutesDiffer) {
            fillPickers(endMonth, endDay, endHour, endMinute);
        }

        // If begin and end fall in the same minute, no branch runs and the wheels get no lists,
        // yet initialized is still set.
        initialized = true;
    }

    /**
     * @return whether the state was initialised correctly
     */
    public final boolean isReady() {
        return initialized && dialog != null;
    }

    /**
     * Appends to the lists without clearing them first. Years always span startYear to endYear;
     * months, days, hours and minutes run from their start values up to the given maxima. Each
     * wheel then shows its first entry, and a wheel with one option cannot scroll.
     */
    public final void fillPickers(int maxMonth, int maxDay, int maxHour, int maxMinute) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        for (year = startYear; year <= endYear; year++) {
            yearList.add(String.valueOf(year));
        }
        for (month = startMonth; month <= maxMonth; month++) {
            monthList.add(twoDigitFormat.format(month));
        }
        for (day = startDay; day <= maxDay; day++) {
            dayList.add(twoDigitFormat.format(day));
        }

        if ((pickerFlags & 1) == 1) {
            for (hour = startHour; hour <= maxHour; hour++) {
                hourList.add(twoDigitFormat.format(hour));
            }
        } else {
            hourList.add(twoDigitFormat.format(startHour));
        }

        if ((pickerFlags & 2) == 2) {
            for (minute = startMinute; minute <= maxMinute; minute++) {
                minuteList.add(twoDigitFormat.format(minute));
            }
        } else {
            minuteList.add(twoDigitFormat.format(startMinute));
        }

        yearPicker.setDataList(yearList);
        yearPicker.setSelected(0);
        monthPicker.setDataList(monthList);
        monthPicker.setSelected(0);
        dayPicker.setDataList(dayList);
        dayPicker.setSelected(0);

        yearPicker.setCanScroll(yearList.size() > 1);
        monthPicker.setCanScroll(monthList.size() > 1);
        dayPicker.setCanScroll(dayList.size() > 1);
    }

    /**
     * With no arguments it resets to 3, with both bits set. Otherwise each argument is XORed in,
     * toggling bits without a reset: from 3, passing 1 leaves 2, so only minutes span a range, and
     * passing 1 again gives back 3.
     */
    public final void setPickerFlags(Integer... pickers) {
        if (pickers.length == 0) {
            pickerFlags = 3;
            return;
        }
        for (Integer picker : pickers) {
            pickerFlags = pickerFlags ^ picker;
        }
    }


    /**
     * Rebuilds the day list for the selected year and month. It uses startDay to endDay when the
     * whole range lies in one month, starts at startDay in the start month, stops at endDay in the
     * end month, and covers the whole month otherwise. Example: for 2023-01-20 to 2023-03-10 with
     * January selected, the list is 20-31.
     */
    public final void updateDays(boolean animate, long delay) {
        int syear = selectedCalendar.get(Calendar.YEAR);
        int smonth = selectedCalendar.get(Calendar.MONTH) + 1;
        // The local startDay and endDay shadow the fields, which are read through this.
        int startDay = 1;
        int endDay;
        if (startYear == endYear && this.startMonth == endMonth) {
            startDay = this.startDay;
            endDay = this.endDay;
        } else if (syear == startYear && smonth == this.startMonth) {
            startDay = this.startDay;
            endDay = selectedCalendar.getActualMaximum(Calendar.DATE);
        } else if (syear == endYear && smonth == endMonth) {
            endDay = this.endDay;
        } else {
            endDay = selectedCalendar.getActualMaximum(Calendar.DATE);
        }
        this.dayList.clear();
        for (int i = startDay; i <= endDay; i++) {
            dayList.add(twoDigitFormat.format(i));
        }
        dayPicker.setDataList(dayList);
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // Keeps the selected day inside the list; in the example above, day 5 becomes 20, which is
        // index 0.
        day = day < startDay ? startDay : (Math.min(day, endDay));
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
        dayPicker.setSelected(day - startDay);
        if (animate) {
            dayPicker.startAnim();
        }
        // updateHours runs on the UI thread delay ms later, posted through the day wheel.
        dayPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateHours();
            }
        }, delay);
    }

    /**
     * Acts only when bit 1 of pickerFlags is set. It rebuilds hourList by the same rule as
     * updateDays, one level down: 0-23, from startHour on the start day, up to endHour on the end
     * day, or startHour to endHour when the range lies in one day.
     */
    public final void updateHours() {
        if ((pickerFlags & 1) != 1) {
            return;
        }
        int syear = selectedCalendar.get(Calendar.YEAR);
        int smonth = selectedCalendar.get(Calendar.MONTH) + 1;
        int sday = selectedCalendar.get(Calendar.DATE);
        int startHour = 0;
        int endHour = 23;
        if (startYear == endYear && this.startMonth == endMonth && this.startDay == endDay) {
            startHour = this.startHour;
            endHour = this.endHour;
        } else if (syear == startYear && smonth == this.startMonth && sday == this.startDay) {
            startHour = this.startHour;
        } else if (syear == endYear && smonth == endMonth && sday == this.endDay) {
            endHour = this.endHour;
        }
        this.hourList.clear();
        for (int i = startHour; i <= endHour; i++) {
            hourList.add(twoDigitFormat.format(i));
        }
    }

    /**
     * Rebuilds the month list for the selected year, clamps the month into it through
     * setKeepingDay, then posts updateDays with the same animate and delay. Example: 2021-10 to
     * 2023-03 gives 10-12 for 2021, 01-12 for 2022 and 01-03 for 2023, and November selected in
     * 2023 becomes March.
     */
    public final void updateMonths(boolean animate, final long delay) {
        int syear = selectedCalendar.get(Calendar.YEAR);
        int startMonth = 1;
        int endMonth = 12;
        if (this.startYear == this.endYear) {
            startMonth = this.startMonth;
            endMonth = this.endMonth;
        } else if (syear == this.startYear) {
            startMonth = this.startMonth;
        } else if (syear == endYear) {
            endMonth = this.endMonth;
        }
        this.monthList.clear();
        for (int i = startMonth; i <= endMonth; i++) {
            monthList.add(twoDigitFormat.format(i));
        }
        monthPicker.setDataList(monthList);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;
        month = month < startMonth ? startMonth : (Math.min(month, endMonth));
        setKeepingDay(Calendar.MONTH, month - 1);
        monthPicker.setSelected(month - startMonth);
        if (animate) {
            monthPicker.startAnim();
        }
        monthPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDays(animate, delay);
            }
        }, delay);
    }

    /**
     * Sets a field of selectedCalendar, keeping the day inside the month it lands in: 31 January
     * moved to February becomes the 28th or 29th, not a day of March.
     */
    public final void setKeepingDay(int field, int value) {
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalendar.set(field, value);
        // Restores the old day, capped at the new month's length: 30 stays 30 in April, and 31
        // becomes 30.
        selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DATE)));
    }

    /**
     * Moves selectedCalendar to the chosen year, month or day, then lets the columns below follow
     * the range.
     */
    @Override
    public void onSelect(View view, String selected) {
        int value = Integer.parseInt(selected);
        if (view.getId() == R.id.picker_year) {
            setKeepingDay(Calendar.YEAR, value);
            // A year change refreshes months, then days 100 ms later, then hours 100 ms after
            // that, animating each wheel it refills.
            updateMonths(true, 100);
        } else if (view.getId() == R.id.picker_month) {
            setKeepingDay(Calendar.MONTH, value - 1);
            updateDays(true, 100);
        } else {
            // Any other id is treated as the day wheel; the day is capped at the month's length
            // before it is set.
            selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(value, selectedCalendar.getActualMaximum(Calendar.DATE)));
        }
    }

    @Override
    public void onClick(View v) {
        // The date is written only on confirm with a callback set; the callback must be an
        // AddActivityBinder, because it is cast to reach tvDate.
        if (v.getId() == R.id.tv_time_dialog_sure && callback != null) {
            long timeInMill = selectedCalendar.getTimeInMillis();
            ((AddActivityBinder) callback).activity.binding.tvDate.setText(DateUtil.formatDate(timeInMill,false));
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * callback of date picker
     */
    public interface DatePickerCallback {
    }
}
