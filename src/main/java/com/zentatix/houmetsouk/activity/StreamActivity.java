/*
 * Loads the five overlay slots from ConfigPreff, or builds them at the top-left corner when
 * nothing is stored, and hands this activity to the settings fragments so they edit those same
 * model objects in place. The menu entries and the fragments are parallel lists indexed by menu
 * position; showSetting marks one entry and swaps its fragment into the container. The layer list
 * works on its own copy of the slot list, so reordering and swipes change only that copy, and
 * onStop writes the slot list back.
 */
package com.zentatix.houmetsouk.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.view.View;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.adapter.AdapterCalc;
import com.zentatix.houmetsouk.adapter.AdapterSettings;
import com.zentatix.houmetsouk.data.ConfigPreff;
import com.zentatix.houmetsouk.fragment.Demo;
import com.zentatix.houmetsouk.fragment.FilterSettings;
import com.zentatix.houmetsouk.fragment.Flux;
import com.zentatix.houmetsouk.helper.OnStartDragListener;
import com.zentatix.houmetsouk.helper.SimpleItemTouchHelperCallback;
import com.zentatix.houmetsouk.models.ImageModel;
import com.zentatix.houmetsouk.models.SettingsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a settings menu that shows one setting at a time (platform, logo, banner, top
 * image, demo), and the list of overlay layers. It holds the overlay models that the settings
 * read and write, and keeps them with ConfigPreff between runs.
 */
public class StreamActivity extends AppCompatActivity implements OnStartDragListener {

    // Corners of an overlay as ffmpeg overlay x:y positions, 10 px from the edges.
    public static final String TOP_LEFT = "10:10";
    /**
     * Worked example: on a 1280 px wide frame with a 160 px wide overlay, main_w-overlay_w-10
     * gives x = 1280 - 160 - 10 = 1110, so the overlay's right edge sits 10 px from the frame's
     * right edge.
     */
    public static final String TOP_RIGHT = "main_w-overlay_w-10:10";
    public static final String BOTTOM_LEFT = "10:main_h-overlay_h-10";
    public static final String BOTTOM_RIGHT = "main_w-overlay_w-10:main_h-overlay_h-10";

    /**
     * Written by the Flux setting when a platform row is tapped; empty until then, and for the
     * custom RTMP row until a server URL has been given.
     */
    public String rtmpServer = "";
    /**
     * Five fixed slots that FilterSettings reads by index: 0 logo, 1 banner, 2 top image, 3 first
     * banner text, 4 second banner text.
     */
    public List<ImageModel> imageModelList;
    /**
     * Aliases of slots 0 to 4, set right after loading, so an edit through an alias changes the
     * object that onStop saves.
     */
    public ImageModel imageLogoModel, imageBannerModel, imageTopModel, imageTxtModel, imageTxt2Model;
    public File fileLogo, filebanner, fileTop;

