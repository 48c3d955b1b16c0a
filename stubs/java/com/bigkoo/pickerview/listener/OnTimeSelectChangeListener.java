// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry here: told the
// Date each time the user turns a column, before confirming.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
