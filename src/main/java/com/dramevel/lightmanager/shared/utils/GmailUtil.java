/*
 * Checks whether an address belongs to a Google account on the device, and whether a string looks
 * like an email.
 */
package com.dramevel.lightmanager.shared.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

public class GmailUtil {

    public static boolean isGmailAccount(Context context, String strGmail) {

        boolean isGmail = false;

        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");

        for (Account account : accounts) {
            // The comparison ignores case and stops at the first match; with no accounts the
            // result stays false.
            if (strGmail.equalsIgnoreCase(account.name)) {
                isGmail = true;
                break;
            }
        }

        return isGmail;
    }

    public static boolean isEmailValid(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
