/*
 * Dialog button handler that cancels the dialog instead of dismissing it, so the dialog's cancel
 * listener also runs.
 */
package com.renlara.instafit;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(PhotoActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
