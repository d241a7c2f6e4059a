/*
 * Shows one JCVideoPlayer row for each URL in videos. The videos array decides how many rows exist
 * and which URL each row plays. Binding only calls setUp on the player cached in the holder.
 */
package com.dorvezo.dyw.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.dyw.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class DataVideoAdapter extends RecyclerView.Adapter<DataVideoAdapter.ViewHolder> {
    private String[] videos;
    private String[] names;

    public DataVideoAdapter(String[] videos, String[] names) {
        this.videos = videos;
        this.names = names;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datavideo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String video = videos[position];

        // Only the URL carries data here; both string arguments after it are empty.
        holder.videoplayer.setUp(video, "", "", false);
    }

    @Override
    public int getItemCount() {
        // The row count comes from videos alone, so a names array of a different length does not
        // change it.
        return videos.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private JCVideoPlayer videoplayer;

        public ViewHolder(View itemView) {
            super(itemView);
            videoplayer = itemView.findViewById(R.id.videoplayer);
        }
    }
}
