/*
 * Drives the contact-us popup on the payment screen. Each click acts on the option index held in
 * selection[0]: it reshapes the popup's views, opens an external page, starts a payment or goes
 * back. Cases 0 and 1 install follow-up listeners that hold this object, so those listeners reach
 * the activity and views through its fields. Every click, whatever the branch, ends by logging an
 * analytics event that names the chosen option.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.gate.R;

class ContactUsOptionClickListener implements View.OnClickListener {
    final SubscriptionPaymentActivity activity;
    /**
     * Read at click time, so a choice written into selection[0] after construction is seen.
     */
    final int[] selection;
    final ListView optionList;
    final EditText helpInput;
    final TextView helpLabel;
    final TextView subtitle;
    final TextView headerTitle;
    final TextView actionButton;
    final boolean useCard;
    final LinearLayout bankDetails;
    final TextView backLink;
    final String[] options;

    ContactUsOptionClickListener(SubscriptionPaymentActivity activity, int[] selection, ListView optionList, EditText helpInput, TextView helpLabel, TextView subtitle, TextView headerTitle, TextView actionButton, boolean useCard, LinearLayout bankDetails, TextView backLink, String[] options) {
        this.activity = activity;
        this.selection = selection;
        this.optionList = optionList;
        this.helpInput = helpInput;
        this.helpLabel = helpLabel;
        this.subtitle = subtitle;
        this.headerTitle = headerTitle;
        this.actionButton = actionButton;
        this.useCard = useCard;
        this.bankDetails = bankDetails;
        this.backLink = backLink;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        switch (this.selection[0]) {
            // Help request: hide the list, show the free-text input and its label, and make the
            // action button submit the text.
            case 0:
                this.optionList.setVisibility(View.GONE);
                this.helpInput.setVisibility(View.VISIBLE);
                this.helpLabel.setVisibility(View.VISIBLE);
                this.subtitle.setVisibility(View.GONE);
                this.headerTitle.setText("How can we help you?");
                this.actionButton.setOnClickListener(new ContactUsSubmitClickListener(this));
                break;
            // Bank details: replace the list with the details panel, show the back link, and turn
            // the action button into a plain dismiss.
            case 1:
                this.optionList.setVisibility(View.GONE);
                this.headerTitle.setText(R.string.bank_details);
                this.subtitle.setVisibility(View.GONE);
                this.bankDetails.setVisibility(View.VISIBLE);
                this.backLink.setVisibility(View.VISIBLE);
                this.backLink.setOnClickListener(new ContactUsBackClickListener(this));
                this.actionButton.setText(R.string.okay_got_it);
                this.actionButton.setOnClickListener(new ContactUsDismissClickListener(this));
                break;
            // Opens the fixed web page only if some app resolves the view intent, because
            // startActivity would otherwise throw; a toast is shown instead.
            case 2:
            {
                Intent amazonIntent = new Intent(Intent.ACTION_VIEW);
                PackageManager manager = this.activity.getPackageManager();
                amazonIntent.setData(Uri.parse("https://www.amazon.in/Example-Store/dp/B000000000"));
                if (amazonIntent.resolveActivity(manager) != null) {
                    this.activity.startActivity(amazonIntent);
                } else {
                    Toast.makeText(this.activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3:
            {
                SubscriptionPaymentActivity activityReference = this.activity;
                // Payment mode is 1 when useCard is set and 2 otherwise; the option text at index
                // 3 is passed as the third argument.
                int paymentMode = this.useCard ? 1 : 2;
                activityReference.startPayment(paymentMode, 1, this.options[3], true);
                break;
            }
            // Returns to the option list without changing any view here.
            case 4:
                this.activity.backToOptions();
                break;
            default:
                break;
        }
        // Logs options[selection[0]], so this also runs after the default branch and needs
        // selection[0] to index a valid entry.
        Bundle bundle = new Bundle();
        bundle.putString("Option", this.options[this.selection[0]]);
        this.activity.analytics.logEvent("Sub_contact_us_popup_click", bundle);
    }
}
