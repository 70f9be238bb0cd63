/*
 * Turns the per-application notification settings kept in shared preferences into opaque ARGB
 * color ints for an LED and for an icon, and converts between color ints and six-digit hex
 * strings. The application-based getHexColorCode works in two stages: a switch on the application
 * picks an EColor, from a per-contact, per-account or per-keyword JSON entry when one exists and
 * otherwise from the application's stored default. A second switch maps that EColor to an int
 * through ColorMapping, or for CUSTOM parses a stored hex string with convertToColorInt, and can
 * then scale the result with calculateLedColorBrightness. getIconHexColorCode repeats both stages
 * for icon colors, without any brightness scaling. Every lookup builds its own CSharedPref and
 * keeps no state between calls, and any failure yields 0, with an optional error toast.
 */
package com.dramevel.lightmanager.shared.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.data.CSharedPref;

import org.json.JSONObject;

/**
 * Has only static members and holds no state of its own; everything a lookup needs is read from
 * CSharedPref during the call.
 */
public class ColorUtil {
	
	/**
	 * Prefixes the error text that the two application-based lookups show in a toast, so the
	 * message names the class and the method that failed.
	 */
	private static final String TAG = "ColorUtil";
	
	/**
	 * Fully opaque ARGB constants: the top byte 0xff is alpha, then one byte each for red, green
	 * and blue, as in the format Color.argb builds.
	 */
	public static final int RED = 0xffff0000;
	public static final int ORANGE = 0xffff6000;
	public static final int YELLOW = 0xffffff00;
	public static final int GREEN = 0xff00ff00;
	public static final int CYAN = 0xff00ffff;
	public static final int BLUE = 0xff0000ff;
	public static final int PINK = 0xffff00ff;
	public static final int PURPLE = 0xff6300ff;
	public static final int WHITE = 0xffffffff;
	
	/**
	 * Fallback icon hex string for an added app whose JSON has no icon hex code; convertToColorInt
	 * turns it into opaque white, 0xffffffff.
	 */
	public static final String DEFAULT_ICON_HEX_COLOR = "FFFFFF";
	
	/**
	 * Builds a six-character lowercase hex string from the red, green and blue channels and drops
	 * alpha, for example 0xff0a0b0c becomes "0a0b0c"; convertToColorInt can read the result back
	 * with alpha set to 255.
	 */
	public static String convertToRGB(int color) {
	    // Color.red, Color.green and Color.blue each return 0 to 255, so each string is one or two
	    // hex digits before padding.
	    String red = Integer.toHexString(Color.red(color));
	    String green = Integer.toHexString(Color.green(color));
	    String blue = Integer.toHexString(Color.blue(color));

	    // Integer.toHexString(10) gives "a", so any channel below 16 needs a leading zero; without
	    // it the output would be shorter than six characters and the fixed two-character positions
	    // would shift.
	    if (red.length() == 1) {
	        red = "0" + red;
	    }

	    if (green.length() == 1) {
	        green = "0" + green;
	    }

	    if (blue.length() == 1) {
	        blue = "0" + blue;
	    }

	    // Red comes first and blue last, matching the substring positions that convertToColorInt
	    // reads.
	    return red + green + blue;
	}
	
	/**
	 * Convert a color String which composed of RGB to color integer
	 * @param color color in the format of RGB (e.g. C0C0C0 means sliver color)
	 * @return color integer
	 * @throws NumberFormatException
	 */
	public static int convertToColorInt(String color) throws NumberFormatException {
		// Clean the data
		if (color.startsWith("#")) {
			// replace removes every '#' in the string, not only the leading one, so "#12#34"
			// becomes "1234" before padding. A null argument fails on startsWith with a
			// NullPointerException, which is not a declared NumberFormatException.
			color = color.replace("#", "");
		}
		
		// Strings shorter than six characters are padded on the left with zeros so that the
		// substring calls below stay in range. An empty string becomes black, "F" becomes "00000F"
		// (blue 15), and "ABC" becomes "000ABC" (green 0x0A, blue 0xBC); the digits are never
		// expanded shorthand-style.
		if (color.length() == 0) {
			color = "000000";
		} else if (color.length() == 1) {
			color = "00000" + color;
		} else if (color.length() == 2) {
			color = "0000" + color;
		} else if (color.length() == 3) {
			color = "000" + color;
		} else if (color.length() == 4) {
			color = "00" + color;
		} else if (color.length() == 5) {
			color = "0" + color;
		}
		
		// Alpha is always set to fully opaque. Only the first six characters are read, so in
		// "FF000080" the last two are ignored and the result is pure red.
		int alpha = 255;
		// Each channel is one pair of hex digits parsed in base 16. A non-hex character such as
		// 'G' throws a NumberFormatException here, which the callers in this class catch in their
		// outer handlers.
		int red = Integer.parseInt(color.substring(0, 2), 16);
		int green = Integer.parseInt(color.substring(2, 4), 16);
		int blue = Integer.parseInt(color.substring(4, 6), 16);
		// Color.argb packs the values as alpha<<24 | red<<16 | green<<8 | blue, so "C0C0C0" gives
		// 0xffc0c0c0.
		return Color.argb(alpha, red, green, blue);
	}
	
