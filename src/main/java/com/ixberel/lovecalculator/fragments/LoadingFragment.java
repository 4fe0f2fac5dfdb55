/*
 * Fragment that shows a spinner while a delayed task builds the animal list adapter and passes it
 * to its host.
 */
package com.ixberel.lovecalculator.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.activity.MainActivity;
import com.ixberel.lovecalculator.adapter.ItemListAdapter;

import java.util.Arrays;

/**
 * Shows progress, then half a second on hands MainActivity.showResult an adapter over the animal
 * names.
 */
public class LoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View progress = new ProgressBar(getActivity());
        // Posted on the spinner itself, so the task runs on the main thread after 500 ms.
        progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The host must be a MainActivity or the cast throws; getActivity is null once the
                // fragment has left its activity, and then the result is skipped.
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.showResult(new ItemListAdapter(activity,
                            Arrays.asList(activity.getResources().getStringArray(R.array.animals))));
                }
            }
        }, 500);
        return progress;
    }
}
