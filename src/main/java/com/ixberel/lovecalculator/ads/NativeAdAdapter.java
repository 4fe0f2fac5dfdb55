package com.ixberel.lovecalculator.ads;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose rows subclasses make and fill, one for each element of the data.
 */
public abstract class NativeAdAdapter extends RecyclerView.a {

    protected final Context context;
    private final List<?> data;

    public NativeAdAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public abstract RecyclerView.x createCustomViewHolder(ViewGroup parent, boolean isList, int viewType);

    public abstract void bindCustomViewHolder(Context context, List<?> data, RecyclerView.x holder, int position);

    @Override
    public int a() {
        return data.size();
    }

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, true, viewType);
    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        bindCustomViewHolder(context, data, holder, position);
    }
}
