/*
 * Plays an entrance animation on the splash image, then checks a fixed list of three runtime
 * permissions (camera, audio recording, external storage writing) one entry at a time. For each
 * denied entry it fills the permission panel with that entry's color, icon, title and description,
 * and sets the button to request it. The grant callback either moves on to the next entry or, on
 * refusal, shows a toast and closes the activity. The shared permissionIndex links these steps,
 * and once it passes the end of the list StreamActivity is opened and the splash is finished.
 */
package com.zentatix.houmetsouk.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.models.PermissionModel;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends AppCompatActivity {
    Button btn_perm;
    ImageView img_perm, img_bg_perm;
    TextView txt_title_perm, txt_desc_perm;
    RelativeLayout relPerm;
    List<PermissionModel> listPermission;
    /**
     * Starts at -1 because checkPermissionApp increments before reading, so the first call looks
     * at index 0.
     */
    int permissionIndex = -1;
    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        imageView = (ImageView) findViewById(R.id.imageView3);
        img_bg_perm = (ImageView) findViewById(R.id.bgperm);
        txt_title_perm = (TextView) findViewById(R.id.txt_title_perm);
        txt_desc_perm = (TextView) findViewById(R.id.txt_desc_perm);
        img_perm = (ImageView) findViewById(R.id.img_perm);
        btn_perm = (Button) findViewById(R.id.btn_perm);
        relPerm = (RelativeLayout) findViewById(R.id.relPermission);
        // Needs at least three entries, each in a form Color.parseColor accepts, such as
        // "#RRGGBB". A shorter array throws ArrayIndexOutOfBoundsException below, and a malformed
        // value throws IllegalArgumentException.
        String[] colors = getResources().getStringArray(R.array.colorPerm);
        Log.e("splashscreen", "onCreate: "+colors[0]);
        listPermission = new ArrayList<>();
        listPermission.add(new PermissionModel(getResources().getString(R.string.titlecamera), R.drawable.ic_photocamera, getResources().getString(R.string.cameradesc), Manifest.permission.CAMERA, Color.parseColor(colors[0])));
        listPermission.add(new PermissionModel(getResources().getString(R.string.titleaudio), R.drawable.ic_microphone, getResources().getString(R.string.audiodesc), Manifest.permission.RECORD_AUDIO, Color.parseColor(colors[1])));
        listPermission.add(new PermissionModel(getResources().getString(R.string.titlefolder), R.drawable.ic_folder, getResources().getString(R.string.folderdesc), Manifest.permission.WRITE_EXTERNAL_STORAGE, Color.parseColor(colors[2])));

        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.transition);
        imageView.startAnimation(myanim);
        myanim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkPermissionApp();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void checkPermissionApp() {
        // Trace with three entries: successive calls move the index to 0, 1 and 2. The fourth call
        // makes it 3, which fails the size check and opens StreamActivity.
        permissionIndex++;
        if (permissionIndex < listPermission.size()) {
            int permissionState = ContextCompat.checkSelfPermission(getApplicationContext(), listPermission.get(permissionIndex).getPermission());
            if (permissionState == PackageManager.PERMISSION_DENIED) {
                // Runtime requests exist only from API 23, so the panel and button are set up only
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("checkpermision", "denided CAMERA");
                    relPerm.setVisibility(View.VISIBLE);
                    img_bg_perm.setBackgroundColor(listPermission.get(permissionIndex).getColor());
                    img_perm.setImageResource(listPermission.get(permissionIndex).getImg());
                    txt_title_perm.setText(listPermission.get(permissionIndex).getTitle());
                    txt_desc_perm.setText(listPermission.get(permissionIndex).getDescription());
                    // The listener is replaced for each denied entry and reads permissionIndex
                    // when tapped, so a tap always requests the entry currently shown.
                    btn_perm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 114 is the request code that onRequestPermissionsResult matches.
                            requestPermissions(new String[]{listPermission.get(permissionIndex).getPermission()},114);
                        }
                    });

                }
            } else {
                // The permission is already granted, so this moves straight to the next entry. The
                // recursion depth is bounded by the list size.
                checkPermissionApp();
            }
        } else {
            // finish removes the splash, so Back from StreamActivity does not return here.
            startActivity(new Intent(getApplicationContext(), StreamActivity.class));
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 114) {


            // grantResults can be empty when the request is interrupted, and that case is treated
            // as a refusal. Only one permission is requested per call, so index 0 is the only
            // result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionApp();
            } else {
                // A single refusal ends the whole flow, and the remaining entries are not checked.
                Toast.makeText(getApplicationContext(), "Vous devez autoriser", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
