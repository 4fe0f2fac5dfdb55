/*
 * Demo screen that runs the ad base activity's onCreate first, then sets its own layout as the
 * content view.
 */
package com.ixberel.lovecalculator.demo;

import android.os.Bundle;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.activity.BaseAdActivity;

public class DemoActivity3 extends BaseAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lovecalc_demo3_activity);
    }
}
