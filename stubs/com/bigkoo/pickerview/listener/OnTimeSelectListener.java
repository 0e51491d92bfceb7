// Stand-in for Android-PickerView, which no registry here serves: told the picked time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
