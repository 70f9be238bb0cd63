/*
 * Collects Android package names as string constants. Comments group them into system packages,
 * this app's own packages, and other apps by category or maker. Only the string values carry
 * meaning; the groups and constant names just organise the list.
 */
package com.dramevel.lightmanager.shared.constants;

/**
 * CPackageName.java: Application package names, usually in reverse order of the website url, not including any .apk
 */

public class CPackageName {
    // System
    public static final String SYSTEM_ANDROID = "android";
    /**
     * These are platform component packages, separate from the user-facing dialer and phone
     * packages listed further down.
     */
    public static final String SYSTEM_UI = "com.android.systemui";
    public static final String SERVER_TELECOM = "com.android.server.telecom";

    // Light Manager Apps
    public static final String LIGHT_MANAGER_PRO = "com.dramevel.lightmanagerpro";
    public static final String LIGHT_MANAGER = "com.dramevel.lightmanager";
    /**
     * The value ends in "lightmanager3" while the constant name says 2. Anything that matches a
     * package sees only the value, so rely on the value, not the name.
     */
    public static final String LIGHT_MANAGER_2 = "com.dramevel.lightmanager3";

    // Android
    public static final String ANDROID_CALENDAR = "com.android.calendar";
    public static final String ANDROID_CONTACTS = "com.android.contacts";
    public static final String ANDROID_DIALER = "com.android.dialer";
    public static final String ANDROID_EMAIL = "com.android.email";
    public static final String ANDROID_MESSAGING = "com.android.messaging";
    public static final String ANDROID_PHONE = "com.android.phone";

    // Calendar and Reminder
    public static final String GOOGLE_CALENDAR = "com.google.android.calendar";
    public static final String CALENDAR_EVENTS_NOTIFIER = "com.ryosoftware.calendareventsnotifier";

    // Call and Message
    public static final String CHOMP_SMS = "com.p1.chompsms";
    public static final String HANDCENT_SMS = "com.handcent.nextsms";
    /**
     * Two separate package names for related apps; each package name identifies exactly one app,
     * so both need their own constant.
     */
    public static final String HANDCENT_SMS_APP = "com.handcent.app.nextsms";
    public static final String GO_SMS = "com.jb.gosms";
    public static final String TEXTRA_SMS = "com.textra";
    public static final String SMS_POPUP = "net.everythingandroid.smspopup";
    public static final String MOOD_MESSENGER = "com.calea.echo";

    // E-mail
    public static final String AQUA_MAIL = "org.kman.AquaMail";
    public static final String K9_MAIL = "com.fsck.k9";
    public static final String PROTON_MAIL = "ch.protonmail.android";

    // Galaxy
    public static final String SAMSUNG_MESSAGING = "com.samsung.android.messaging";
    public static final String SAMSUNG_CALENDAR = "com.samsung.android.calendar";
    public static final String SAMSUNG_CONTACTS = "com.samsung.android.contacts";
    public static final String SAMSUNG_DIALER = "com.samsung.android.dialer";
    public static final String SAMSUNG_UI_EMAIL = "com.samsung.android.email.ui";
    /**
     * One email client spans two packages, one for its UI and one for its provider, so each has
     * its own constant.
     */
    public static final String SAMSUNG_PROVIDER_EMAIL = "com.samsung.android.email.provider";
    /**
     * Grouped under Galaxy, but its value lies in the com.android namespace rather than the
     * com.samsung one used by its neighbours.
     */
    public static final String SAMSUNG_MMS = "com.android.mms";
    public static final String SAMSUNG_REMINDER = "com.samsung.android.app.reminder";

    // Google
    public static final String DW_CONTACTS = "com.dw.contacts";
    public static final String GMAIL = "com.google.android.gm";
    public static final String HANGOUTS = "com.google.android.talk";
    public static final String GOOGLE_MESSAGING = "com.google.android.apps.messaging";
    public static final String GOOGLE_DIALER = "com.google.android.dialer";
    public static final String GOOGLE_EMAIL = "com.google.android.email";
    /**
     * The values of GOOGLE_NOW and PLAY_STORE do not follow their constant names, so the value has
     * to be checked when adding or matching entries.
     */
    public static final String GOOGLE_NOW = "com.google.android.googlequicksearchbox";
    public static final String PLAY_STORE = "com.android.vending";

    // Lenovo
    public static final String LENOVO_IDEAFRIEND = "com.lenovo.ideafriend";

    // LG's Email
    public static final String LGE_EMAIL = "com.lge.email";

    // Social
    public static final String BBM = "com.bbm";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String LINE = "jp.naver.line.android";
    public static final String MESSENGER = "com.facebook.orca";
    public static final String TWITTER = "com.twitter.android";
    public static final String VERIZON_MESSAGES = "com.verizon.messaging.vzmsgs";
    public static final String VIBER = "com.viber.voip";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String NTV = "de.lineas.lit.ntv.android";

    // Motorola
    public static final String MOTOROLA_EMAIL = "com.motorola.motoemail";
    public static final String MOTOROLA_MESSAGING = "com.motorola.messaging";

    // Others
    public static final String DOCOMO_MAIL = "jp.co.nttdocomo.carriermail";

    // Sony
    public static final String SONY_CALENDAR = "com.sonymobile.calendar";
    /**
     * Uses the com.sonyericsson prefix, while the neighbouring entries use com.sonymobile.
     */
    public static final String SONY_CONVERSATIONS = "com.sonyericsson.conversations";
    public static final String SONY_EMAIL = "com.sonymobile.email";
}
