/*
 * Builds, immediately shows and returns non-cancelable AlertDialogs. The resource-id overloads
 * without a neutral button resolve their strings and delegate to the six-parameter String version.
 * That version adds a negative button only when the cancel text is non-empty. The overload taking
 * a neutral resource id builds its own dialog with optional neutral and negative buttons. Button
 * clicks are forwarded to an optional AlertDialogCallback.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/*
备注作用：可复用的AlertDialog的组件
 */
public class HyprAlertDialogs {

    /**
     * Passing "" as the cancel label suppresses the negative button. An invalid resource id makes
     * getString throw Resources.NotFoundException before any dialog is built.
     */
    public static AlertDialog showAlertDialog(Context context, int titleRsId, int msgRsId, int okRsId, final AlertDialogCallback callback) {

        String title = context.getString(titleRsId);
        String msg = context.getString(msgRsId);
        String ok = context.getString(okRsId);

        return showAlertDialog(context, title, msg, ok, "", callback);
    }

    /**
     * The empty cancel label gives a dialog with only the positive button.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String msg, String ok, final AlertDialogCallback callback) {

        return showAlertDialog(context, title, msg, ok, "", callback);
    }

    public static AlertDialog showAlertDialog(Context context, int titleRsId, int msgRsId, int okRsId,
                                              int cancelRsId, final AlertDialogCallback callback) {

        String title = context.getString(titleRsId);
        String msg = context.getString(msgRsId);
        String ok = context.getString(okRsId);
        // All four ids are resolved before delegating, so an id whose string is empty omits the
        // negative button.
        String cancel = context.getString(cancelRsId);

        return showAlertDialog(context, title, msg, ok, cancel, callback);
    }

    /**
     * With setCancelable(false), back presses and outside taps cannot dismiss the dialog, so its
     * buttons are the only way out. A null or empty cancel leaves just the positive button. With a
     * null callback, a click only closes the dialog.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String msg, String ok, String cancel, final AlertDialogCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(msg).setCancelable(false).setPositiveButton(ok, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {

                if (callback != null) {
                    callback.onPositive(dialog);
                }

            }

        });

        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {

                    if (callback != null) {
                        callback.onNegative(dialog);
                    }

                }

            });
        }

        AlertDialog alertDialog = builder.create();
        // The dialog is shown before it is returned, so callers receive a live instance they can
        // dismiss or update.
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Each optional label id is resolved here with getString, and an empty string omits that
     * button. The positive button is always added.
     */
    public static AlertDialog showAlertDialog(Context context, int titleRsId, int msgRsId, int okRsId,
                                              int neutralRsId, int cancelRsId, final AlertDialogCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleRsId).setMessage(msgRsId).setCancelable(false).setPositiveButton(okRsId, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {

                if (callback != null) {
                    callback.onPositive(dialog);
                }

            }

        });

        if (!TextUtils.isEmpty(context.getString(neutralRsId))) {
            builder.setNeutralButton(neutralRsId, new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {

                    if (callback != null) {
                        callback.onNeutral(dialog);
                    }

                }

            });
        }

        if (!TextUtils.isEmpty(context.getString(cancelRsId))) {
            builder.setNegativeButton(cancelRsId, new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {

                    if (callback != null) {
                        callback.onNegative(dialog);
                    }

                }

            });
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * No buttons and not cancelable, so the dialog stays up until the caller dismisses the
     * returned instance.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(msg).setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * onNeutral is called only by the overload that takes a neutral resource id. onNegative is
     * called only when a negative button was added.
     */
    public interface AlertDialogCallback {

        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);

        void onNeutral(DialogInterface dialog);

    }

}
