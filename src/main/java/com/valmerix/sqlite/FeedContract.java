package com.valmerix.sqlite;

import android.net.Uri;

/**
 * URIs of ActivityFeedProvider's tables, for the screens that store pages there.
 */
public final class FeedContract {

    private FeedContract() {
    }

    public static final class SavedContentTable {
        public static final Uri CONTENT_URI = Uri.parse("content://com.valmerix.gateactivity_feed/timeline_doc_video");
    }
}
