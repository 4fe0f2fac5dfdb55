/*
 * Fills a RecyclerView through the native-ad adapter base. Each row is inflated from one layout
 * and its text is set from the matching data element. A tap on a row shows a toast with that row's
 * position. The view holder catches the tap and hands it back to the enclosing adapter's
 * onItemClick.
 */
package com.ixberel.lovecalculator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.ads.NativeAdAdapter;
import com.ixberel.lovecalculator.util.RateAppHelper;

import java.util.List;

public class ItemListAdapter extends NativeAdAdapter {


    private final LayoutInflater inflater;

    public ItemListAdapter(Context context, List<?> data) {
        super(context, data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, boolean isList, int viewType) {
        //can use either isList or viewType
        View view = inflater.inflate(R.layout.demo_recyler_view, null, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindCustomViewHolder(Context context, List<?> data, RecyclerView.ViewHolder holder, int position) {
        // Every element the base adapter asks this method to bind must be a String; any other type
        // fails here with ClassCastException.
        String animal = (String) data.get(position);
        ((ItemViewHolder) holder).animalName.setText(animal);
    }

    public void onItemClick(View view, int position) {
        RateAppHelper.showToast(context, "Click on position: " + position);
    }

    /**
     * Inner (non-static) so that onClick can reach the enclosing adapter's onItemClick.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView animalName;

        ItemViewHolder(View itemView) {
            super(itemView);
            animalName = (TextView) itemView.findViewById(R.id.tvAnimalName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClick(v, getAdapterPosition());
        }


    }
}
