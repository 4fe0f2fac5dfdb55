/*
 * Base list adapter that leaves making and filling rows to subclasses, handing them the context
 * and the whole data list so each row can pick its element by position.
 */
package com.ixberel.lovecalculator.ads;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose rows subclasses make and fill, one for each element of the data.
 */
public abstract class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * Held by reference, not copied; getItemCount reads its size on each call.
     */
    private final List<?> data;

    public NativeAdAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public abstract RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, boolean isList, int viewType);

    public abstract void bindCustomViewHolder(Context context, List<?> data, RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always passes true for isList; RecyclerView's viewType is passed through unchanged.
        return createCustomViewHolder(parent, true, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCustomViewHolder(context, data, holder, position);
    }
}
