package app.media.helper;

import android.content.Context;
import android.content.DialogInterface;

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
        b.b.k.i.a_2 builder = new b.b.k.i.a_2(context);

        // Set the dialog message.
        builder.a.h = message;

        // Set a click listener for the "Close" button.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismiss the dialog when the "Close" button is clicked.
                dialog.dismiss();
            }
        };

        // Set the "Close" button text and click listener.
        builder.a.l = "Close";
        // The button only dismisses, so callers are not told how the dialog was closed.
        builder.a.n = listener;

        // Set the dialog's cancelable property to true.
        builder.a.r = true;

        // Create and show the dialog.
        b.b.k.i dialog = builder.a();
        // The dialog shows at once, so call this on the main thread with a context that can host a
        // window.
        dialog.show();
    }
}
