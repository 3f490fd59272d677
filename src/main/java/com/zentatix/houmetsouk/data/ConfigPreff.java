/*
 * Stores a list of ImageModel as one JSON string in the app's default shared preferences under the
 * key "location" and reads it back. setData serializes with Gson and writes synchronously; getData
 * parses the same string back into a list.
 */
package com.zentatix.houmetsouk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zentatix.houmetsouk.models.ImageModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ConfigPreff {

    static String DATA = "location";
    public static void setData(Context context, List<ImageModel> list ) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
       String json = new Gson().toJson(list);
        editor.putString(DATA, json);
        // commit writes to storage before returning, so a getData call right after sees the new
        // list.
        editor.commit();
        Log.e("data","saved "+json);

    }

    public static List<ImageModel> getData(Context context) {
        // The TypeToken keeps the generic element type so Gson builds ImageModel objects rather
        // than plain maps.
        final Type type = new TypeToken<List<ImageModel>>(){}.getType();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // When nothing was saved, the default text "null" makes Gson return null instead of an
        // empty list, so callers get null.
        String json = pref.getString(DATA, "null");
        List<ImageModel> list = gson.fromJson(json,type);
        Log.e("data","geted "+json);
        return list;

    }


}
