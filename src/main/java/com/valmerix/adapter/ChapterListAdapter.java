/*
 * Shows chapter titles in a RecyclerView, one inflated item_view_chapter row per string, and
 * passes taps back through OnChapterClickListener. The adapter keeps a reference to the caller's
 * list, so its row count and text follow that list.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.gate.R;

import java.util.ArrayList;

/**
 * One row per chapter title; a tap reports the row's index to the listener.
 */
public class ChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> titles;
    private final OnChapterClickListener listener;

    public interface OnChapterClickListener {
        void onChapterClick(int index);
    }

    public ChapterListAdapter(Context context, ArrayList<String> titles, OnChapterClickListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The row's root view must be
        // a TextView, because binding casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_chapter, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(titles.get(position));
        // The position is read at tap time, not at bind time, so the index stays right after rows
        // move. During removal it is NO_POSITION (-1), which reaches the listener as is.
        holder.itemView.setOnClickListener(v -> listener.onChapterClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list on each call.
        return titles.size();
    }
}
