/*
 * Tests the main screen and holds the helpers the other activity tests import: open, tap,
 * visibility, tapSetting and pick. The helpers idle the main looper around each action, because
 * fragment commits and adapter updates are posted rather than run at once. The tests cover the
 * settings menu, saving the overlay slots across a stop, and the copy button of the demo setting.
 */
package com.zentatix.houmetsouk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.fragment.Demo;
import com.zentatix.houmetsouk.fragment.FilterSettings;
import com.zentatix.houmetsouk.fragment.Flux;
import com.zentatix.houmetsouk.models.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    static StreamActivity open() {
        StreamActivity activity = Robolectric.buildActivity(StreamActivity.class).setup().get();
        // Runs work posted during setup, such as the first showSetting transaction.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row at this position, as a user would, and lets the screen settle. */
    static void tap(RecyclerView list, int position) {
        // The first idle lets pending layout bind the row; findViewHolderForAdapterPosition
        // returns null for rows not bound.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The second idle runs what the click posted, such as a fragment replace.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Visibility of one view inside the row at this position; the row must be laid out.
     */
    static int visibility(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).getVisibility();
    }

    static Fragment tapSetting(StreamActivity activity, int position) {
        tap((RecyclerView) activity.findViewById(R.id.recycler_settings), position);
        // Reads the fragment now in the container, which the idle in tap has let the transaction
        // place.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the fragment's image button and answers the picker with a PNG of this size. */
    static void pick(StreamActivity activity, Fragment fragment, int button, int width, int height) throws IOException {
        fragment.getView().findViewById(button).performClick();
        // The button must start a GET_CONTENT picker for images.
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        File image = File.createTempFile("picked", ".png");
        image.deleteOnExit();
        // A blank RGB PNG of the requested size, so the fragment can read its width and height.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", image);
        // A file Uri, so getPathFromUri returns its path without a content query.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuShowsOneSettingAndMovesTheActiveMark() {
        StreamActivity activity = open();
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.recycler_settings);
        // Five menu entries; Flux is shown first with its entry marked.
        assertEquals(5, menu.getAdapter().getItemCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Flux);
        assertEquals(View.VISIBLE, visibility(menu, 0, R.id.bgitem));

        assertTrue(tapSetting(activity, 2) instanceof FilterSettings);
        // Opening entry 2 moves the mark off entry 0.
        assertEquals(View.GONE, visibility(menu, 0, R.id.bgitem));
        assertEquals(View.VISIBLE, visibility(menu, 2, R.id.bgitem));
    }

    @Test
    public void overlaySettingsComeBackAfterTheActivityStops() throws IOException {
        ActivityController<StreamActivity> first = Robolectric.buildActivity(StreamActivity.class).setup();
        StreamActivity activity = first.get();
        // Fresh slots, before any setting is touched.
        for (ImageModel slot : activity.imageModelList) {
            assertEquals(StreamActivity.TOP_LEFT, slot.getModelPosFfmpeg());
            assertTrue(slot.getRulesVers().isEmpty());
            assertNull(slot.getTxtVu());
        }
        Fragment banner = tapSetting(activity, 2);
        pick(activity, banner, R.id.chooseLogo, 900, 100);
        // One corner press on the banner screen moves the banner and its first text together, as
        // asserted below.
        banner.getView().findViewById(R.id.bottom_right_logo).performClick();
        ((EditText) banner.getView().findViewById(R.id.editText)).setText("Bienvenue");
        // Stopping the activity runs onStop, which saves the slots.
        first.pause().stop();

        // A new activity must read back the text, the corners and the slot types.
        StreamActivity next = open();
        assertEquals("Bienvenue", next.imageTxtModel.getTxtVu());
        assertEquals(StreamActivity.BOTTOM_RIGHT, next.imageBannerModel.getModelPosFfmpeg());
        assertEquals(StreamActivity.BOTTOM_RIGHT, next.imageTxtModel.getModelPosFfmpeg());
        assertEquals(ImageModel.TEXT, next.imageModelList.get(4).getTypeInt());
    }

    @Test
    public void demoCopiesTheLiveLink() {
        StreamActivity activity = open();
        Fragment demo = tapSetting(activity, 4);
        assertTrue(demo instanceof Demo);
        // The copy button must put the live-creation link on the clipboard and confirm with a
        // toast.
        demo.getView().findViewById(R.id.copie).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.facebook.com/live/create", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("lien copié dans le presse papier !", ShadowToast.getTextOfLatestToast());
    }
}
