/*
 * Shows SettingsModel entries as rows of text, with the bgitem image visible only on entries
 * marked active, and reports row clicks to an optional listener as the adapter position. Inflation
 * uses the constructor's context, so it has to be non-null. The list is kept by reference and read
 * on every bind, so changes to a model's active flag show once its row is rebound.
 */
package com.zentatix.houmetsouk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.models.SettingsModel;

import java.util.List;

public class AdapterSettings extends RecyclerView.Adapter<AdapterSettings.ViewHolder>{
    List<SettingsModel> list;
    Context context;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public AdapterSettings(Context context, List<SettingsModel> list) {
        this.list = list;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater minflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = minflater.inflate(R.layout.item_settings, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getNom());
        // Both branches set visibility because recycled holders keep the previous row's state;
        // without the else branch the image would stay visible on inactive rows.
        if(list.get(position).isActive()){
            holder.imageView.setVisibility(View.VISIBLE);
        }else{
            holder.imageView.setVisibility(View.GONE);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Returns the entry at pos by reference. An out-of-range pos throws from the list's get.
     */
    SettingsModel getItem(int pos){
        return list.get(pos);
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView textView;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_item);
            imageView = itemView.findViewById(R.id.bgitem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) if the holder is being removed or
            // laid out.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    public void onItemClickListner(ItemClickListener listner) {
        this.mClickListener = listner;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
