/*
 * Fragment whose single button puts a fixed Facebook live-creation URL on the system clipboard as
 * plain text and shows a short French toast confirming the copy.
 */
package com.zentatix.houmetsouk.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.zentatix.houmetsouk.R;

public class Demo  extends Fragment {

    View view;
    Button copy;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_demo, container,false);
        copy = view.findViewById(R.id.copie);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // "link" is only the clip's description label; the URL is the copied text.
                ClipData clip = ClipData.newPlainText("link", "https://www.facebook.com/live/create");
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "lien copié dans le presse papier !", Toast.LENGTH_SHORT).show();

            }
        });

        return view;
    }
}
