/*
 * Demo launcher screen whose three handlers each start one other activity: DemoActivity1,
 * MainActivity or DemoActivity3.
 */
package com.ixberel.lovecalculator.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.activity.MainActivity;

public class DemoActivity extends AppCompatActivity {


    /**
     * Public, void and taking one View, as a handler named by android:onClick in a layout must be;
     * the View itself is not used.
     */
    public void demoOne(View view) {
        Intent intent = new Intent(this, DemoActivity1.class);
        startActivity(intent);
    }

    public void demoThree(View view) {
        Intent intent = new Intent(this, DemoActivity3.class);
        startActivity(intent);
    }

    public void demoTwo(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lovecalc_demo_activity);

    }
}