    /**
     * Parallel with fragments: entry i of the menu opens fragments.get(i).
     */
    List<SettingsModel> listSettings;
    List<Fragment> fragments;
    AdapterSettings adapterSettings;
    // The layer list has its own order, so imageModelList keeps the fixed one.
    List<ImageModel> listCalc;
    AdapterCalc adapterCalc;
    /**
     * Built in onCreate; onStartDrag needs it because the callback turns long-press dragging off.
     */
    ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream);

        // A stored list must hold at least five models, since get(0) to get(4) below read them by
        // index.
        imageModelList = ConfigPreff.getData(this);
        if (imageModelList == null) {
            imageModelList = new ArrayList<>();
            // The add order fixes the slot indices; idcount counts within a type, so images are 1
            // to 3 and texts 1 to 2, shown in the layer list as labels such as Image 1 or Texte 2.
            imageModelList.add(newSlot(ImageModel.IMAGE, 1));
            imageModelList.add(newSlot(ImageModel.IMAGE, 2));
            imageModelList.add(newSlot(ImageModel.IMAGE, 3));
            imageModelList.add(newSlot(ImageModel.TEXT, 1));
            imageModelList.add(newSlot(ImageModel.TEXT, 2));
        }
        imageLogoModel = imageModelList.get(0);
        imageBannerModel = imageModelList.get(1);
        imageTopModel = imageModelList.get(2);
        imageTxtModel = imageModelList.get(3);
        imageTxt2Model = imageModelList.get(4);

        listSettings = new ArrayList<>();
        fragments = new ArrayList<>();
        listSettings.add(new SettingsModel("Flux", true));
        // Each fragment is made once here and reused by showSetting, so returning to a setting
        // reattaches the same instance.
        fragments.add(new Flux(this));
        listSettings.add(new SettingsModel("Logo", false));
        fragments.add(new FilterSettings(this, 0));
        listSettings.add(new SettingsModel("Bannière", false));
        fragments.add(new FilterSettings(this, 1));
        listSettings.add(new SettingsModel("Image du haut", false));
        fragments.add(new FilterSettings(this, 2));
        listSettings.add(new SettingsModel("Démo", false));
        fragments.add(new Demo());

        RecyclerView recyclerSettings = (RecyclerView) findViewById(R.id.recycler_settings);
        recyclerSettings.setLayoutManager(new LinearLayoutManager(this));
        adapterSettings = new AdapterSettings(this, listSettings);
        recyclerSettings.setAdapter(adapterSettings);
        adapterSettings.onItemClickListner(new AdapterSettings.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showSetting(position);
            }
        });
        showSetting(0);

        // Shallow copy: the same model objects in an independent order, so drag and swipe never
        // move a slot in imageModelList, while selection flags set here land on the models that
        // get saved.
        listCalc = new ArrayList<>(imageModelList);
        RecyclerView recyclerCalc = (RecyclerView) findViewById(R.id.recycler_calc);
        recyclerCalc.setLayoutManager(new LinearLayoutManager(this));
        adapterCalc = new AdapterCalc(this, listCalc, this);
        recyclerCalc.setAdapter(adapterCalc);
        itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(adapterCalc));
        itemTouchHelper.attachToRecyclerView(recyclerCalc);
        adapterCalc.setOnItemRemoved(new AdapterCalc.OnItemRemoved() {
            @Override
            public void onRemoved(int position) {
                // Only the layer copy loses the model; imageModelList keeps it, so it is still
                // saved and reappears in the layer list on the next onCreate.
                listCalc.remove(position);
                adapterCalc.notifyItemRemoved(position);
            }
        });
        adapterCalc.onItemClickListner(new AdapterCalc.ItemClickedListner() {
            @Override
            public void onClick(View view, int position) {
                // Clears every flag before setting one, so at most one layer is ticked;
                // notifyDataSetChanged redraws all rows because any row may have lost its tick.
                for (ImageModel model : listCalc) {
                    model.setSelected(false);
                }
                listCalc.get(position).setSelected(true);
                adapterCalc.notifyDataSetChanged();
            }
        });
    }

    private ImageModel newSlot(int type, int idcount) {
        ImageModel model = new ImageModel(type, idcount);
        model.setModelPosFfmpeg(TOP_LEFT);
        return model;
    }

    /**
     * Shows the setting at this menu position and makes its entry the only active one.
     */
    void showSetting(int position) {
        // Each entry is active exactly when its index equals position; a position outside the
        // lists makes fragments.get throw.
        for (int i = 0; i < listSettings.size(); i++) {
            listSettings.get(i).setActive(i == position);
        }
        adapterSettings.notifyDataSetChanged();
        // commit is asynchronous, so the new fragment is in the container only after the main
        // looper runs the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments.get(position)).commit();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the fixed-order slot list, not listCalc, so a restart brings back all five slots
        // in slot order.
        ConfigPreff.setData(this, imageModelList);
    }

    public float convertPixelsToDp(float px) {
        // Divides by the scale densityDpi / 160, kept fractional by the float cast: at 480 dpi 300
        // px gives 100 dp, at 240 dpi the scale is 1.5 and 300 px gives 200 dp.
        return px / ((float) getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The file path of a picked image: a content Uri's data column, else the Uri's own path.
     */
    public String getPathFromUri(Uri uri) {
        // Kept for non-content Uris, such as the file Uri the tests return from the picker.
        String path = uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                // A null or empty cursor leaves the Uri's own path as the result.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return path;
    }
}
