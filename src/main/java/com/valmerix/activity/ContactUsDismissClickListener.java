/*
 * Action-button handler for the bank-details view that closes the activity's contact dialog
 * through the owning option listener.
 */
package com.valmerix.activity;

import android.view.View;

class ContactUsDismissClickListener implements View.OnClickListener {
    final ContactUsOptionClickListener option;

    ContactUsDismissClickListener(ContactUsOptionClickListener option) {
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        this.option.activity.contactDialog.dismiss();
    }
}
