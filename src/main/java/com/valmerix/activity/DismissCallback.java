/*
 * Closes the edit dialog held by its ForumUpdateResolver once the user confirms the 406 warning.
 */
package com.valmerix.activity;

import com.valmerix.dialog.AlertDialogHelper;

class DismissCallback implements AlertDialogHelper.AlertCallback {
    final ForumUpdateResolver owner;

    DismissCallback(ForumUpdateResolver owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.dialog.dismiss();
    }
}
