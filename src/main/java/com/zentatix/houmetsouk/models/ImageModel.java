/*
 * Plain holder with unchecked getters and setters; StreamActivity, its settings fragments and the
 * layer list share each object by reference, so a setter call is seen by all of them at once. The
 * type field comes from CalcModel and is compared with IMAGE.
 */
package com.zentatix.houmetsouk.models;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One overlay layer of the stream: an image (logo, banner, top image) or a banner text, with its
 * place on the preview and, as modelPosFfmpeg, its corner for the stream overlay. The file, the
 * bitmap and the layout params live only while the app runs and are not saved by ConfigPreff.
 */
public class ImageModel extends CalcModel {

    /**
     * Number within its type; the default slots use 1 to 3 for images and 1 to 2 for texts.
     */
    int idcount;
    /**
     * Tick in the layer list; StreamActivity keeps it set on at most one model.
     */
    boolean selected;
    transient File file;
    transient Bitmap bitmap;
    int width, height;
    ImageView.ScaleType scaleType;
    /**
     * One of StreamActivity's corner expressions; new slots start at TOP_LEFT.
     */
    String modelPosFfmpeg;
    transient ViewGroup.LayoutParams params;
    transient RelativeLayout.LayoutParams relParams;
    /**
     * RelativeLayout verbs for the preview; starts empty rather than null, as StreamActivityTest
     * checks on fresh slots.
     */
    List<Integer> rulesVers = new ArrayList<>();
    /**
     * Nudge margins; FilterSettingsTest shows them moving in steps of 10 and stopping at 0.
     */
    int top, bottom, left, right;
    /**
     * Colour int as Color.parseColor returns it; 0 until set.
     */
    int color;
    /**
     * Banner text typed by the user; null until set.
     */
    String txtVu;

    public ImageModel(int type, int idcount) {
        super(type);
        this.idcount = idcount;
    }

    public int getTypeInt() {
        return type;
    }

    public String getType() {
        // Any type other than IMAGE is labelled as text.
        return type == IMAGE ? "Image" : "Texte";
    }

    public int getIdcount() {
        return idcount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public String getModelPosFfmpeg() {
        return modelPosFfmpeg;
    }

    public void setModelPosFfmpeg(String modelPosFfmpeg) {
        this.modelPosFfmpeg = modelPosFfmpeg;
    }

    public ViewGroup.LayoutParams getParams() {
        return params;
    }

    public void setParams(ViewGroup.LayoutParams params) {
        this.params = params;
    }

    public void setRelParams(RelativeLayout.LayoutParams relParams) {
        this.relParams = relParams;
    }

    public List<Integer> getRulesVers() {
        return rulesVers;
    }

    public void setRulesVers(List<Integer> rulesVers) {
        // Stores the given list itself, so later changes by the caller show here.
        this.rulesVers = rulesVers;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTxtVu() {
        return txtVu;
    }

    public void setTxtVu(String txtVu) {
        this.txtVu = txtVu;
    }
}
