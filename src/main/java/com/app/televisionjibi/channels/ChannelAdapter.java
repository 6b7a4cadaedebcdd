/*
 * RecyclerView adapter that shows one row per object in a JSONArray of channels, using each
 * object's "Name", "icon" and "link" keys. Each row shows the name and loads the icon URL with
 * Picasso. Tapping a row starts StreamActivity with the link as the "streamlink" extra. The array
 * is stored by reference, so changes to it appear only after the adapter is notified.
 */
package com.app.televisionjibi.channels;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.app.televisionjibi.R;
import com.app.televisionjibi.activitys.StreamActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAdapter extends RecyclerView.Adapter
{

    private Context context;
    private JSONArray channels;


    public ChannelAdapter(JSONArray channels , Context context)
    {
        this.context = context;
        this.channels = channels;

    }

    @Override
    public int getItemCount()
    {
        // channels must not be null; the count follows the array's length at each call.
        return channels.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return createRowHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        // The cast holds because createRowHolder is the only holder factory and ignores the view
        // type, so every row is a ChannelViewHolder.
        bindChannel((ChannelViewHolder) viewHolder , i);

    }

    public void bindChannel(final ChannelViewHolder holder, int i)
    {

        // If reading the object fails partway, link stays null. Binding still continues and the
        // click listener is still attached, but a tap then opens nothing.
        String link = null;
        try {
            JSONObject c = channels.getJSONObject(i);
            holder.name.setText(c.getString("Name"));
            // Picasso loads asynchronously into holder.icon, and a new request for the same target
            // replaces a recycled row's pending load for its old URL.
            Picasso.with(context).load(c.getString("icon")).into(holder.icon);
            link = c.getString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables, and link is reassigned inside the try.
        final String l = link;
        //watch channel on click
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(l == null)
                    return;

                //open stream activity
                Intent i = new Intent(context , StreamActivity.class);
                i.putExtra("streamlink" , l);
                // Started through the context passed to the constructor, not the clicked view's
                // context.
                context.startActivity(i);
            }
        });

    }


    public ChannelViewHolder createRowHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; inflating
        // against parent still applies the layout params from the row XML.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_row , parent ,false);

        return new ChannelViewHolder(view);
    }


    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        ImageView icon;
        TextView name;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so each bind reuses these views instead of searching the
            // tree again.
            row = itemView.findViewById(R.id.row);
            icon = itemView.findViewById(R.id.ChannelIcon);
            name = itemView.findViewById(R.id.ChannelName);
        }
    }

}
