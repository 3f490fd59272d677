/*
 * Checks the permission walk of the launcher screen: after its intro it shows one panel per
 * missing permission, camera then microphone then storage, and opens StreamActivity once all are
 * granted. A refusal closes it with a toast, and permissions already granted are skipped without a
 * panel. Requests are answered by calling onRequestPermissionsResult directly.
 */
package com.zentatix.houmetsouk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zentatix.houmetsouk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Starts the launcher activity of the manifest and plays its intro animation to the end. */
    private SplashScreen launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must be SplashScreen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        // Three seconds of main-looper time let the intro end before the first panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Taps the panel's button and answers the request it makes. */
    private void answer(SplashScreen splash, String permission, int result) {
        splash.findViewById(R.id.btn_perm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request code, 114, must come back unchanged in the answer below.
        assertEquals(114, request.requestCode);
        assertEquals(permission, request.requestedPermissions[0]);
        // Clearing here leaves only the activities started by this answer for
        // getNextStartedActivity to see.
        shadowOf(splash).clearNextStartedActivities();
        splash.onRequestPermissionsResult(114, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void grantingEachPermissionOpensStreamActivity() {
        SplashScreen splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.relPermission).getVisibility());
        assertEquals("Caméra", ((TextView) splash.findViewById(R.id.txt_title_perm)).getText().toString());

        answer(splash, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        // Each grant moves the panel on to the next permission.
        assertEquals("Microphone", ((TextView) splash.findViewById(R.id.txt_title_perm)).getText().toString());
        answer(splash, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        answer(splash, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself as it opens StreamActivity.
        assertTrue(splash.isFinishing());
        // The started intent must build a working StreamActivity with its five slots.
        StreamActivity stream = Robolectric.buildActivity(StreamActivity.class, next).setup().get();
        assertEquals(5, stream.imageModelList.size());
    }

    @Test
    public void refusalClosesTheSplashWithAToast() {
        SplashScreen splash = launch();
        // Refusing the first permission ends the walk at once.
        answer(splash, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);

        assertEquals("Vous devez autoriser", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Nothing is started after the refusal.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void grantedPermissionsAreSkippedWithoutAPanel() {
        Application app = RuntimeEnvironment.getApplication();
        // Pre-granting all three permissions must lead straight on, with the panel hidden.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreen splash = launch();

        assertEquals(View.GONE, splash.findViewById(R.id.relPermission).getVisibility());
        assertEquals(StreamActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
