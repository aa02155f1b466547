/*
 * Holds the app's dialog builders; AlertDialogBuilder adds nothing to the support
 * AlertDialog.Builder it extends, so it builds the same dialogs.
 */
package com.calleno.shoppingguide.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's dialogs.
 */
public class CustomDialog {

    /** Builds an alert with a message and a positive and a negative button. */
    public static class AlertDialogBuilder extends AlertDialog.Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
