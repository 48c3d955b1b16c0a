// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry here: a Dialog with
// a bar of 取消 (cancel) and 确定 (confirm) above one platform NumberPicker per chosen column (year, month,
// day, hour, minute, second), starting at the current time. Confirm hands the Date to the
// OnTimeSelectListener together with the view given to show(View); each turn of a column goes to the
// OnTimeSelectChangeListener; cancel calls the cancel listener. Both buttons close the dialog.
// getDialogContainerLayout() is the picker panel, a child of a FrameLayout that fills the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Dialog dialog;
    private final LinearLayout container;
    private final NumberPicker[] columns = new NumberPicker[6];
    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener timeSelectChangeListener;
    private final View.OnClickListener cancelListener;
    private View clickView;

    /**
     * The library's constructor takes only PickerOptions and is reached through TimePickerBuilder.
     * Here the listeners, column switches and labels are passed in directly.
     */
    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener timeSelectChangeListener,
                          View.OnClickListener cancelListener, boolean[] type, String[] labels) {
        this.timeSelectListener = timeSelectListener;
        this.timeSelectChangeListener = timeSelectChangeListener;
        this.cancelListener = cancelListener;

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = button(context, "取消");
        TextView submit = button(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        container.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDayRange();
                if (TimePickerView.this.timeSelectChangeListener != null) {
                    TimePickerView.this.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            NumberPicker column = new NumberPicker(context);
            column.setMinValue(MIN[i]);
            column.setMaxValue(MAX[i]);
            column.setValue(i == 1 ? now.get(FIELDS[i]) + 1 : now.get(FIELDS[i]));
            column.setOnValueChangedListener(onChange);
            columns[i] = column;
            if (type[i]) {
                wheels.addView(column);
                if (labels[i] != null && labels[i].length() > 0) {
                    TextView label = new TextView(context);
                    label.setText(labels[i]);
                    wheels.addView(label);
                }
            }
        }
        fitDayRange();
        container.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The picker is always a Dialog here. In the library it is a Dialog only when built with
        // isDialog(true); otherwise it is laid over the activity's content, and getDialog() gives
        // null.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.cancelListener != null) {
                    TimePickerView.this.cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.timeSelectListener != null) {
                    TimePickerView.this.timeSelectListener.onTimeSelect(getTime(), clickView);
                }
                dialog.dismiss();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        button.setTextColor(Color.parseColor("#057DFF"));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** Keeps the day column within the days of the chosen month. */
    private void fitDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (columns[2].getValue() > days) {
            columns[2].setValue(days);
        }
        columns[2].setMaxValue(days);
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(columns[0].getValue(), columns[1].getValue() - 1, columns[2].getValue(),
                columns[3].getValue(), columns[4].getValue(), columns[5].getValue());
        return calendar.getTime();
    }

    /** Opens the picker; v is handed back to onTimeSelect. */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
