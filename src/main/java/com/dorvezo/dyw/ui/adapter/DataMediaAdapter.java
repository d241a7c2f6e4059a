/*
 * Shows one JCMediaPlayer row for each media URL in the array, titled with the text after the
 * URL's last slash.
 */
package com.dorvezo.dyw.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.dyw.R;

import fm.jiecao.jcvideoplayer_lib.JCMediaPlayer;

public class DataMediaAdapter extends RecyclerView.Adapter<DataMediaAdapter.ViewHolder> {
    private String[] medias;

    public DataMediaAdapter(String[] medias) {
        this.medias = medias;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datamedia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String media = medias[position];
        // For "audio/track.mp3" the title is "track.mp3". A string with no slash gives index -1,
        // so the whole string becomes the title, and a trailing slash gives an empty title.
        int index = media.lastIndexOf("/");
        String title = media.substring(index + 1, media.length());
        holder.mediaplayer.setUp(
                media, "", title, false);
    }

    @Override
    public int getItemCount() {
        // The array length sets the row count, so the array must not be null.
        return medias.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private JCMediaPlayer mediaplayer;

        public ViewHolder(View itemView) {
            super(itemView);
            mediaplayer = itemView.findViewById(R.id.mediaplayer);
        }
    }
}
