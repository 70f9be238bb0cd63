/*
 * Shows user messages as long toasts or as gray-backed snackbars. showToastIfAllowed gates the
 * toast on the stored show-toast preference, which it reads fresh on each call.
 */
package com.dramevel.lightmanager.shared.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.data.CSharedPref;

public class MessageUtil {

    public static void showToastIfAllowed(Context context, String strMessage) {
        CSharedPref sharedPref = new CSharedPref(context);
        if (sharedPref.isShowToast()) {
            showToast(context, strMessage);
        }
    }

    public static void showToast(Context context, String strMessage) {

        Toast.makeText(context, strMessage, Toast.LENGTH_LONG).show();
    }

    public static void showSnackBar(Context context, View view, String strMessage) {

        Snackbar snackBar = Snackbar.make(view, strMessage, Snackbar.LENGTH_LONG);
        View snackBarView = snackBar.getView();
        // The snackbar's own view is recolored before show(), so the gray background is already in
        // place when it appears.
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundGray));
        snackBar.show();
    }
}
