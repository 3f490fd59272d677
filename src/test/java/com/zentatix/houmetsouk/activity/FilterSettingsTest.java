/*
 * Exercises the logo and banner settings through StreamActivityTest's helpers: it opens a setting
 * by menu position, answers the image picker with PNGs of chosen sizes, presses corner, colour and
 * arrow buttons, and checks both the shared models on StreamActivity and the views in the preview
 * layout relAppercu.
 */
package com.zentatix.houmetsouk.activity;

import static com.zentatix.houmetsouk.activity.StreamActivityTest.open;
import static com.zentatix.houmetsouk.activity.StreamActivityTest.pick;
import static com.zentatix.houmetsouk.activity.StreamActivityTest.tap;
import static com.zentatix.houmetsouk.activity.StreamActivityTest.tapSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentatix.houmetsouk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FilterSettingsTest {

    @Test
    public void logoShowsOnThePreviewAndMovesToTheCornerPressed() throws IOException {
        StreamActivity activity = open();
        // Menu position 1 is the Logo entry, whose FilterSettings edits slot 0.
        Fragment logo = tapSetting(activity, 1);
        View view = logo.getView();
        assertEquals("( 160 X 160 | 300 X 60 )", ((TextView) view.findViewById(R.id.txt_size)).getText().toString());

        // A corner press before any image is chosen leaves the corner at TOP_LEFT.
        view.findViewById(R.id.bottom_right_logo).performClick();
        assertEquals(StreamActivity.TOP_LEFT, activity.imageLogoModel.getModelPosFfmpeg());

        // The model takes the picked picture's pixel size, 160 by 120.
        pick(activity, logo, R.id.chooseLogo, 160, 120);
        assertNotNull(activity.imageLogoModel.getFile());
        assertEquals(160, activity.imageLogoModel.getWidth());
        assertEquals(120, activity.imageLogoModel.getHeight());
        RelativeLayout preview = view.findViewById(R.id.relAppercu);
        ImageView shown = (ImageView) preview.getChildAt(0);
        assertNotNull(shown.getDrawable());

        // With an image shown, the same press moves both the stream corner and the preview: bottom
        // and right rules on, top rule 0, which RelativeLayout uses for no rule.
        view.findViewById(R.id.bottom_right_logo).performClick();
        assertEquals(StreamActivity.BOTTOM_RIGHT, activity.imageLogoModel.getModelPosFfmpeg());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shown.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));

        // On the Logo screen, chooseBanner fills the banner slot, not the logo.
        pick(activity, logo, R.id.chooseBanner, 900, 100);
        assertEquals(900, activity.imageBannerModel.getWidth());
    }

    @Test
    public void bannerTextTakesTextColourAndNudges() throws IOException {
        StreamActivity activity = open();
        Fragment banner = tapSetting(activity, 2);
        View view = banner.getView();
        // On the banner screen chooseLogo is the picker button; a banner image makes the text row
        // lineText appear.
        pick(activity, banner, R.id.chooseLogo, 900, 100);
        assertEquals(View.VISIBLE, view.findViewById(R.id.lineText).getVisibility());

        ((EditText) view.findViewById(R.id.editText)).setText("Soldes");
        // The model follows the field as it is typed, with no confirm step.
        assertEquals("Soldes", activity.imageTxtModel.getTxtVu());
        TextView shown = previewText(view, "Soldes");

        // The colour button opens the palette; palette row 2 is the red that both the model and
        // the preview text must take.
        view.findViewById(R.id.img_color_1).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.relRecyc).getVisibility());
        tap((RecyclerView) view.findViewById(R.id.recyclerView), 2);
        assertEquals(Color.parseColor("#F44336"), activity.imageTxtModel.getColor());
        assertEquals(Color.parseColor("#F44336"), shown.getCurrentTextColor());

        // After choosing the top-right corner, down adds 10 to top, two presses of up bring it
        // back to 0 rather than -10, and left grows the right margin by 10.
        view.findViewById(R.id.top_rigth_logo).performClick();
        view.findViewById(R.id.down).performClick();
        assertEquals(10, activity.imageTxtModel.getTop());
        view.findViewById(R.id.up).performClick();
        view.findViewById(R.id.up).performClick();
        assertEquals(0, activity.imageTxtModel.getTop());
        view.findViewById(R.id.left).performClick();
        assertEquals(10, activity.imageTxtModel.getRight());

        // Leaving and reopening the setting rebuilds its view, which must show the typed text and
        // chosen colour again.
        tapSetting(activity, 0);
        View rebuilt = tapSetting(activity, 2).getView();
        assertEquals("Soldes", ((EditText) rebuilt.findViewById(R.id.editText)).getText().toString());
        assertEquals(Color.parseColor("#F44336"), previewText(rebuilt, "Soldes").getCurrentTextColor());
    }

    @Test
    public void arrowsDoNothingWithoutABanner() {
        StreamActivity activity = open();
        View view = tapSetting(activity, 2).getView();
        view.findViewById(R.id.down).performClick();
        view.findViewById(R.id.right2).performClick();
        assertEquals(0, activity.imageTxtModel.getTop());
        assertEquals(0, activity.imageTxt2Model.getLeft());
    }

    /**
     * Finds the preview child TextView showing this text; fails the test if none does.
     */
    private static TextView previewText(View view, String text) {
        RelativeLayout preview = view.findViewById(R.id.relAppercu);
        for (int i = 0; i < preview.getChildCount(); i++) {
            View child = preview.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no preview text " + text);
    }
}
