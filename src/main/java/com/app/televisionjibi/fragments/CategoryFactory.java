/*
 * Builds one channel tab. The factory method stores the category name in the fragment's arguments,
 * and creating the view reads that category's JSON file, parses it into an array and hands it to a
 * ChannelAdapter shown in a three-argument RtlGridLayoutManager.
 */
package com.app.televisionjibi.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.televisionjibi.R;
import com.app.televisionjibi.RtlGridLayoutManager;
import com.app.televisionjibi.channels.ChannelAdapter;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * One category tab: a right-to-left grid of the channels in "category".json, which MainActivity
 * decrypts into its private "datas" directory.
 */
public class CategoryFactory extends Fragment {

    /**
     * Key shared by newInstance, which writes it, and readChannels, which reads it back.
     */
    private static final String CATEGORY = "category";

    /**
     * The name goes into the arguments Bundle rather than a field because Android keeps a
     * fragment's arguments when it re-creates the fragment.
     */
    public static CategoryFactory newInstance(String category) {
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        CategoryFactory fragment = new CategoryFactory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView channels = (RecyclerView) inflater.inflate(R.layout.fragment_category, container, false);
        channels.setLayoutManager(new RtlGridLayoutManager(getContext(), 3));
        channels.setAdapter(new ChannelAdapter(readChannels(), getContext()));
        return channels;
    }

    // A data file that is missing or not a JSON array gives an empty grid.
    private JSONArray readChannels() {
        // getDir creates the directory if it is absent; for category "khabari" the file read is
        // datas/khabari.json.
        File file = new File(getContext().getDir("datas", Context.MODE_PRIVATE),
                getArguments().getString(CATEGORY) + ".json");
        // The whole file is read into memory; a missing file has length 0, and opening it throws
        // FileNotFoundException, which the catch below handles.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return new JSONArray(new String(bytes, "UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // A fresh empty array rather than null keeps the adapter usable with zero items; the
            // stack trace goes only to standard error.
            return new JSONArray();
        }
    }
}
