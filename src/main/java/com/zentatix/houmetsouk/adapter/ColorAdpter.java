/*
 * Shows a list of ColorModels as rounded color swatches and reports taps to an optional listener
 * with the adapter position. Each bind builds its own GradientDrawable from the item's color, so a
 * color change shows once the row is rebound.
 */
package com.zentatix.houmetsouk.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.models.ColorModels;

import java.util.List;

public class ColorAdpter extends RecyclerView.Adapter<ColorAdpter.ViewHolder> {
    /**
     * Held by reference, not copied.
     */
    private List<ColorModels> list;
    ItemClickedListner itemClickedListner;

    public ColorAdpter(List<ColorModels> list) {
        this.list = list;
    }

    @Override
    public ColorAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color_edit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x and y radii for the four corners, starting top-left and going
        // clockwise, all 50 pixels. A new drawable per bind means recycled rows never share one.
        shape.setCornerRadii(new float[] { 50, 50, 50, 50, 50, 50, 50, 50});
        shape.setColor(list.get(position).getColor());
        holder.imageColor.setBackground(shape);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageColor;

        public ViewHolder(View itemView) {
            super(itemView);
            imageColor = itemView.findViewById(R.id.imageButtoncolor);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickedListner != null) {
                        // The position may be RecyclerView.NO_POSITION (-1) while the item is
                        // being removed or laid out.
                        itemClickedListner.onClick(view, getAdapterPosition());
                    }
                }
            });

        }
    }

    public void onItemClickListner(ItemClickedListner listner) {
        this.itemClickedListner = listner;
    }

    public interface ItemClickedListner {
        void onClick(View view, int position);
    }
}
