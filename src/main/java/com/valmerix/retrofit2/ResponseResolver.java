package com.valmerix.retrofit2;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.valmerix.gate.R;
import com.valmerix.progress.ProgressDialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an API call. A 2xx reply with a body goes to success; an error status, an empty body
 * or a failed call goes to failure with an APIError. With showProgress a progress dialog is shown
 * from construction until the reply arrives (cancelable: back closes it, the call goes on). No
 * reply is passed to a finishing or destroyed activity. api and params name the call in the log.
 */
public abstract class ResponseResolver<T> implements Callback<T> {
    private static final String TAG = "ResponseResolver";
    private final Activity activity;
    private final boolean showProgress;
    private final String api;
    private final String params;

    public ResponseResolver(Activity activity, String api, String params) {
        this(activity, false, false, api, params);
    }

    public ResponseResolver(Activity activity, boolean showProgress, boolean cancelable, String api, String params) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.api = api;
        this.params = params;
        if (showProgress) {
            Dialog dialog = ProgressDialogHelper.show(activity, activity.getString(R.string.progress_please_wait));
            if (dialog != null)
                dialog.setCancelable(cancelable);
        }
    }

    public abstract void success(T body);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null)
            deliver(response.body(), null);
        else
            deliver(null, new APIError(response));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w(TAG, api, t);
        deliver(null, new APIError(t));
    }

    private void deliver(T body, APIError error) {
        if (showProgress)
            ProgressDialogHelper.dismiss();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed()))
            return;
        if (error == null) {
            success(body);
        } else {
            Log.w(TAG, api + " " + params + ": " + error.getMessage());
            failure(error);
        }
    }
}
