/*
 * Fragment whose view is a vertical RecyclerView built in code and fed by the adapter set
 * beforehand.
 */
package com.ixberel.lovecalculator.ads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the rows of the adapter given by setAdapter in a scrolling list.
 */
public class NativeAdFragment extends Fragment {

    private NativeAdAdapter adapter;

    public void setAdapter(NativeAdAdapter adapter) {
        // Read only in onCreateView, so it must be set before the view is created; a later call
        // leaves an existing list unchanged.
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }
}
