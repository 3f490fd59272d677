/*
 * Backs a reorderable RecyclerView of ImageModel items, where each row shows the item's logo, a
 * type-and-count label, and a marker when selected. Long-pressing a row hands its holder to the
 * drag listener. A drag swaps entries directly in the list the caller passed in and reports the
 * move. A swipe is reported as a removal only for TEXT items; other items are redrawn in place.
 * Click, removal and move listeners are optional and set after construction, but the drag listener
 * is called on every long press, so the constructor must receive one.
 */
package com.zentatix.houmetsouk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.helper.ItemTouchHelperAdapter;
import com.zentatix.houmetsouk.helper.ItemTouchHelperViewHolder;
import com.zentatix.houmetsouk.helper.OnStartDragListener;
import com.zentatix.houmetsouk.models.ImageModel;

import java.util.Collections;
import java.util.List;

public class AdapterCalc extends RecyclerView.Adapter<AdapterCalc.ViewHolder> implements ItemTouchHelperAdapter {
    private Context context;
    private List<ImageModel> list;
    OnStartDragListener mDraglistner;
    ItemClickedListner itemClickedListner;
    OnItemRemoved mItemRemoved;
    OnItemMoved mItemMoved;

    public AdapterCalc(Context context, List<ImageModel> imageModels, OnStartDragListener dragListener) {
        this.context = context;
        // The list is stored, not copied, so reorders made here show up in the caller's list.
        list = imageModels;
        this.mDraglistner = dragListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calc, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.img.setImageResource(list.get(position).getLogo());
        // For example, type "Text" with idcount 2 displays as "Text 2".
        holder.txt.setText(list.get(position).getType()+" "+list.get(position).getIdcount());
        holder.img_select.setVisibility(list.get(position).isSelected()?View.VISIBLE:View.GONE);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mDraglistner.onStartDrag(holder);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swap exchanges two entries rather than shifting the ones between them: moving 0 to 2 on
        // [A, B, C] gives [C, B, A].
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (mItemMoved != null)
            mItemMoved.onMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

        // For TEXT items the adapter neither removes the entry nor notifies; both are left to the
        // OnItemRemoved listener, and with none set nothing happens here.
        if(list.get(position).getTypeInt()==ImageModel.TEXT) {
            if (mItemRemoved != null)
                mItemRemoved.onRemoved(position);

        }else{
            // Rebinding redraws a swiped non-text item at the same position.
            notifyItemChanged(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        ImageView img,img_select;
        TextView txt;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_item_calc);
            txt = itemView.findViewById(R.id.txt_item_calc);
            img_select = itemView.findViewById(R.id.img_item_calc2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickedListner != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                        // item is being removed or laid out, so listeners may receive -1.
                        itemClickedListner.onClick(view, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Invoked through ItemTouchHelperViewHolder. The grey background stays until onItemClear
         * resets it to transparent.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
    public void onItemClickListner(ItemClickedListner listner) {
        this.itemClickedListner = listner;
    }

    public interface ItemClickedListner {
        void onClick(View view, int position);
    }
    public void setOnItemRemoved(OnItemRemoved onItemRemoved) {
        this.mItemRemoved = onItemRemoved;
    }

    public interface OnItemRemoved {
        void onRemoved(int position);
    }

    public void setOnItemMoved(OnItemMoved onItemMoved) {
        this.mItemMoved = onItemMoved;
    }

    public interface OnItemMoved {
        void onMoved(int from, int to);
    }
}
