/*
 * Sends the back-button feedback form. After a required-field check, it builds a message from the
 * chosen option and the typed text plus a device description, and queues the request. It then at
 * once confirms, closes the dialog and finishes the activity.
 */
package com.valmerix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.valmerix.gate.R;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.FormValidator;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackDialogShowListener dialogListener;
    final DialogInterface dialog;

    FeedbackSubmitClickListener(FeedbackDialogShowListener dialogListener, DialogInterface dialog) {
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FormValidator formValidator = new FormValidator(this.dialogListener.activity);
        // Empty input fails here and nothing else happens, leaving the dialog open for another
        // try.
        if (formValidator.validateRequired(this.dialogListener.input, "This field is required!")) {
            // E.g. option text Price and input "  too high " give a message whose second line ends
            // with "Price too high".
            String message = "Infinity Back Button\n " + this.dialogListener.activity.options[this.dialogListener.position] + " " + this.dialogListener.input.getText().toString().trim();
            TelephonyManager telephonyManager = (TelephonyManager) this.dialogListener.activity.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager yields an empty carrier name instead of a null in the
            // device string.
            String networkOperatorName = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : "";
            String mode = AppUtils.getAppMode(this.dialogListener.activity);
            String deviceInfo = "Model: " + Build.MODEL + " Manufacturer: " + Build.MANUFACTURER + " Brand: " + Build.BRAND + " App Version: " + "2.9.4_gate" + " Android Version: " + Build.VERSION.RELEASE + " CarrierName: " + networkOperatorName + " Mode: " + mode;
            CommonParams params = new CommonParams.Builder()
                    .add("apiKey", "YOUR_API_KEY")
                    .add("token", this.dialogListener.activity.session.getToken())
                    .add("message", message)
                    .add("rating", 7)
                    .add("deviceInfo", deviceInfo)
                    .add("appVersion", 294)
                    .build();
            // The resolver gets the listener and activity so it can handle the response after this
            // method returns.
            RestClient.getNewApiInterface().sendFeedback(params.getMap())
                    .enqueue(new FeedbackResponseResolver(this, this.dialogListener.activity, "AddFeedback", params.toString()));
            // These run as soon as the call is queued, without waiting for the server's answer.
            Toast.makeText(this.dialogListener.activity, R.string.feedback_success_message, Toast.LENGTH_LONG).show();
            this.dialog.dismiss();
            this.dialogListener.activity.finish();
        }
    }
}
