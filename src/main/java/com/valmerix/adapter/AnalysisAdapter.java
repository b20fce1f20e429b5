/*
 * Fills a ranked-user RecyclerView list from one analysis object, choosing one of four user lists
 * by a category string ("Percentage", "Accuracy" or "Tests") and the isMost flag. getItemCount and
 * onBindViewHolder each repeat the selection checks on their own, so a change to one must be
 * copied to the other to keep the row count and the bound data in step. Each row shows a profile
 * image loaded through Glide, a user name, a rank and a score. The score slot takes whichever
 * metric the chosen list carries.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.binding.TopListItemBinding;
import com.valmerix.datamodels.ClassDetails;
import com.valmerix.gate.R;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.AnalysisViewHolder> {

    /**
     * Used only as the Glide context; when it is null, every row shows the placeholder image
     * instead.
     */
    private Activity activity;

    /**
     * True picks one of the most-* lists; false can only reach the least-active list, which exists
     * just for the "Tests" category.
     */
    private boolean isMost;

    /**
     * Holds all four ranked lists; a null value gives zero rows, because getItemCount then returns
     * 0.
     */
    private ClassDetails.AnalysisBean analysis;

    /**
     * Compared case-insensitively with "Percentage", "Accuracy" and "Tests"; any other value, or
     * null, produces no rows.
     */
    private String category;

    public AnalysisAdapter(Activity activity, ClassDetails.AnalysisBean analysis, String category, boolean isMost){
        this.activity = activity;
        this.analysis = analysis;
        this.isMost = isMost;
        this.category = category;
    }
    /**
     * Indexes position straight into the list picked by the category and isMost checks, so it
     * relies on getItemCount having reported that same list's size. When no branch matches, the
     * holder keeps whatever an earlier bind put in it.
     */
    @Override
    public void onBindViewHolder(AnalysisViewHolder holder, int position) {
        if(analysis != null && category != null) {
            if (isMost && category.equalsIgnoreCase("Percentage") && analysis.getMostScored() != null && analysis.getMostScored().size() !=0) {
                ClassDetails.AnalysisBean.MostScoredBean mostScoredBean = analysis.getMostScored().get(position);
                // Spaces in the image URL become '+' before loading. An empty URL shows the
                // placeholder.
                if (activity != null && !TextUtils.isEmpty(mostScoredBean.getProfileImg()))
                    Glide.with(activity).load(mostScoredBean.getProfileImg().replace(" ", "+")).placeholder(R.mipmap.user_icon_placeholder).into(holder.binding.userImage);
                else holder.binding.userImage.setImageResource(R.mipmap.user_icon_placeholder);
                holder.binding.userName.setText(mostScoredBean.getUserName());
                holder.binding.rank.setText(mostScoredBean.getAvgRank());
                // Percentage rows put the average percentage in the score slot; the accuracy
                // branch uses average accuracy, and both "Tests" branches use the test count.
                holder.binding.score.setText(mostScoredBean.getAvgPercentage());
            }
            else if (isMost && category.equalsIgnoreCase("Accuracy") && analysis.getMostAcurate() != null  && analysis.getMostAcurate().size() != 0) {
                ClassDetails.AnalysisBean.MostAcurateBean mostAcurateBean = analysis.getMostAcurate().get(position);
                if (activity != null && !TextUtils.isEmpty(mostAcurateBean.getProfileImg()))
                    Glide.with(activity).load(mostAcurateBean.getProfileImg().replace(" ", "+")).placeholder(R.mipmap.user_icon_placeholder).into(holder.binding.userImage);
                else holder.binding.userImage.setImageResource(R.mipmap.user_icon_placeholder);
                holder.binding.userName.setText(mostAcurateBean.getUserName());
                holder.binding.rank.setText(mostAcurateBean.getAvgRank());
                holder.binding.score.setText(mostAcurateBean.getAvgAccuracy());
            }
            else if(isMost && category.equalsIgnoreCase("Tests") && analysis.getMostActive() != null  && analysis.getMostActive().size() != 0) {
                ClassDetails.AnalysisBean.MostActiveBean mostActiveBean = analysis.getMostActive().get(position);
                if (activity != null && !TextUtils.isEmpty(mostActiveBean.getProfileImg()))
                    Glide.with(activity).load(mostActiveBean.getProfileImg().replace(" ", "+")).placeholder(R.mipmap.user_icon_placeholder).into(holder.binding.userImage);
                else holder.binding.userImage.setImageResource(R.mipmap.user_icon_placeholder);
                holder.binding.userName.setText(mostActiveBean.getUserName());
                holder.binding.rank.setText(mostActiveBean.getAvgRank());
                // The count goes through String.valueOf so that it is shown as text.
                holder.binding.score.setText(String.valueOf(mostActiveBean.getCount()));
            }
            else if(!isMost && category.equalsIgnoreCase("Tests") && analysis.getLeastActive() != null  && analysis.getLeastActive().size() != 0) {
                ClassDetails.AnalysisBean.LeastActiveBean leastActiveBean = analysis.getLeastActive().get(position);
                if (activity != null && !TextUtils.isEmpty(leastActiveBean.getProfileImg()))
                    Glide.with(activity).load(leastActiveBean.getProfileImg().replace(" ", "+")).placeholder(R.mipmap.user_icon_placeholder).into(holder.binding.userImage);
                else holder.binding.userImage.setImageResource(R.mipmap.user_icon_placeholder);
                holder.binding.userName.setText(leastActiveBean.getUserName());
                holder.binding.rank.setText(leastActiveBean.getAvgRank());
                holder.binding.score.setText(String.valueOf(leastActiveBean.getCount()));
            }
        }
    }

    @Override
    public AnalysisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        TopListItemBinding binding = TopListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new AnalysisViewHolder(binding);
    }

    /**
     * The size comes from the first non-empty list matching category and isMost, checked in the
     * order Accuracy, Percentage, most active, least active.
     */
    @Override
    public int getItemCount() {
        if(analysis != null && category != null) {
            if (isMost && category.equalsIgnoreCase("Accuracy") && analysis.getMostAcurate() != null  && analysis.getMostAcurate().size() != 0)
                return analysis.getMostAcurate().size();
            else if (isMost && category.equalsIgnoreCase("Percentage") && analysis.getMostScored() != null  && analysis.getMostScored().size() != 0)
                return analysis.getMostScored().size();
            else if (isMost && category.equalsIgnoreCase("Tests") && analysis.getMostActive() != null  && analysis.getMostActive().size() != 0)
                return analysis.getMostActive().size();
            else if (category.equalsIgnoreCase("Tests") && analysis.getLeastActive() != null  && analysis.getLeastActive().size() != 0)
                return analysis.getLeastActive().size();
        }
        return 0;
    }

    /**
     * Ids equal positions, so a row's id changes whenever the row moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the generated binding so that binds reach userImage, userName, rank and score
     * directly.
     */
    public static class AnalysisViewHolder extends RecyclerView.ViewHolder {
        private TopListItemBinding binding;

        public AnalysisViewHolder(TopListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