	/**
	 * Validate a String to check if it is a valid hexadecimal color
	 * @param color the String to be validated
	 * @return whether the input String is a valid hexadecimal color
	 */
	public static boolean isHexColorValid(String color) {
		// The pattern needs at least one hex digit and the length must be exactly six, so
		// "#FFFFFF" and "FFF" are rejected even though convertToColorInt accepts both; a null
		// argument throws a NullPointerException at matches.
		if (!color.matches("^[0-9a-fA-F]+$") || color.length() != 6) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * To get the color code for the LED based on EApplication
	 * @param context Context used to instantiate CSharedPref object
	 * @param application EApplication that needs to be notified
	 * @param applicationKeyword Different EApplication has different application keyword. For example, application keyword for EApplication.FACEBOOK 
	 * 							 is a particular Facebook user's keyword
	 * @param adjustBrightness boolean to indicate if adjusting color brightness is needed, based on the LedBrightness value stored in SharedPreferences
	 * @return Color code in integer
	 */
	public static int getHexColorCode(Context context, EApplication application, String packageName, String applicationKeyword, boolean adjustBrightness){
		// Stays null when the application's setting is disabled, when an added app is disabled or
		// missing, or when the application has no case; the second stage is then skipped and the
		// method returns 0.
		EColor color = null;
		// 0 is the result for every path that picks no color or fails, which as an ARGB value is
		// fully transparent black.
		int hexColorCode = 0;
		// A new CSharedPref is built on each call and shared by both stages, so every preference
		// read in one call goes through the same instance.
		CSharedPref sharedPref = new CSharedPref(context);
		String customColor = null;
		try {
			// Declared outside the first switch so the CUSTOM branch can tell whether a keyword
			// entry was found: it is non-null only when getJSONObject succeeded. If the entry
			// exists but its color field cannot be read, it stays set while color falls back to
			// the default, so a CUSTOM default then reads its hex code from that entry.
			JSONObject jsonObject = null;
			// First stage: pick an EColor for the application, or leave color null.
			switch(application){
				case MISSED_CALL:
					// The disabled check comes first, so a disabled application never reaches the
					// keyword map and ends with color null.
					if (sharedPref.new MissedCall().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getMissedCallByContact().getJSONObject(applicationKeyword);
							// The stored color is an index into EColor.values(): a stored 2 picks
							// the third EColor constant. An index outside the array throws
							// ArrayIndexOutOfBoundsException and also falls back to the default,
							// and reordering EColor changes what each stored index means.
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new MissedCall().getColor();
						}
					}
					break;
					
				case MESSAGE:
					// Same two-step lookup as the missed-call case, against the message contact
					// map.
					if (sharedPref.new Message().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getMessageByContact().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new Message().getColor();
						}
					}
					break;
					
				case MMS:
					// Same two-step lookup, against the MMS contact map.
					if (sharedPref.new Mms().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getMmsByContact().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new Mms().getColor();
						}
					}
					break;
					
				case GMAIL:
					// Gmail entries are keyed by account rather than contact; if the account has
					// no entry, the default Gmail color is used.
					if (sharedPref.new Gmail().isEnabled()) {
						try {
							jsonObject = sharedPref.getGmailByAccount().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code for the specific account keyword, retrieve the default color code
							color = sharedPref.new Gmail().getColor();
						}
					}
					break;
					
				case CALENDAR:
					// Calendar has only one stored color and no keyword map, so jsonObject stays
					// null and a CUSTOM result later reads the calendar's own custom hex.
					if (sharedPref.new Calendar().isEnabled()) {
						color = sharedPref.new Calendar().getColor();
					}
					break;
					
				case HANGOUTS:
					// Hangouts, email, Facebook, Twitter, BBM and Line all use the same pattern: a
					// keyword map first, then the application's default color.
					if(sharedPref.new Hangouts().isEnabled()){
						try {
							jsonObject = sharedPref.getHangoutsByKeyword().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new Hangouts().getColor();
						}
					}
					break;
					
				case GOOGLE_NOW:
					// Google Now has only its default color, with no keyword map.
					if (sharedPref.new GoogleNow().isEnabled()) {
						color = sharedPref.new GoogleNow().getColor();
					}
					break;
					
				case EMAIL:
					if(sharedPref.new Email().isEnabled()){
						try {
							jsonObject = sharedPref.getEmailByKeyword().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new Email().getColor();
						}
					}
					break;
				
				case FACEBOOK:
					if(sharedPref.new Facebook().isEnabled()){
						try {
							jsonObject = sharedPref.getFacebookByKeyword().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new Facebook().getColor();
						}
					}
					break;
				
				case MESSENGER:
					// Messenger has two maps: the "@SMS" keyword selects the SMS map.
					if(sharedPref.new Messenger().isEnabled()){
						try {
							// The null check comes before equals, so a null keyword takes the else
							// branch, where the failed lookup lands in the catch and the default
							// color is used.
							if(applicationKeyword != null && applicationKeyword.equals("@SMS")){
								// For the "@SMS" keyword the entry key is a fixed string resource,
								// not the keyword itself, so every SMS-type Messenger notification
								// shares one entry.
								jsonObject = sharedPref.getMessengerBySms().getJSONObject(context.getString(R.string.messenger_sms_led_title_key));
							} else {
								jsonObject = sharedPref.getMessengerByKeyword().getJSONObject(applicationKeyword);
							}
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new Messenger().getColor();
						}
					}
					break;
				
				case TWITTER:
					if(sharedPref.new Twitter().isEnabled()){
						try {
							jsonObject = sharedPref.getTwitterByKeyword().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new Twitter().getColor();
						}
					}
					break;
					
				case WHATSAPP:
					// WhatsApp has two maps: the keyword "@" selects the group map.
					if(sharedPref.new WhatsApp().isEnabled()){
						try {
							if(applicationKeyword != null && applicationKeyword.equals("@")){
								// Group notifications all read one fixed entry named by a string
								// resource, not one entry per group.
								jsonObject = sharedPref.getWhatsAppByGroup().getJSONObject(context.getString(R.string.whatsapp_group_led_title_key));
							} else {
								jsonObject = sharedPref.getWhatsAppByKeyword().getJSONObject(applicationKeyword);
							}
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new WhatsApp().getColor();
						}
					}
					break;
					
				case BBM:
					if(sharedPref.new Bbm().isEnabled()){
						try {
							jsonObject = sharedPref.getBbmByKeyword().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new Bbm().getColor();
						}
					}
					break;
					
				case LINE:
					if(sharedPref.new Line().isEnabled()){
						try {
							jsonObject = sharedPref.getLineByKeyword().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 1. If unable to retrieve the color code using the keyword, retrieve the default color code
							color = sharedPref.new Line().getColor();
						}
					}
					break;
					
				case GO_SMS:
					// The SMS client cases (Go, Handcent, Chomp, Textra, Verizon) repeat the
					// per-contact lookup, each against its own contact map and default.
					if (sharedPref.new GoSms().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getGoSmsByContact().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new GoSms().getColor();
						}
					}
					break;
					
