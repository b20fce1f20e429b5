package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.Logger;

/**
 * Reply to the feedback sent on leaving the subscription screen. The screen has closed by then,
 * so the reply is only logged.
 */
class FeedbackResponseResolver extends ResponseResolver<StatusMessage> {
    FeedbackResponseResolver(FeedbackSubmitClickListener listener, Activity activity, String api, String params) {
        super(activity, api, params);
    }

    @Override
    public void success(StatusMessage message) {
        Logger.log("AddFeedback", message.getMessage());
    }

    @Override
    public void failure(APIError error) {
        Logger.log("AddFeedback", error.getMessage());
    }
}
