/*
 * Fragment that shows the demo_two string in a plain TextView.
 */
package com.ixberel.lovecalculator.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberel.lovecalculator.R;

public class Demo2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is used; the view is made directly, leaving the inflater and container
        // unused.
        TextView text = new TextView(getActivity());
        text.setText(R.string.demo_two);
        return text;
    }
}
