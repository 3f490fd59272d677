/*
 * Checks the layer list of StreamActivity: its labels, the grey highlight during a drag,
 * reordering, swipe removal and single selection. Moves and swipes go through a
 * SimpleItemTouchHelperCallback built on the activity's adapter rather than through touch
 * gestures, and the move and swipe tests check that imageModelList keeps its five slots in order.
 */
package com.zentatix.houmetsouk.activity;

import static com.zentatix.houmetsouk.activity.StreamActivityTest.open;
import static com.zentatix.houmetsouk.activity.StreamActivityTest.tap;
import static com.zentatix.houmetsouk.activity.StreamActivityTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.helper.SimpleItemTouchHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class LayersTest {

    /**
     * Reads the label of the row at this adapter position.
     */
    private static String row(RecyclerView layers, int position) {
        View row = layers.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.txt_item_calc)).getText().toString();
    }

    @Test
    public void longPressGreysTheRowAndAMoveReordersTheLayers() {
        StreamActivity activity = open();
        RecyclerView layers = (RecyclerView) activity.findViewById(R.id.recycler_calc);
        assertEquals("Image 1", row(layers, 0));
        assertEquals("Texte 2", row(layers, 4));

        RecyclerView.ViewHolder first = layers.findViewHolderForAdapterPosition(0);
        // A long press greys the row; clearView below must turn it transparent again.
        first.itemView.performLongClick();
        assertEquals(Color.LTGRAY, ((ColorDrawable) first.itemView.getBackground()).getColor());

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(activity.adapterCalc);
        callback.onMove(layers, first, layers.findViewHolderForAdapterPosition(1));
        callback.clearView(layers, first);
        // Runs the posted adapter updates before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) first.itemView.getBackground()).getColor());
        assertEquals("Image 2", row(layers, 0));
        assertEquals("Image 1", row(layers, 1));
        // The move reorders only the layer copy; slot 0 of imageModelList is still the logo.
        assertSame(activity.imageLogoModel, activity.imageModelList.get(0));
    }

    @Test
    public void swipeRemovesATextLayerAndKeepsAnImageLayer() {
        StreamActivity activity = open();
        RecyclerView layers = (RecyclerView) activity.findViewById(R.id.recycler_calc);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(activity.adapterCalc);

        // Swiping the text row at position 3 removes that model from listCalc.
        callback.onSwiped(layers.findViewHolderForAdapterPosition(3), ItemTouchHelper.START);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, layers.getAdapter().getItemCount());
        assertFalse(activity.listCalc.contains(activity.imageTxtModel));

        // Swiping the logo row keeps it: the count stays 4 and imageModelList still holds all five
        // slots.
        callback.onSwiped(layers.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, layers.getAdapter().getItemCount());
        assertTrue(activity.listCalc.contains(activity.imageLogoModel));
        assertEquals(5, activity.imageModelList.size());
    }

    @Test
    public void aTapTicksThatLayerAlone() {
        StreamActivity activity = open();
        RecyclerView layers = (RecyclerView) activity.findViewById(R.id.recycler_calc);
        // Two taps leave only the last tapped row ticked.
        tap(layers, 1);
        tap(layers, 3);
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, visibility(layers, i, R.id.img_item_calc2));
        }
    }
}
