/*
 * Fragment for choosing a streaming platform from a two-column grid and typing a custom RTMP
 * server and a second text value. onCreateView builds four fixed platform entries; tapping one
 * marks it as the only selected entry, shows the server field only for the "RTMP" entry, and
 * copies that entry's server URL into the hosting StreamActivity's rtmpServer field. The public
 * getters and setRTMP read the views and list created in onCreateView, so they only work after it
 * has run.
 */
package com.zentatix.houmetsouk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.activity.StreamActivity;
import com.zentatix.houmetsouk.adapter.AdapterPlatform;
import com.zentatix.houmetsouk.models.PlatformModel;

import java.util.ArrayList;
import java.util.List;

public class Flux extends Fragment {

    View view;

    StreamActivity streamActivity;

    public Flux() {
    }

    /**
     * onCreateView() sets streamActivity again from the host, so a fragment that the system
     * recreates with the no-argument constructor has it too.
     */
    @SuppressLint("ValidFragment")
    public Flux(StreamActivity streamActivity) {
        this.streamActivity = streamActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    AdapterPlatform adapter;
    List<PlatformModel> list;
    EditText editText,editServer;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_flux, container,false);
        // The host is cast to StreamActivity, so attaching this fragment to any other activity
        // throws ClassCastException here.
        streamActivity = (StreamActivity) getActivity();
        editText = view.findViewById(R.id.editText);
        editServer = view.findViewById(R.id.edit_rtmp_server);
        recyclerView = view.findViewById(R.id.recycler_platform);

        list = new ArrayList<>();
        // Two columns, scrolling vertically, with cards of uneven height allowed.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        list.add(new PlatformModel("Facebook", "rtmps://live-api-s.facebook.com:443/rtmp/", R.drawable.ic_fb));
        list.add(new PlatformModel("Youtube", "rtmp://a.rtmp.youtube.com/live2/", R.drawable.ic_youtube));
        list.add(new PlatformModel("Twitch", "rtmp://live.twitch.tv/app/", R.drawable.ic_twitch));
        // The RTMP entry starts with an empty URL; setRTMP fills it in, and the click handler
        // finds it by this exact name.
        list.add(new PlatformModel("RTMP", "", R.drawable.ic_rtmp));
        list.get(0).setSelected(true);
        adapter = new AdapterPlatform(getActivity(), list);

        recyclerView.setAdapter(adapter);
        adapter.onItemClickListner(new AdapterPlatform.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clearing every flag first keeps exactly one entry selected after the tap.
                for (int i=0;i<list.size();i++){
                    list.get(i).setSelected(false);
                }
                editServer.setVisibility(View.GONE);
                list.get(position).setSelected(true);
                // Redraws all cards so the previous highlight disappears, not just the tapped one.
                adapter.notifyDataSetChanged();
                if (list.get(position).getName().equals("RTMP")){
                    editServer.setVisibility(View.VISIBLE);
                }
                streamActivity.rtmpServer = list.get(position).getLinkServer();
                Log.e("fluxServer",list.get(position).getLinkServer());
            }
        });

        return view;
    }

    public String getValueEditText(){
        return editText.getText().toString();
    }
    public String getValueRTMP(){
        return editServer.getText().toString();
    }
    /**
     * After any tap this is VISIBLE only when the RTMP entry is selected, and GONE otherwise.
     */
    public int getVisibilityRTMP(){
        return editServer.getVisibility();
    }
    public void setRTMP(String url){
        // Index 3 is the RTMP entry by the insertion order in onCreateView; this changes only the
        // model, so rtmpServer picks the URL up on the next tap of that entry.
        list.get(3).setLinkServer(url);
    }
}
