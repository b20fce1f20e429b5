/*
 * Back-link handler that asks the owning option listener's activity to return to the contact
 * option list.
 */
package com.valmerix.activity;

import android.view.View;

class ContactUsBackClickListener implements View.OnClickListener {
    final ContactUsOptionClickListener option;

    ContactUsBackClickListener(ContactUsOptionClickListener option) {
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        this.option.activity.backToOptions();
    }
}
