// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry here: told the
// picked Date when the user confirms, with the view that TimePickerView.show(View) was given.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
