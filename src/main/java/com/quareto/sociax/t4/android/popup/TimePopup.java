/*
 * A calendar popup that can only be made through its Builder, which defaults the width to
 * MATCH_PARENT and may leave the listener null. When the user picks a day, the date is rebuilt in
 * a Calendar at the start of that day, the popup closes, and the listener receives the time in
 * epoch seconds.
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import java.util.Calendar;

/**
 * A calendar; picking a day tells the listener that day's start, in seconds, and closes it.
 */
public class TimePopup extends PopupWindow {
    private final OnTimeSelectListener listener;

    public interface OnTimeSelectListener {
        void onTimeSelect(long time);
    }

    private TimePopup(Context context, int width, OnTimeSelectListener listener) {
        // The height always wraps the calendar; only the width can be set.
        super(width, WindowManager.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        CalendarView calendar = new CalendarView(context);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                // clear() drops the current time of day that getInstance filled in, so only the
                // picked date is left; month is 0-based, as CalendarView passes it.
                day.clear();
                day.set(year, month, dayOfMonth);
                dismiss();
                if (TimePopup.this.listener != null) {
                    // Converts milliseconds to seconds by integer division; the start of a day
                    // falls on a whole second, so nothing is lost.
                    TimePopup.this.listener.onTimeSelect(day.getTimeInMillis() / 1000);
                }
            }
        });
        setContentView(calendar);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor, int x, int y, int gravity) {
        showAsDropDown(anchor, x, y, gravity);
    }

    /**
     * Can be reused: each build makes a new popup with the current width and listener.
     */
    public static class Builder {
        private final Context context;
        private int width = WindowManager.LayoutParams.MATCH_PARENT;
        private OnTimeSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setOnTimeSelectListener(OnTimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePopup build() {
            return new TimePopup(context, width, listener);
        }
    }
}
