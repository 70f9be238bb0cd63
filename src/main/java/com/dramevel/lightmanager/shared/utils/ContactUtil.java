/*
 * Looks up a contact's display name for a phone number or email through the contacts content
 * provider. The input picks the lookup URI: strings matching the platform email pattern use the
 * contacts filter URI, and anything else uses the phone lookup URI. Lookup failures return an
 * empty string instead of throwing.
 */
package com.dramevel.lightmanager.shared.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Patterns;

import com.dramevel.lightmanager.shared.data.CSharedPref;

public class ContactUtil {

    private static final String TAG = "ContactUtil";

    public static String getContactName(Context context, String strPhoneNumOrEmail) {

        String name="";
        CSharedPref sharedPref = new CSharedPref(context);

        String [] projection;
        try {
            projection = new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup._ID};
        }
        catch (Exception e) {
            if (sharedPref.isShowToast()) {
                AppUtil.showToast(context, TAG + ".getContactName(): " + e.getMessage());
            }
            return name;
        }

        try {
            Uri contactUri;
            // A null argument makes the matcher throw, and the catch below absorbs it, so the
            // result is an empty string.
            if (isEmailValid(strPhoneNumOrEmail)) { // Email
                contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(strPhoneNumOrEmail));
            }
            else { // Phone
                contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(strPhoneNumOrEmail));
            }

            Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor == null) {
                return name;
            } else {
                // Only the first matching row is read, so when several contacts share a number the
                // name comes from whichever row the provider returns first.
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }

                cursor.close();
            }
        }
        catch (Exception e) {
        }

        return name;
    }

    public static boolean isEmailValid(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
