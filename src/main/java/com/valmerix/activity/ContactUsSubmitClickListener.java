/*
 * The submit handler of the contact dialog on the subscription payment screen. It reads the
 * dialog's input and the payment activity through the option listener it is built with. A click
 * first checks that the field is filled, then sends the text with the session token. A success
 * reply shows its message and dismisses the dialog; a failure shows a toast and leaves the dialog
 * open, so the text can be sent again.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.Toast;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.FormValidator;

/**
 * Sends the question typed in the contact dialog; the dialog closes once the server has it.
 */
class ContactUsSubmitClickListener implements View.OnClickListener {
    final ContactUsOptionClickListener option;

    ContactUsSubmitClickListener(ContactUsOptionClickListener option) {
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        SubscriptionPaymentActivity activity = this.option.activity;
        // An empty field stops here and sends nothing.
        if (!new FormValidator(activity).validateRequired(this.option.helpInput, "This field is required!"))
            return;
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", activity.session.getToken())
                .add("message", this.option.helpInput.getText())
                .build();
        RestClient.getNewApiInterface().submitProblemDuringPayment(params.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(activity, true, false, "FacingProblemDuringPayment", params.toString()) {
                    @Override
                    public void success(StatusMessage message) {
                        Toast.makeText(activity, message.getMessage(), Toast.LENGTH_LONG).show();
                        // The dialog is only dismissed on success.
                        activity.contactDialog.dismiss();
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
