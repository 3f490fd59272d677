/*
 * Lets the user place a picked image over a preview area and, for type 1, two lines of text. Every
 * choice is stored in models held by the hosting StreamActivity. The type given at construction
 * (0, 1 or 2) decides which of the activity's models initView() rebuilds the preview from and
 * which model a picked image is written to in onActivityResult(). Corner buttons go through the
 * onButtonClick callback, which re-anchors the preview image and records its position, scale type
 * and anchoring rules. Arrow buttons call margin() to shift a text line, while the edit texts and
 * the color list write text and color into entries 3 and 4 of imageModelList. Views and listeners
 * are all created in onCreateView(), so every callback and initView() depend on it having run
 * first.
 */
package com.zentatix.houmetsouk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentatix.houmetsouk.R;
import com.zentatix.houmetsouk.activity.StreamActivity;
import com.zentatix.houmetsouk.adapter.ColorAdpter;
import com.zentatix.houmetsouk.models.ColorModels;
import com.zentatix.houmetsouk.models.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilterSettings extends Fragment {
    /**
     * Host activity that owns all the models edited here; onCreateView() replaces it with the
     * current host, so any value given to the constructor only matters until then.
     */
    StreamActivity streamActivity;
    /**
     * Selects the edited item: 0, 1 and 2 choose the logo, banner and top models in initView() and
     * onActivityResult(). It is also passed as the index into imageModelList by the corner
     * buttons.
     */
    int type;
    Button logoTopRight, logoBottomRight, logoTopLeft, logoBottomLeft;
    Button down, up, right, left;
    Button down2, up2, right2, left2;
    Button chooseBanner,chooseLogo;
    /**
     * Both preview images are built in code, not inflated. img_logo_vu shows the item chosen by
     * type; img_banner_vu is used only for images picked with request code 251.
     */
    ImageView img_logo_vu, img_banner_vu;
    RelativeLayout relAppercu;
    LinearLayout lineText,lineText2;
    /**
     * Preview labels for the two text lines; the code reads and writes their state through
     * imageModelList entries 3 and 4.
     */
    TextView txt_vu,txt_vu_2;
    /**
     * Assigned in onCreateView(), so it is null until the view has been created; the corner
     * buttons are its only callers.
     */
    onButtonClick onButtonClick;
    View view;
    TextView txt_size;
    /**
     * Size hint shown in txt_size; it stays empty when the no-argument constructor is used,
     * because only the two-argument constructor fills it.
     */
    String textSize = "";
    RelativeLayout relRecyc;
    ImageView img_color_1,img_color_2,img_close_color;
    RecyclerView recyclerView;
    EditText editText,editText2;
    /**
     * Index of the imageModelList entry that the next color pick applies to: 3 for the first text
     * line, 4 for the second, and -1 while neither color button has been pressed, in which case
     * picks are ignored.
     */
    int posTxtToColor=-1;
    /**
     * Same order as the adapter's items, so an adapter position can index this list directly.
     */
    List<ColorModels> listColor;

    /**
     * Leaves type at 0 and textSize empty, so an instance made this way edits the logo model but
     * shows no size hint.
     */
    public FilterSettings() {}

    @SuppressLint("ValidFragment")
    public FilterSettings(StreamActivity streamActivity, int type) {
        // Kept only until onCreateView(), which overwrites it with getActivity().
        this.streamActivity = streamActivity;
        this.type = type;
        // Maps the type to its size hint: type 0 gets the first string, 1 the second, 2 the third;
        // any other value leaves the hint empty.
        if (type == 0) {
            textSize = "( 160 X 160 | 300 X 60 )";
        } else if (type == 1) {
            textSize = "( (900+) X 100 )";
        } else if (type == 2) {

            textSize = "( (900+) X 50 )";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the type set by the constructor is kept;
        // onCreateView() takes streamActivity from the new host.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e("fragment", "getview null");
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        view = inflater.inflate(R.layout.fragment_filter_settings, container, false);
        // The host must be a StreamActivity; any other activity makes this cast throw
        // ClassCastException.
        streamActivity = (StreamActivity) getActivity();

        logoBottomLeft = view.findViewById(R.id.bottom_left_logo);
        logoTopLeft = view.findViewById(R.id.top_left_logo);
        logoBottomRight = view.findViewById(R.id.bottom_right_logo);
        logoTopRight = view.findViewById(R.id.top_rigth_logo);
        up = view.findViewById(R.id.up);
        down = view.findViewById(R.id.down);
        right = view.findViewById(R.id.right);
        left = view.findViewById(R.id.left);
        up2 = view.findViewById(R.id.up2);
        down2 = view.findViewById(R.id.down2);
        right2 = view.findViewById(R.id.right2);
        left2 = view.findViewById(R.id.left2);
        chooseBanner = view.findViewById(R.id.chooseBanner);
        chooseLogo = view.findViewById(R.id.chooseLogo);
        relAppercu = view.findViewById(R.id.relAppercu);
        lineText = view.findViewById(R.id.lineText);
        lineText2 = view.findViewById(R.id.lineText2);
        txt_size = view.findViewById(R.id.txt_size);
        relRecyc = view.findViewById(R.id.relRecyc);
        recyclerView = view.findViewById(R.id.recyclerView);
        img_color_1 = view.findViewById(R.id.img_color_1);
        img_color_2 = view.findViewById(R.id.img_color_2);
        img_close_color = view.findViewById(R.id.img_close_color);
        editText = view.findViewById(R.id.editText);
        editText2 = view.findViewById(R.id.editText2);


        // New views on every onCreateView(), so after the retained fragment is recreated they have
        // no parent and can be added to the new relAppercu.
        img_logo_vu = new ImageView(getActivity());
        img_banner_vu = new ImageView(getActivity());
        txt_vu = new TextView(getActivity());
        txt_vu.setTextColor(getResources().getColor(R.color.white));
        txt_vu.setTextSize(streamActivity.convertPixelsToDp(20));
        // Each label gets a unique runtime id; the ids are only logged here.
        txt_vu.setId(View.generateViewId());
        txt_vu_2 = new TextView(getActivity());
        txt_vu_2.setTextColor(getResources().getColor(R.color.white));
        txt_vu_2.setTextSize(streamActivity.convertPixelsToDp(20));
        txt_vu_2.setId(View.generateViewId());

        Log.e("idtextview","txt_vu : "+txt_vu.getId()+ " txt_vu_2 :"+txt_vu_2.getId());

        // The hint was chosen in the constructor, so it reflects the type even though the view is
        // built later.
        txt_size.setText(textSize);

        listColor = new ArrayList<>();
        // Each entry of the allcolor array is parsed with Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse, so one bad entry stops view
        // creation.
        String[] colorValues= getActivity().getResources().getStringArray(R.array.allcolor);
        for (int i=0;i<colorValues.length;i++){
           listColor.add(new ColorModels(Color.parseColor(colorValues[i])));
        }

        // A horizontal LinearLayoutManager lays the color swatches out in a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ColorAdpter colorAdpter = new ColorAdpter(listColor);
        recyclerView.setAdapter(colorAdpter);




        // Called before the text watchers are attached, so the setText() calls in initView() fill
        // the edit texts without writing back into the models.
        initView();

        img_close_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the picker; posTxtToColor keeps its last value, so a later pick still
                // goes to the same line.
                relRecyc.setVisibility(View.GONE);
            }
        });

        img_color_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relRecyc.setVisibility(View.VISIBLE);
                // 3 is the imageModelList entry the first text line is stored in.
                posTxtToColor=3;
            }
        });

        img_color_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relRecyc.setVisibility(View.VISIBLE);
                posTxtToColor=4;
            }
        });

        colorAdpter.onItemClickListner(new ColorAdpter.ItemClickedListner() {
            @Override
            public void onClick(View view, int position) {
                // With -1 (no color button pressed yet) the click is ignored. Otherwise the picked
                // color is stored in the model and also applied to the matching preview label: 3
                // updates txt_vu and any other value updates txt_vu_2.
                if(posTxtToColor>-1) {
                    streamActivity.imageModelList.get(posTxtToColor).setColor(listColor.get(position).getColor());
                    if (posTxtToColor==3) {
                        txt_vu.setTextColor(listColor.get(position).getColor());
                    } else {
                        txt_vu_2.setTextColor(listColor.get(position).getColor());
                    }
                }
            }
        });

        // Mirrors each keystroke into the preview label and into imageModelList entry 3, so the
        // model always holds the current text of the first line.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                txt_vu.setText(charSequence);
                // Entry 3 must exist in imageModelList before typing starts, or get(3) throws
                // IndexOutOfBoundsException.
                streamActivity.imageModelList.get(3).setTxtVu(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                txt_vu_2.setText(charSequence);
                // Same as the first watcher but for the second line, stored in entry 4.
                streamActivity.imageModelList.get(4).setTxtVu(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Opens a content picker limited to image MIME types; onActivityResult() handles it under
        // request code 251.
        chooseBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The persistable-permission flag exists only from KITKAT on, hence the
                    // version check.
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                }
                intent.setType("image/*");
                startActivityForResult(intent, 251);

            }
        });

        // Same picker as the banner button but with request code 250, which onActivityResult()
        // routes by type.
        chooseLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                }
                intent.setType("image/*");
                startActivityForResult(intent, 250);
            }
        });

        // Anchors the item at imageModelList index type to one corner. The four corner buttons
        // pass a vertical rule, a horizontal rule and the matching corner constant of the
        // activity.
        this.onButtonClick = new onButtonClick() {
            @Override
            public void buttonClick(int type, int headVertical, int headHorizontal, String streamPosition) {
                // Nothing changes until an image file has been picked for this entry.
                if (streamActivity.imageModelList.get(type).getFile() != null) {
                    // Records which corner was chosen; the arrow handlers later read this value
                    // back through getModelPosFfmpeg() for entry 1.
                    streamActivity.imageModelList.get(type).setModelPosFfmpeg(streamPosition);
                    // A top anchor draws the image from the start of its bounds and a bottom
                    // anchor from the end.
                    if (headVertical == RelativeLayout.ALIGN_PARENT_TOP) {
                        streamActivity.imageModelList.get(type).setScaleType(ImageView.ScaleType.FIT_START);
                    } else if (headVertical == RelativeLayout.ALIGN_PARENT_BOTTOM) {
                        streamActivity.imageModelList.get(type).setScaleType(ImageView.ScaleType.FIT_END);
                    }
                    // Reuses the preview image's current params, so img_logo_vu must already sit
                    // in relAppercu (added by initView() or setImageVu()) for its params to be
                    // RelativeLayout.LayoutParams.
                    RelativeLayout.LayoutParams relparams = (RelativeLayout.LayoutParams) img_logo_vu.getLayoutParams();
                    // Clears all four parent-edge rules first so the previous corner cannot
                    // combine with the new one; for example, top-right followed by bottom-left
                    // would otherwise hold TOP, BOTTOM, LEFT and RIGHT at once.
                    relparams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relparams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relparams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relparams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relparams.addRule(headHorizontal);
                    relparams.addRule(headVertical);
                    streamActivity.imageModelList.get(type).setRelParams(relparams);
                    // The rule list is rebuilt as exactly two entries, horizontal then vertical.
                    // The text views and the arrow handlers copy their anchoring from entry 1's
                    // list.
                    streamActivity.imageModelList.get(type).getRulesVers().clear();
                    // A view that still has a parent cannot be added again, so it is removed
                    // before being re-added with the new params and scale type.
                    relAppercu.removeView(img_logo_vu);
                    img_logo_vu.setScaleType(streamActivity.imageModelList.get(type).getScaleType());
                    relAppercu.addView(img_logo_vu, relparams);
                    // The same params object is stored both as relParams and as params of this
                    // entry.
                    streamActivity.imageModelList.get(type).setParams(relparams);
                    streamActivity.imageModelList.get(type).getRulesVers().add(headHorizontal);
                    streamActivity.imageModelList.get(type).getRulesVers().add(headVertical);



                    // Banner only: both text lines follow the banner to its new corner and lose
                    // any offset set by the arrows.
                    if(type==1){

                        relAppercu.removeView(txt_vu);
                        RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The label is anchored with the banner's two rules and no margins, which
                        // matches the zeroed margins stored below.
                        for (Integer rules : streamActivity.imageModelList.get(1).getRulesVers()) {
                            relativeparams.addRule(rules);
                        }

                        relAppercu.addView(txt_vu, relativeparams);
                        // Entry 3 takes the banner's corner string and rule list, so a later
                        // margin() call for this line starts from 0 on every side.
                        streamActivity.imageModelList.get(3).setModelPosFfmpeg(streamPosition);
                        streamActivity.imageModelList.get(3).setRelParams(relativeparams);
                        streamActivity.imageModelList.get(3).setRulesVers(streamActivity.imageModelList.get(1).getRulesVers());
                        streamActivity.imageModelList.get(3).setTop(0);
                        streamActivity.imageModelList.get(3).setBottom(0);
                        streamActivity.imageModelList.get(3).setRight(0);
                        streamActivity.imageModelList.get(3).setLeft(0);

                        relAppercu.removeView(txt_vu_2);
                        RelativeLayout.LayoutParams relativeparams2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        for (Integer rules : streamActivity.imageModelList.get(1).getRulesVers()) {
                            relativeparams2.addRule(rules);
                        }

                        relAppercu.addView(txt_vu_2, relativeparams2);
                        // Entry 4 is reset in the same way as entry 3, for the second line.
                        streamActivity.imageModelList.get(4).setModelPosFfmpeg(streamPosition);
                        streamActivity.imageModelList.get(4).setRelParams(relativeparams2);
                        streamActivity.imageModelList.get(4).setRulesVers(streamActivity.imageModelList.get(1).getRulesVers());
                        streamActivity.imageModelList.get(4).setTop(0);
                        streamActivity.imageModelList.get(4).setBottom(0);
                        streamActivity.imageModelList.get(4).setRight(0);
                        streamActivity.imageModelList.get(4).setLeft(0);

                    }




                }
            }
        };

        // The first arrow set moves the first line (entry 3, txt_vu). The direction is interpreted
        // relative to the banner's corner, read from entry 1.
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrows do nothing until a banner file exists in entry 1.
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("up", 3,txt_vu, streamActivity.imageModelList.get(1).getModelPosFfmpeg());
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("down", 3,txt_vu, streamActivity.imageModelList.get(1).getModelPosFfmpeg());

            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("right", 3,txt_vu, streamActivity.imageModelList.get(1).getModelPosFfmpeg());

            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("left", 3,txt_vu, streamActivity.imageModelList.get(1).getModelPosFfmpeg());

            }
        });



        // The second arrow set is identical except that it moves entry 4 and txt_vu_2.
        up2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("up", 4,txt_vu_2, streamActivity.imageModelList.get(1).getModelPosFfmpeg());

            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("down", 4,txt_vu_2, streamActivity.imageModelList.get(1).getModelPosFfmpeg());

            }
        });
        right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("right", 4,txt_vu_2, streamActivity.imageModelList.get(1).getModelPosFfmpeg());
            }
        });
        left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamActivity.imageModelList.get(1).getFile() != null)
                    margin("left", 4,txt_vu_2, streamActivity.imageModelList.get(1).getModelPosFfmpeg());
            }
        });


        // Each corner button pairs a vertical and a horizontal RelativeLayout rule with the corner
        // constant that is stored as the position string.
        logoTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.buttonClick(type, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT, streamActivity.TOP_RIGHT);
            }
        });
        logoTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.buttonClick(type, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT, streamActivity.TOP_LEFT);
            }
        });

        logoBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.buttonClick(type, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT, streamActivity.BOTTOM_RIGHT);
            }
        });
        logoBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.buttonClick(type, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT, streamActivity.BOTTOM_LEFT);
            }
        });

        return view;
    }

    // Moves the overlay text by 10 px in the given direction, depending on which corner the banner is anchored to.
    private void margin(String direction,int modelIndex,TextView textView,String modelPos) {
        Log.e("function","margin wit htxtview : "+textView.getId());
        RelativeLayout.LayoutParams params;
        // Margins grow on the side away from the banner's anchor edge and shrink toward it. A
        // shrinking margin that is 0 stays 0, so the text cannot be pushed past the anchor edge in
        // 10 px steps from 0. A direction string other than the four cases, or a position matching
        // no corner constant, changes nothing.
        switch (direction) {
            case "left":
                    // Left-anchored: moving left shrinks the left margin, e.g. 20 becomes 10, then
                    // 0, then stays 0.
                    if (modelPos.equals(streamActivity.TOP_LEFT) || modelPos.equals(streamActivity.BOTTOM_LEFT)) {
                        int m_left = streamActivity.imageModelList.get(modelIndex).getLeft();
                        if (m_left != 0) {
                            m_left = m_left - 10;
                        }
                        streamActivity.imageModelList.get(modelIndex).setLeft(m_left);
                        relAppercu.removeView(textView);
                        // Each move builds fresh params from all four stored margins plus entry
                        // 1's rules, then removes and re-adds the view, so the preview always
                        // matches the model.
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    } else if (modelPos.equals(streamActivity.TOP_RIGHT) || modelPos.equals(streamActivity.BOTTOM_RIGHT)) {
                        // Right-anchored: moving left grows the right margin, pushing the text
                        // away from the right edge; e.g. 0 becomes 10, then 20.
                        int m_right = streamActivity.imageModelList.get(modelIndex).getRight() + 10;
                        Log.e("bottom ", "bottom " + m_right);
                        streamActivity.imageModelList.get(modelIndex).setRight(m_right);
                        relAppercu.removeView(textView);
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    }


                break;
            case "right":
                    // Right-anchored: moving right shrinks the right margin toward the edge, with
                    // a floor at 0.
                    if (modelPos.equals(streamActivity.TOP_RIGHT) || modelPos.equals(streamActivity.BOTTOM_RIGHT)) {
                        int m_right = streamActivity.imageModelList.get(modelIndex).getRight();
                        if (m_right != 0) {
                            m_right = m_right - 10;
                        }
                        streamActivity.imageModelList.get(modelIndex).setRight(m_right);
                        relAppercu.removeView(textView);
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    } else if (modelPos.equals(streamActivity.BOTTOM_LEFT) || modelPos.equals(streamActivity.TOP_LEFT)) {
                        // Left-anchored: moving right grows the left margin by 10.
                        int m_left = streamActivity.imageModelList.get(modelIndex).getLeft() + 10;
                        Log.e("bottom ", "bottom " + m_left);
                        streamActivity.imageModelList.get(modelIndex).setLeft(m_left);
                        relAppercu.removeView(textView);
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    }


                break;
            case "up":
                    // Top-anchored: moving up shrinks the top margin, e.g. 10 becomes 0 and then
                    // stays 0.
                    if (modelPos.equals(streamActivity.TOP_RIGHT) || modelPos.equals(streamActivity.TOP_LEFT)) {
                        int m_top = streamActivity.imageModelList.get(modelIndex).getTop();
                        if (m_top != 0) {
                            m_top = m_top - 10;
                        }
                        streamActivity.imageModelList.get(modelIndex).setTop(m_top);
                        relAppercu.removeView(textView);
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    } else if (modelPos.equals(streamActivity.BOTTOM_LEFT) || modelPos.equals(streamActivity.BOTTOM_RIGHT)) {
                        // Bottom-anchored: moving up grows the bottom margin by 10, lifting the
                        // text off the bottom edge.
                        int bottom = streamActivity.imageModelList.get(modelIndex).getBottom() + 10;
                        Log.e("bottom ", "bottom " + bottom);
                        streamActivity.imageModelList.get(modelIndex).setBottom(bottom);
                        Log.e("bottom ", "bottom " + streamActivity.imageModelList.get(modelIndex).getBottom());
                        relAppercu.removeView(textView);
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    }
                break;
            case "down":
                    if (modelPos.equals(streamActivity.TOP_RIGHT) || modelPos.equals(streamActivity.TOP_LEFT)) {
                        // Top-anchored: moving down grows the top margin by 10.
                        int m_top = streamActivity.imageModelList.get(modelIndex).getTop() + 10;
                        streamActivity.imageModelList.get(modelIndex).setTop(m_top);
                        relAppercu.removeView(textView);
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    } else if (modelPos.equals(streamActivity.BOTTOM_LEFT) || modelPos.equals(streamActivity.BOTTOM_RIGHT)) {
                        // Bottom-anchored: moving down shrinks the bottom margin toward the edge;
                        // from 0 it stays 0.
                        int m_bottom = streamActivity.imageModelList.get(modelIndex).getBottom();
                        if (m_bottom != 0) {
                            m_bottom = m_bottom - 10;
                        }
                        Log.e("bottom ", "bottom " + m_bottom);
                        streamActivity.imageModelList.get(modelIndex).setBottom(m_bottom);
                        relAppercu.removeView(textView);
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(streamActivity.imageModelList.get(modelIndex).getLeft(),
                                streamActivity.imageModelList.get(modelIndex).getTop(),
                                streamActivity.imageModelList.get(modelIndex).getRight(),
                                streamActivity.imageModelList.get(modelIndex).getBottom());
                        for(Integer rules : streamActivity.imageModelList.get(1).getRulesVers()){
                            params.addRule(rules);
                        }
                        textView.setLayoutParams(params);
                        relAppercu.addView(textView, params);
                    }

                break;

        }

    }

    /**
     * Callback type for a corner choice; its only implementation is the anonymous one set in
     * onCreateView().
     */
    private interface onButtonClick {
        void buttonClick(int type, int headVertical, int headHorizontal, String streamPosition);
    }


    /**
     * Decodes the full image into the model's bitmap, shows it in imageView inside relAppercu and
     * returns the model it was given, now holding the new bitmap and params.
     */
    public ImageModel setImageVu(ImageView imageView, String imagePath,ImageModel imageModel) {

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The view is always anchored with the banner model's rules, whichever model is passed in.
        for (Integer rules : streamActivity.imageBannerModel.getRulesVers()) {
            relativeparams.addRule(rules);
        }
        // Removed first so an already shown view can be re-added; removing a view that is not a
        // child does nothing.
        relAppercu.removeView(imageView);

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // view empty and the model's bitmap null.
        imageModel.setBitmap(BitmapFactory.decodeFile(imagePath));
        imageView.setImageBitmap(imageModel.getBitmap());
        imageView.setScaleType(imageModel.getScaleType());
        relAppercu.addView(imageView, relativeparams);
        // The model receives plain WRAP_CONTENT ViewGroup params, not the relative params used for
        // display.
        imageModel.setParams(params);

        return imageModel;
    }

    /**
     * Rebuilds the preview from the activity's models each time the view is created. A retained
     * fragment therefore shows earlier choices after recreation, but only when the relevant model
     * already has a bitmap.
     */
    public void initView() {

        // Type 0 and type 2 hide the text editor row; type 1 shows both text rows only once a
        // banner bitmap exists.
        if (type == 0) {
            lineText.setVisibility(View.GONE);
            if (streamActivity.imageLogoModel.getBitmap() != null) {
                img_logo_vu.setImageBitmap(streamActivity.imageLogoModel.getBitmap());

                // The logo is shown with the layout params stored in the logo model.
                relAppercu.addView(img_logo_vu, streamActivity.imageLogoModel.getParams());
            }

        } else if (type == 1) {
            if (streamActivity.imageBannerModel.getBitmap() != null) {
                img_logo_vu.setImageBitmap(streamActivity.imageBannerModel.getBitmap());
                RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Banner image and both labels share the banner's stored anchoring rules, so all
                // three sit in the same corner.
                for (Integer rules : streamActivity.imageBannerModel.getRulesVers()) {
                    relativeparams.addRule(rules);
                }
                relAppercu.addView(img_logo_vu, relativeparams);

                lineText.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams relativeparams2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                for (Integer rules : streamActivity.imageBannerModel.getRulesVers()) {
                    relativeparams2.addRule(rules);
                }

                // The first line takes its text, color and margins from imageTxtModel.
                txt_vu.setText(streamActivity.imageTxtModel.getTxtVu());
                txt_vu.setTextColor(streamActivity.imageTxtModel.getColor());
                relativeparams2.setMargins(streamActivity.imageTxtModel.getLeft(),streamActivity.imageTxtModel.getTop(),
                        streamActivity.imageTxtModel.getRight(),streamActivity.imageTxtModel.getBottom());
                relAppercu.addView(txt_vu, relativeparams2);
                // Fills the editor before the watchers exist, so this does not write back to entry
                // 3.
                editText.setText(streamActivity.imageTxtModel.getTxtVu());


                lineText2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams relativeparams3 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                for (Integer rules : streamActivity.imageBannerModel.getRulesVers()) {
                    relativeparams3.addRule(rules);
                }

                // The second line takes its margins from imageModelList entry 4 but its text and
                // color from imageTxt2Model.
                relativeparams3.setMargins(streamActivity.imageModelList.get(4).getLeft(),
                        streamActivity.imageModelList.get(4).getTop(), streamActivity.imageModelList.get(4).getRight(),
                        streamActivity.imageModelList.get(4).getBottom());

                txt_vu_2.setText(streamActivity.imageTxt2Model.getTxtVu());
                txt_vu_2.setTextColor(streamActivity.imageTxt2Model.getColor());
                relAppercu.addView(txt_vu_2, relativeparams3);
                editText2.setText(streamActivity.imageTxt2Model.getTxtVu());

            }

        } else if (type == 2) {
            lineText.setVisibility(View.GONE);
            if (streamActivity.imageTopModel.getBitmap() != null) {
                img_logo_vu.setImageBitmap(streamActivity.imageTopModel.getBitmap());
                // The top image is shown with the layout params stored in the top model.
                relAppercu.addView(img_logo_vu, streamActivity.imageTopModel.getParams());

            }

        }
    }




    /**
     * Handles the two image pickers. Only the request code and a non-null data intent decide
     * whether the result is used: 250 writes to the model for this type, 251 always writes to the
     * banner model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 250 && data != null) {

            // Every image picked for the current type starts with FIT_START, before the
            // type-specific branch runs.
            streamActivity.imageModelList.get(type).setScaleType(ImageView.ScaleType.FIT_START);

            if (type == 0) {

                // The content URI is converted to a file path by the activity; the file, size and
                // bitmap below all come from that path.
                String imagePath = streamActivity.getPathFromUri(data.getData());

                streamActivity.fileLogo = new File(imagePath);
                streamActivity.imageLogoModel.setFile(streamActivity.fileLogo);
                // With inJustDecodeBounds only the dimensions are read and no pixels are
                // allocated; on failure outWidth and outHeight are -1.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                int h = options.outHeight;
                int w = options.outWidth;

                streamActivity.imageLogoModel.setWidth(w);
                streamActivity.imageLogoModel.setHeight(h);

                Log.e("activityResult", w + " w/h " + h);

                // The logo is shown in img_logo_vu, the same view the corner buttons move.
                ImageModel model = setImageVu(img_logo_vu, imagePath,streamActivity.imageLogoModel);
                streamActivity.imageLogoModel.setBitmap(model.getBitmap());
                streamActivity.imageLogoModel.setParams(model.getParams());

            } else if (type == 1) {

                String imagePath = streamActivity.getPathFromUri(data.getData());

                streamActivity.filebanner = new File(imagePath);
                streamActivity.imageBannerModel.setFile(streamActivity.filebanner);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                int h = options.outHeight;
                int w = options.outWidth;

                streamActivity.imageBannerModel.setWidth(w);
                streamActivity.imageBannerModel.setHeight(h);

                Log.e("activityResult", w + " w/h " + h);
                ImageModel model = setImageVu(img_logo_vu, imagePath,streamActivity.imageBannerModel);
                streamActivity.imageBannerModel.setBitmap(model.getBitmap());
                streamActivity.imageBannerModel.setParams(model.getParams());

                // A new banner resets both text lines. They are re-added at the banner's anchor
                // with zero margins and white text, so offsets tuned for the old banner are not
                // kept.
                relAppercu.removeView(txt_vu);
                relAppercu.removeView(txt_vu_2);

                lineText.setVisibility(View.VISIBLE);
                lineText2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams relativeparams2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                for (Integer rules : streamActivity.imageBannerModel.getRulesVers()) {
                    relativeparams2.addRule(rules);
                }
                relAppercu.addView(txt_vu, relativeparams2);

                RelativeLayout.LayoutParams relativeparams3 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                for (Integer rules : streamActivity.imageBannerModel.getRulesVers()) {
                    relativeparams3.addRule(rules);
                }
                relAppercu.addView(txt_vu_2, relativeparams3);

                // Stored margins are zeroed to match the margin-free params just applied, so
                // margin() resumes from 0.
                streamActivity.imageModelList.get(3).setTop(0);
                streamActivity.imageModelList.get(3).setBottom(0);
                streamActivity.imageModelList.get(3).setRight(0);
                streamActivity.imageModelList.get(3).setLeft(0);

                streamActivity.imageModelList.get(4).setTop(0);
                streamActivity.imageModelList.get(4).setBottom(0);
                streamActivity.imageModelList.get(4).setRight(0);
                streamActivity.imageModelList.get(4).setLeft(0);

                streamActivity.imageModelList.get(3).setRelParams(relativeparams2);
                streamActivity.imageModelList.get(4).setRelParams(relativeparams3);

                // Colors are reset in both the models and the preview labels so the two stay in
                // step.
                streamActivity.imageModelList.get(3).setColor(Color.WHITE);
                streamActivity.imageModelList.get(4).setColor(Color.WHITE);
                txt_vu.setTextColor(Color.WHITE);
                txt_vu_2.setTextColor(Color.WHITE);

            } else if (type == 2) {
                String imagePath = streamActivity.getPathFromUri(data.getData());

                streamActivity.fileTop = new File(imagePath);
                streamActivity.imageTopModel.setFile(streamActivity.fileTop);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                int h = options.outHeight;
                int w = options.outWidth;

                streamActivity.imageTopModel.setWidth(w);
                streamActivity.imageTopModel.setHeight(h);

                Log.e("activityResult", w + " w/h " + h);

                // The top image also goes into img_logo_vu, the single view shared by all types.
                ImageModel model = setImageVu(img_logo_vu, imagePath,streamActivity.imageTopModel);
                streamActivity.imageTopModel.setBitmap(model.getBitmap());
                streamActivity.imageTopModel.setParams(model.getParams());

            }
        }

        // The banner button's result; unlike request 250 it ignores type and shows the image in
        // img_banner_vu, a view the corner buttons never move.
        if (requestCode == 251 && data != null) {


            String imagePath = streamActivity.getPathFromUri(data.getData());

            // Scale type is reset to FIT_START, as for request 250.
            streamActivity.imageBannerModel.setScaleType(ImageView.ScaleType.FIT_START);
            streamActivity.filebanner = new File(imagePath);
            streamActivity.imageBannerModel.setFile(streamActivity.filebanner);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            int h = options.outHeight;
            int w = options.outWidth;

            streamActivity.imageBannerModel.setWidth(w);
            streamActivity.imageBannerModel.setHeight(h);

            Log.e("activityResult", w + " w/h " + h);
            ImageModel model = setImageVu(img_banner_vu, imagePath,streamActivity.imageBannerModel);
            streamActivity.imageBannerModel.setBitmap(model.getBitmap());
            streamActivity.imageBannerModel.setParams(model.getParams());


        }


    }

    /**
     * Only calls super; the views built in onCreateView() stay referenced by the fields until the
     * next onCreateView() replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