				case HANDCENT_SMS:
					if (sharedPref.new HandcentSms().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getHandcentSmsByContact().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new HandcentSms().getColor();
						}
					}
					break;
					
				case CHOMP_SMS:
					if (sharedPref.new ChompSms().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getChompSmsByContact().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new ChompSms().getColor();
						}
					}
					break;
					
				case TEXTRA_SMS:
					if (sharedPref.new TextraSms().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getTextraSmsByContact().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new TextraSms().getColor();
						}
					}
					break;
					
				case VERIZON_MESSAGES:
					if (sharedPref.new VerizonMessages().isEnabled()) {
						try {
							//1. Try to retrieve the color code using specific contact keyword
							jsonObject = sharedPref.getVerizonMessagesSmsByContact().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the specific contact keyword, retrieve the default color code
							color = sharedPref.new VerizonMessages().getColor();
						}
					}
					break;
					
				case BATTERY_LOW:
					// Battery-low has only its default color; battery-charged and the connectivity
					// and mode states below follow the same single-step rule.
					if (sharedPref.new BatteryLow().isEnabled()) {
						color = sharedPref.new BatteryLow().getColor();
					}
					break;
					
				case BATTERY_CHARGING:
					// Charging colors can vary by level: applicationKeyword is the key into the
					// percentage map, and a level with no entry uses the default charging color.
					if (sharedPref.new BatteryCharging().isEnabled()) {
						try {
							//1. Try to retrieve the color code using the percentage keyword
							jsonObject = sharedPref.getChargingByPercentage().getJSONObject(applicationKeyword);
							int colorIndex = jsonObject.getInt(context.getString(R.string.json_color));
							color = EColor.values()[colorIndex];
						} catch (Exception e) {
							// 2. If unable to retrieve the color code for the percentage keyword, retrieve the default color code
							color = sharedPref.new BatteryCharging().getColor();
						}
					}
					break;
					
				case BATTERY_CHARGED:
					if (sharedPref.new BatteryCharged().isEnabled()) {
						color = sharedPref.new BatteryCharged().getColor();
					}
					break;
				
				case NO_SIGNAL:
					// From here to the added apps, each system-state case reads only its own
					// enabled flag and default color, with no keyword map, so jsonObject stays
					// null.
					if (sharedPref.new NoSignal().isEnabled()) {
						color = sharedPref.new NoSignal().getColor();
					}
					break;
					
				case ROAMING:
					if (sharedPref.new Roaming().isEnabled()) {
						color = sharedPref.new Roaming().getColor();
					}
					break;
					
				case NO_3G:
					if (sharedPref.new No3g().isEnabled()) {
						color = sharedPref.new No3g().getColor();
					}
					break;
					
				case NO_WIFI:
					if (sharedPref.new NoWifi().isEnabled()) {
						color = sharedPref.new NoWifi().getColor();
					}
					break;
					
				case AIRPLANE_MODE_ON:
					if (sharedPref.new AirplaneModeOn().isEnabled()) {
						color = sharedPref.new AirplaneModeOn().getColor();
					}
					break;
					
				case SILENT_MODE_ON:
					if (sharedPref.new SilentModeOn().isEnabled()) {
						color = sharedPref.new SilentModeOn().getColor();
					}
					break;
					
				case VIBRATION_MODE_ON:
					if (sharedPref.new VibrationModeOn().isEnabled()) {
						color = sharedPref.new VibrationModeOn().getColor();
					}
					break;
					
				case RINGER_MODE_ON:
					if (sharedPref.new RingerModeOn().isEnabled()) {
						color = sharedPref.new RingerModeOn().getColor();
					}
					break;
					
				case MOBILE_DATA_ON:
					if (sharedPref.new MobileDataOn().isEnabled()) {
						color = sharedPref.new MobileDataOn().getColor();
					}
					break;
					
				case WIFI_ON:
					if (sharedPref.new WifiOn().isEnabled()) {
						color = sharedPref.new WifiOn().getColor();
					}
					break;
				
				case WIFI_HOTSPOT_ON:
					if (sharedPref.new WifiHotspotOn().isEnabled()) {
						color = sharedPref.new WifiHotspotOn().getColor();
					}
					break;
					
				case GPS_ON:
					if (sharedPref.new GpsOn().isEnabled()) {
						color = sharedPref.new GpsOn().getColor();
					}
					break;
					
				case BLUETOOTH_ON:
					if (sharedPref.new BluetoothOn().isEnabled()) {
						color = sharedPref.new BluetoothOn().getColor();
					}
					break;
					
				case NFC_ON:
					if (sharedPref.new NfcOn().isEnabled()) {
						color = sharedPref.new NfcOn().getColor();
					}
					break;
				
				// All twenty added-app slots share one path; the app is found by packageName, so
				// the enum value only says that this is an added app, not which one.
				case ADDED_APP1:
				case ADDED_APP2:
				case ADDED_APP3:
				case ADDED_APP4:
				case ADDED_APP5:
				case ADDED_APP6:
				case ADDED_APP7:
				case ADDED_APP8:
				case ADDED_APP9:
				case ADDED_APP10:
				case ADDED_APP11:
				case ADDED_APP12:
				case ADDED_APP13:
				case ADDED_APP14:
				case ADDED_APP15:
				case ADDED_APP16:
				case ADDED_APP17:
				case ADDED_APP18:
				case ADDED_APP19:
				case ADDED_APP20:
					try {
						// A package with no entry throws here; the outer catch of this case
						// swallows it, color stays null and the method returns 0.
						JSONObject jsonObjectApp = sharedPref.getAddedApp().getJSONObject(packageName);
						
						// The enable flag is an int in the app's JSON, and 0 means disabled.
						int enable = jsonObjectApp.getInt(context.getString(R.string.json_enable));
						// If the app is not enable, bypass following code to prevent the LED to blink
						if (enable == 0) {
							// This break leaves the switch, not just the try, so color stays null
							// and the LED gets 0.
							break;
						}
						
						// The app's base color index is read before any keyword override, so it is
						// already in place if the keyword lookup below fails.
						int colorIndex = jsonObjectApp.getInt(context.getString(R.string.json_color));
						// To get the color from JSON
						color = EColor.values()[colorIndex];
						
						//Check if there are any keywords for this app
						JSONObject jsonObjectKeywordListOfApp = null;
						// An app JSON with no keyword map throws here; the catch writes an empty
						// map back through setAddedApp, and this call keeps the base color because
						// the local reference stays null.
						try {
							jsonObjectKeywordListOfApp = jsonObjectApp.getJSONObject(context.getString(R.string.json_app_keyword));
						} catch (Exception e) {
							// To initialize the json_app_keyword in the shared preference in order to prevent error in next step
							jsonObjectApp.put(context.getString(R.string.json_app_keyword), new JSONObject());
							sharedPref.setAddedApp(packageName, jsonObjectApp);
						}
						
						// If there are some keywords in this app, try to find out if the keyword for the app is matched or not
						if (jsonObjectKeywordListOfApp != null) {
							// getJSONObject throws when applicationKeyword has no entry, and the
							// outer catch keeps the base color assigned above. For example,
							// keyword "x" with no entry leaves the app's own color in place.
							JSONObject jsonObjectKeyword = jsonObjectKeywordListOfApp.getJSONObject(applicationKeyword);
							// If there is a matched keyword for the app, it will override the original color for app
							if (jsonObjectKeyword != null) {
								// A matching keyword entry replaces the base color index with its
								// own.
								colorIndex = jsonObjectKeyword.getInt(context.getString(R.string.json_color));
								color = EColor.values()[colorIndex];
							}
						}
					} catch (Exception e) {
						//app not exists
					}
					// Ends the added-app case; a missing app, a disabled app and a failed keyword
					// lookup all arrive here with whatever color was set so far.
					break;
				default:
					// Applications with no case keep color null, so the second stage does nothing
					// and the result stays 0.
					hexColorCode = 0;
			}
			
			// Second stage: turn the chosen EColor into an ARGB int.
			if(color != null){
				switch(color){
				case RED:
					// The int comes from ColorMapping in preferences, not from the RED constant of
					// this class; with adjustBrightness it is scaled by the stored LED brightness
					// level before being returned.
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getRed());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getRed();
					}
					break;
				// Orange, yellow, green, blue, pink, purple, white and cyan follow the same rule,
				// each with its own ColorMapping getter.
				case ORANGE:					
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getOrange());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getOrange();
					}
					break;
				case YELLOW:
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getYellow());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getYellow();
					}
					break;
				case GREEN:
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getGreen());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getGreen();
					}
					break;
				case BLUE:
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getBlue());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getBlue();
					}
					break;
				case PINK:
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getPink());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getPink();
					}
					break;
				case PURPLE:
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getPurple());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getPurple();
					}
					break;
				case WHITE:
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getWhite());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getWhite();
					}
					break;
				case CYAN:
					if (adjustBrightness) {
						hexColorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getCyan());						
					} else {
						hexColorCode = sharedPref.new ColorMapping().getCyan();
					}
					break;
				// A CUSTOM color is a hex string stored per application or per keyword entry,
				// parsed by convertToColorInt; brightness scaling is not applied on this path even
				// when adjustBrightness is true.
				case CUSTOM:
					// Switches on the application again to find where its custom hex string is
					// stored.
					switch(application){
						case MISSED_CALL:
							// A non-null jsonObject means the keyword entry was found in the first
							// stage, so its own hex code wins over the application's custom color.
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								// A malformed stored hex string throws NumberFormatException here,
								// which reaches the outer catch and leaves the result 0.
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new MissedCall().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case MESSAGE:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new Message().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case MMS:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new Mms().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case GMAIL:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new Gmail().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case CALENDAR:
							// Calendar and Google Now have no keyword entries, so their custom hex
							// always comes from the application's own settings.
							customColor = sharedPref.new Calendar().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
						case HANGOUTS:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new Hangouts().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case GOOGLE_NOW:
							customColor = sharedPref.new GoogleNow().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
						case EMAIL:
							if(jsonObject != null){
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else{
								customColor = sharedPref.new Email().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case FACEBOOK:
							if(jsonObject != null){
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else{
								customColor = sharedPref.new Facebook().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case MESSENGER:
							if(jsonObject != null){
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else{
								customColor = sharedPref.new Messenger().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case TWITTER:
							if(jsonObject != null){
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else{
								customColor = sharedPref.new Twitter().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
						case WHATSAPP:
							if(jsonObject != null){
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else{
								customColor = sharedPref.new WhatsApp().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case BBM:
							if(jsonObject != null){
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else{
								customColor = sharedPref.new Bbm().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case LINE:
							if(jsonObject != null){
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else{
								customColor = sharedPref.new Line().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case GO_SMS:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new GoSms().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case HANDCENT_SMS:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new HandcentSms().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case CHOMP_SMS:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new ChompSms().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case TEXTRA_SMS:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new TextraSms().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case VERIZON_MESSAGES:
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new VerizonMessages().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case BATTERY_LOW:
							// Battery and system-state cases read only the application's custom
							// hex, because their first stage never sets jsonObject;
							// battery-charging is the exception, with its percentage entry.
							customColor = sharedPref.new BatteryLow().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case BATTERY_CHARGING:
							// jsonObject here is the charging-percentage entry found in the first
							// stage, if any.
							if (jsonObject != null) {
								customColor = jsonObject.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
							} else {
								customColor = sharedPref.new BatteryCharging().getCustomColor();
								hexColorCode = convertToColorInt(customColor);
							}
							break;
							
						case BATTERY_CHARGED:
							customColor = sharedPref.new BatteryCharged().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case NO_SIGNAL:
							customColor = sharedPref.new NoSignal().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case ROAMING:
							customColor = sharedPref.new Roaming().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case NO_3G:
							customColor = sharedPref.new No3g().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case NO_WIFI:
							customColor = sharedPref.new NoWifi().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
						
						case AIRPLANE_MODE_ON:
							customColor = sharedPref.new AirplaneModeOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
						case SILENT_MODE_ON:
							customColor = sharedPref.new SilentModeOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case VIBRATION_MODE_ON:
							customColor = sharedPref.new VibrationModeOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case RINGER_MODE_ON:
							customColor = sharedPref.new RingerModeOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case MOBILE_DATA_ON:
							customColor = sharedPref.new MobileDataOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case WIFI_ON:
							customColor = sharedPref.new WifiOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case WIFI_HOTSPOT_ON:
							customColor = sharedPref.new WifiHotspotOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case GPS_ON:
							customColor = sharedPref.new GpsOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case BLUETOOTH_ON:
							customColor = sharedPref.new BluetoothOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						case NFC_ON:
							customColor = sharedPref.new NfcOn().getCustomColor();
							hexColorCode = convertToColorInt(customColor);
							break;
							
						// The enable flag is not checked again here: a disabled or missing app
						// never reaches CUSTOM, because the first stage left color null.
						case ADDED_APP1:
						case ADDED_APP2:
						case ADDED_APP3:
						case ADDED_APP4:
						case ADDED_APP5:
						case ADDED_APP6:
						case ADDED_APP7:
						case ADDED_APP8:
						case ADDED_APP9:
						case ADDED_APP10:
						case ADDED_APP11:
						case ADDED_APP12:
						case ADDED_APP13:
						case ADDED_APP14:
						case ADDED_APP15:
						case ADDED_APP16:
						case ADDED_APP17:
						case ADDED_APP18:
						case ADDED_APP19:
						case ADDED_APP20:
							try {
								// The app JSON is read again because the first stage kept it only
								// in a local variable inside its own case.
								JSONObject jsonObjectApp = sharedPref.getAddedApp().getJSONObject(packageName);
								// The app's base custom hex is converted first, so it remains the
								// result if the keyword lookup below throws.
								customColor = jsonObjectApp.getString(context.getString(R.string.json_hex_code));
								hexColorCode = convertToColorInt(customColor);
								
								//Check if there are any keywords for this app
								JSONObject jsonObjectKeywordListOfApp = null;
								try {
									// As in the first stage, a missing keyword map is replaced by
									// an empty one and written back, and the base hex stays in
									// use.
									jsonObjectKeywordListOfApp = jsonObjectApp.getJSONObject(context.getString(R.string.json_app_keyword));
								} catch (Exception e) {
									// To initialize the json_app_keyword in the shared preference in order to prevent error in next step
									jsonObjectApp.put(context.getString(R.string.json_app_keyword), new JSONObject());
									sharedPref.setAddedApp(packageName, jsonObjectApp);
								}
								
								// If there are some keywords in this app, try to find out if the keyword for the app is matched or not
								if (jsonObjectKeywordListOfApp != null) {
									// A keyword with no entry throws; the catch below then keeps
									// the base custom color already stored in hexColorCode.
									JSONObject jsonObjectKeyword = jsonObjectKeywordListOfApp.getJSONObject(applicationKeyword);
									// If there is a matched keyword for the app, it will override the original color for app
									if (jsonObjectKeyword != null) {
										// A keyword entry with its own hex code overrides the
										// app-wide custom color.
										customColor = jsonObjectKeyword.getString(context.getString(R.string.json_hex_code));
										hexColorCode = convertToColorInt(customColor);	
									}
								}
							} catch (Exception e) {
								//app not exists
							}
							break;
					}
					// Ends the CUSTOM case; without this break control would leave the outer
					// switch anyway, since CUSTOM is its last case.
					break;
				}
			}
		} catch (Exception e) {
			// Uncaught JSON errors and parse errors from either stage end here; hexColorCode then
			// keeps only what was assigned before the throw, which is 0 in most paths. The toast
			// is shown only when the toast setting is on.
			if (sharedPref.isShowToast()) {
				showToast(context, TAG + ".getHexColorCode(): " + e.getMessage());
			}
		}
		
		// The caller gets 0 whenever no color applies, so 0 can mean "disabled", "not found" or
		// "failed" alike.
		return hexColorCode;
	}
	
	/**
	 * Maps an EColor straight to its ColorMapping int, with optional brightness scaling, and needs
	 * no application lookup. CUSTOM has no case here and gives 0, as does null.
	 */
	public static int getHexColorCode(Context context, EColor eColor, boolean adjustBrightness){
		// A new CSharedPref is built per call, as in the other lookups.
		CSharedPref sharedPref = new CSharedPref(context);
		int colorCode = 0;
		// Switching on a null enum would throw a NullPointerException, so null skips the switch
		// and returns 0.
		if (eColor != null) {
			switch (eColor) {
			case RED:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getRed());						
				} else {
					colorCode = sharedPref.new ColorMapping().getRed();
				}
				break;
			case ORANGE:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getOrange());						
				} else {
					colorCode = sharedPref.new ColorMapping().getOrange();
				}
				break;
			case YELLOW:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getYellow());						
				} else {
					colorCode = sharedPref.new ColorMapping().getYellow();
				}
				break;
			case GREEN:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getGreen());						
				} else {
					colorCode = sharedPref.new ColorMapping().getGreen();
				}
				break;
			case BLUE:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getBlue());						
				} else {
					colorCode = sharedPref.new ColorMapping().getBlue();
				}
				break;
			case PINK:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getPink());						
				} else {
					colorCode = sharedPref.new ColorMapping().getPink();
				}
				break;
			case PURPLE:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getPurple());						
				} else {
					colorCode = sharedPref.new ColorMapping().getPurple();
				}
				break;
			case WHITE:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getWhite());						
				} else {
					colorCode = sharedPref.new ColorMapping().getWhite();
				}
				break;
			case CYAN:
				if (adjustBrightness) {
					colorCode = calculateLedColorBrightness(context, sharedPref.new ColorMapping().getCyan());						
				} else {
					colorCode = sharedPref.new ColorMapping().getCyan();
				}
				break;
			}
		}
		
		return colorCode;
	}
	
	/**
	 * To get the icon color code based on EApplication
	 * @param context Context used to instantiate CSharedPref object
	 * @param application EApplication that needs to be notified
	 * @param packageName package name of an added app, used for the ADDED_APP entries
	 * @return Icon Color code in integer
	 */
	public static int getIconHexColorCode(Context context, EApplication application, String packageName){
		// Stays null for disabled applications, disabled or missing added apps and applications
		// with no case, which makes the method return 0.
		EColor iconColor = null;
		// 0 is the result when no icon color applies or a lookup fails.
		int hexColorCode = 0;
		CSharedPref sharedPref = new CSharedPref(context);
		String customIconColor = null;
		try {
			// First stage: pick the icon EColor; unlike the LED lookup, no keyword maps are
			// consulted.
			switch(application){
				case MISSED_CALL:
					// Each messaging application's icon color is one stored value per application,
					// read only when the application is enabled.
					if (sharedPref.new MissedCall().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new MissedCall().getIconColor();
					}
					break;
					
				case MESSAGE:
					if (sharedPref.new Message().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new Message().getIconColor();
					}
					break;
					
				case MMS:
					if (sharedPref.new Mms().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new Mms().getIconColor();
					}
					break;
					
				case GMAIL:
					if (sharedPref.new Gmail().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new Gmail().getIconColor();
					}
					break;
					
				case CALENDAR:
					if (sharedPref.new Calendar().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new Calendar().getIconColor();
					}
					break;
					
				case HANGOUTS:
					if(sharedPref.new Hangouts().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new Hangouts().getIconColor();
					}
					break;
					
				case GOOGLE_NOW:
					if (sharedPref.new GoogleNow().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new GoogleNow().getIconColor();
					}
					break;
					
				case EMAIL:
					if(sharedPref.new Email().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new Email().getIconColor();
					}
					break;
				
				case FACEBOOK:
					if(sharedPref.new Facebook().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new Facebook().getIconColor();
					}
					break;
				
				case MESSENGER:
					if(sharedPref.new Messenger().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new Messenger().getIconColor();
					}
					break;
				
				case TWITTER:
					if(sharedPref.new Twitter().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new Twitter().getIconColor();
					}
					break;
					
				case WHATSAPP:
					if(sharedPref.new WhatsApp().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new WhatsApp().getIconColor();
					}
					break;
					
				case BBM:
					if(sharedPref.new Bbm().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new Bbm().getIconColor();
					}
					break;
					
				case LINE:
					if(sharedPref.new Line().isEnabled()){
						// Retrieve the icon color code
						iconColor = sharedPref.new Line().getIconColor();
					}
					break;
					
				case GO_SMS:
					if (sharedPref.new GoSms().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new GoSms().getIconColor();
					}
					break;
					
				case HANDCENT_SMS:
					if (sharedPref.new HandcentSms().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new HandcentSms().getIconColor();
					}
					break;
					
				case CHOMP_SMS:
					if (sharedPref.new ChompSms().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new ChompSms().getIconColor();
					}
					break;
					
				case TEXTRA_SMS:
					if (sharedPref.new TextraSms().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new TextraSms().getIconColor();
					}
					break;
					
				case VERIZON_MESSAGES:
					if (sharedPref.new VerizonMessages().isEnabled()) {
						// Retrieve the icon color code
						iconColor = sharedPref.new VerizonMessages().getIconColor();
					}
					break;
					
				case BATTERY_LOW:
					// System-state entries always use white for the icon when enabled, so they go
					// through ColorMapping().getWhite() and never reach the CUSTOM branch below.
					if (sharedPref.new BatteryLow().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case BATTERY_CHARGING:
					if (sharedPref.new BatteryCharging().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case BATTERY_CHARGED:
					if (sharedPref.new BatteryCharged().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
				
				case NO_SIGNAL:
					if (sharedPref.new NoSignal().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case ROAMING:
					if (sharedPref.new Roaming().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case NO_3G:
					if (sharedPref.new No3g().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case NO_WIFI:
					if (sharedPref.new NoWifi().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case AIRPLANE_MODE_ON:
					if (sharedPref.new AirplaneModeOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case SILENT_MODE_ON:
					if (sharedPref.new SilentModeOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case VIBRATION_MODE_ON:
					if (sharedPref.new VibrationModeOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case RINGER_MODE_ON:
					if (sharedPref.new RingerModeOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case MOBILE_DATA_ON:
					if (sharedPref.new MobileDataOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case WIFI_ON:
					if (sharedPref.new WifiOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case WIFI_HOTSPOT_ON:
					if (sharedPref.new WifiHotspotOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case GPS_ON:
					if (sharedPref.new GpsOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case BLUETOOTH_ON:
					if (sharedPref.new BluetoothOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case NFC_ON:
					if (sharedPref.new NfcOn().isEnabled()) {
						iconColor = EColor.WHITE;
					}
					break;
					
				case ADDED_APP1:
				case ADDED_APP2:
				case ADDED_APP3:
				case ADDED_APP4:
				case ADDED_APP5:
				case ADDED_APP6:
				case ADDED_APP7:
				case ADDED_APP8:
				case ADDED_APP9:
				case ADDED_APP10:
				case ADDED_APP11:
				case ADDED_APP12:
				case ADDED_APP13:
				case ADDED_APP14:
				case ADDED_APP15:
				case ADDED_APP16:
				case ADDED_APP17:
				case ADDED_APP18:
				case ADDED_APP19:
				case ADDED_APP20:
					try {
						// Added apps are found by packageName; a missing entry throws, the catch
						// swallows it, and iconColor stays null.
						JSONObject jsonObjectApp = sharedPref.getAddedApp().getJSONObject(packageName);
						
						int enable = jsonObjectApp.getInt(context.getString(R.string.json_enable));
						// If the app is not enable, bypass following code to prevent the LED to blink
						if (enable == 0) {
							// Leaves the switch, so a disabled app gets an icon color of 0.
							break;
						}
						
						// Fall back to the default icon color when the app has none stored
						int colorIndex = Integer.parseInt(context.getString(R.string.icon_color_defaultvalue));
						// An app JSON with no stored icon color keeps the default index from the
						// string resource; an unparsable resource value throws before this and
						// reaches the outer catch.
						try {
							colorIndex = jsonObjectApp.getInt(context.getString(R.string.json_icon_color));
						} catch (Exception e) {
						}
						// To get the color from JSON
						iconColor = EColor.values()[colorIndex];
					} catch (Exception e) {
						//app not exists
					}
					// Ends the added-app case with either the app's icon color or, when the app is
					// missing or disabled, null.
					break;
				default:
					break;
			}
			
			// Second stage: unlike the LED lookup, these ints are used as stored, with no
			// brightness scaling.
			if(iconColor != null){
				switch(iconColor){
				case RED:
					hexColorCode = sharedPref.new ColorMapping().getRed();
					break;
				case ORANGE:					
					hexColorCode = sharedPref.new ColorMapping().getOrange();
					break;
				case YELLOW:
					hexColorCode = sharedPref.new ColorMapping().getYellow();
					break;
				case GREEN:
					hexColorCode = sharedPref.new ColorMapping().getGreen();
					break;
				case BLUE:
					hexColorCode = sharedPref.new ColorMapping().getBlue();
					break;
				case PINK:
					hexColorCode = sharedPref.new ColorMapping().getPink();
					break;
				case PURPLE:
					hexColorCode = sharedPref.new ColorMapping().getPurple();
					break;
				case WHITE:
					hexColorCode = sharedPref.new ColorMapping().getWhite();
					break;
				case CYAN:
					hexColorCode = sharedPref.new ColorMapping().getCyan();
					break;
				// Only the messaging applications and the added apps have CUSTOM cases here; the
				// system states cannot reach this branch because the first stage sets them to
				// white.
				case CUSTOM:
					switch(application){
						case MISSED_CALL:
							customIconColor = sharedPref.new MissedCall().getIconCustomColor();
							// A malformed custom icon hex throws from convertToColorInt and
							// reaches the outer catch, leaving the result 0.
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case MESSAGE:
							customIconColor = sharedPref.new Message().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case MMS:
							customIconColor = sharedPref.new Mms().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case GMAIL:
							customIconColor = sharedPref.new Gmail().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case CALENDAR:
							customIconColor = sharedPref.new Calendar().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case HANGOUTS:
							customIconColor = sharedPref.new Hangouts().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case GOOGLE_NOW:
							customIconColor = sharedPref.new GoogleNow().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case EMAIL:
							customIconColor = sharedPref.new Email().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case FACEBOOK:
							customIconColor = sharedPref.new Facebook().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case MESSENGER:
							customIconColor = sharedPref.new Messenger().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case TWITTER:
							customIconColor = sharedPref.new Twitter().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
						case WHATSAPP:
							customIconColor = sharedPref.new WhatsApp().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case BBM:
							customIconColor = sharedPref.new Bbm().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case LINE:
							customIconColor = sharedPref.new Line().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case GO_SMS:
							customIconColor = sharedPref.new GoSms().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case HANDCENT_SMS:
							customIconColor = sharedPref.new HandcentSms().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case CHOMP_SMS:
							customIconColor = sharedPref.new ChompSms().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case TEXTRA_SMS:
							customIconColor = sharedPref.new TextraSms().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case VERIZON_MESSAGES:
							customIconColor = sharedPref.new VerizonMessages().getIconCustomColor();
							hexColorCode = convertToColorInt(customIconColor);
							break;
							
						case ADDED_APP1:
						case ADDED_APP2:
						case ADDED_APP3:
						case ADDED_APP4:
						case ADDED_APP5:
						case ADDED_APP6:
						case ADDED_APP7:
						case ADDED_APP8:
						case ADDED_APP9:
						case ADDED_APP10:
						case ADDED_APP11:
						case ADDED_APP12:
						case ADDED_APP13:
						case ADDED_APP14:
						case ADDED_APP15:
						case ADDED_APP16:
						case ADDED_APP17:
						case ADDED_APP18:
						case ADDED_APP19:
						case ADDED_APP20:
							try {
								JSONObject jsonObjectApp = sharedPref.getAddedApp().getJSONObject(packageName);
								try {
									// An app JSON without an icon hex code falls back to
									// DEFAULT_ICON_HEX_COLOR, so the icon becomes opaque white
									// instead of failing.
									customIconColor = jsonObjectApp.getString(context.getString(R.string.json_icon_hex_code));
								} catch (Exception e) {
									customIconColor = DEFAULT_ICON_HEX_COLOR;
								}
								// Only a missing app, or a stored hex string that will not parse,
								// leaves the result at 0 here.
								hexColorCode = convertToColorInt(customIconColor);
							} catch (Exception e) {
								// App not exists
							}
							break;
					}
					break;
				}
			}
		} catch (Exception e) {
			if (sharedPref.isShowToast()) {
				// Shows the same kind of error toast as the LED lookup, but through MessageUtil
				// instead of this class's private showToast.
				MessageUtil.showToast(context, TAG + ".getIconHexColorCode(): " + e.getMessage());
			}
		}
		
		return hexColorCode;
	}
	
	/**
     * To calculate LED color brightness based on the LED brightness setting
     * @param context - Context
     * @param hexColorCode hexColorCode in RGB (for example, if RED is converted to hexColorCode, the format would be 0xffff0000)
     * @return Adjusted color in int 
     */
    private static int calculateLedColorBrightness(Context context, int hexColorCode) {
    	// The brightness level is read from preferences on each call.
    	CSharedPref sharedPref = new CSharedPref(context);
    	// Masking before shifting drops the alpha byte, so the negative sign of an opaque ARGB int
    	// cannot spread into the channel values.
    	int red = (hexColorCode & 0xff0000) >> 16;
    	int green = (hexColorCode & 0xff00) >> 8;
    	int blue = (hexColorCode & 0xff);

    	// Each level divides every channel by a power of two, rounding down: NORMAL halves, DIM
    	// quarters and VERYDIM eighths. Any other level leaves the color at full strength. For
    	// orange 0xffff6000, NORMAL gives 0xff7f3000, DIM 0xff3f1800 and VERYDIM 0xff1f0c00.
    	switch(sharedPref.getLedBrightness()){
	    	case DIM:
	    		red >>= 2;
				green >>=2;
				blue >>= 2;
	    		break;
	
	    	case NORMAL:
	    		red >>= 1;
				green >>= 1;
				blue >>= 1;
	    		break;
	
	    	case VERYDIM:
	    		red >>= 3;
				green >>= 3;
				blue >>= 3;
	    		break;
    	
    	}
    	
    	// Moves red and green back to their byte positions; blue is already in the lowest byte.
    	red <<=16;
		green <<= 8;
		// The three channel fields do not overlap, so adding them works like OR. Alpha is always
		// forced to 0xff whatever the input's alpha was; 0xff000000 is a negative int, and the sum
		// wraps to the intended bit pattern.
		hexColorCode = 0xff000000 + red + green + blue;
    	
    	return hexColorCode;
    }
    
	/**
	 * Shows the message for the long toast duration; it is used only by the LED lookup's error
	 * handler when the toast setting is on.
	 */
	private static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
