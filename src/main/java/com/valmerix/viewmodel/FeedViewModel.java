/*
 * Loads the cached timeline synchronously in the constructor. Each saved-content row, read in _id
 * order, holds a JSON array of Feed, and the arrays are joined into one list that is published
 * once through cachedFeeds.
 */
package com.valmerix.viewmodel;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.valmerix.datamodels.Feed;
import com.valmerix.sqlite.FeedContract;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The timeline pages the profile stored through ActivityFeedProvider, read back in page order as
 * one list (empty when nothing is stored).
 */
public class FeedViewModel {
    public final MutableLiveData<ArrayList<Feed>> cachedFeeds = new MutableLiveData<>();

    public FeedViewModel(FragmentActivity activity) {
        ArrayList<Feed> feeds = new ArrayList<>();
        Cursor c = activity.getContentResolver().query(FeedContract.SavedContentTable.CONTENT_URI,
                new String[]{"doc_video_data"}, null, null, "_id");
        if (c != null) {
            while (c.moveToNext()) {
                feeds.addAll(Arrays.asList(new Gson().fromJson(c.getString(0), Feed[].class)));
            }
            c.close();
        }
        // setValue runs on the calling thread, so the constructor must be called on the main
        // thread. A null cursor still publishes the empty list.
        cachedFeeds.setValue(feeds);
    }

    public MutableLiveData<ArrayList<Feed>> getCachedFeeds() {
        return cachedFeeds;
    }
}
