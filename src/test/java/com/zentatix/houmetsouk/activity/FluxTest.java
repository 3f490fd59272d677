/*
 * Checks the Flux setting, which StreamActivity shows first: its four platform rows carry a tick
 * imgPlatS, and a tap writes the chosen server into activity.rtmpServer.
 */
package com.zentatix.houmetsouk.activity;

import static com.zentatix.houmetsouk.activity.StreamActivityTest.open;
import static com.zentatix.houmetsouk.activity.StreamActivityTest.tap;
import static com.zentatix.houmetsouk.activity.StreamActivityTest.visibility;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.fragment.Flux;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FluxTest {

    @Test
    public void tappingAPlatformTicksItAloneAndWritesItsServer() {
        StreamActivity activity = open();
        // No menu tap needed: open already idled past the first fragment transaction.
        Flux flux = (Flux) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView platforms = flux.getView().findViewById(R.id.recycler_platform);
        assertEquals(View.VISIBLE, visibility(platforms, 0, R.id.imgPlatS));

        tap(platforms, 1);
        // Row 1 writes its fixed server URL, becomes the only ticked row and keeps the custom
        // server field hidden.
        assertEquals("rtmp://a.rtmp.youtube.com/live2/", activity.rtmpServer);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, visibility(platforms, i, R.id.imgPlatS));
        }
        assertEquals(View.GONE, flux.getVisibilityRTMP());
    }

    @Test
    public void rtmpShowsTheServerFieldAndWritesTheGivenUrl() {
        StreamActivity activity = open();
        Flux flux = (Flux) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView platforms = flux.getView().findViewById(R.id.recycler_platform);

        // Row 3 is the custom entry: it shows the field, and writes nothing while the field is
        // empty.
        tap(platforms, 3);
        assertEquals(View.VISIBLE, flux.getVisibilityRTMP());
        assertEquals("", activity.rtmpServer);

        flux.setRTMP("rtmp://localhost/live/");
        // The URL is read at tap time, so the row is tapped again after it is set.
        tap(platforms, 3);
        assertEquals("rtmp://localhost/live/", activity.rtmpServer);
    }
}
