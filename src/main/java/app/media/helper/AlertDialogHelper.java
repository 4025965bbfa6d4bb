package app.media.helper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Helper class to show an AlertDialog with a given message and a "Close" button.
 */
public class AlertDialogHelper {

    /**
     * Show an AlertDialog with the given context and message.
     *
     * @param context The context in which to show the dialog.
     * @param message The message to display in the dialog.
     */
    public static void showAlertDialog(Context context, String message) {
        // Create a new AlertDialog.Builder instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set the dialog message.
        builder.setMessage(message);

        // Set a click listener for the "Close" button.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismiss the dialog when the "Close" button is clicked.
                dialog.dismiss();
            }
        };

        // Set the "Close" button text and click listener.
        builder.setNegativeButton("Close", listener);
        // The button only dismisses, so callers are not told how the dialog was closed.

        // Set the dialog's cancelable property to true.
        builder.setCancelable(true);

        // Create and show the dialog.
        AlertDialog dialog = builder.create();
        // The dialog shows at once, so call this on the main thread with a context that can host a
        // window.
        dialog.show();
    }
}
