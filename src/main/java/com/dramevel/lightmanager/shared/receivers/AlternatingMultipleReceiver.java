/*
 * Cycles one notification LED through the currently active alerts, lighting at most one per
 * broadcast. Each onReceive call first calls setSubsequentAlternatingTimer on a new CAlternating.
 * It then walks a fixed ring of 56 slots, starting at the static m_AlternatingPos: built-in apps,
 * twenty added apps, then battery and device-state conditions. The first slot that
 * CActiveNotification reports as both active and of higher or same priority has its LED turned on
 * through NotificationUtil. For the app slots, its alert is also destroyed if its timer has
 * expired. The saved position then points past that slot, so later broadcasts rotate through every
 * qualifying slot in turn.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dramevel.lightmanager.shared.alternating.CAlternating;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

/**
 * A new CAlternating and CActiveNotification are built on every call, so the only thing carried
 * from one broadcast to the next is the static position below.
 */
public class AlternatingMultipleReceiver extends BroadcastReceiver
{
	/**
	 * Log tag for the debug messages. Only the missed-call, message, gmail, battery-charging and
	 * battery-charged slots write any.
	 */
	private static final String	TAG	= "AlternatingMultipleRcv";
	
	/**
	 * Index of the next slot to test, always in the range 0 to 55. Each case stores its
	 * successor's index before testing, and case 55 stores 0, so no other value is ever written.
	 * It starts at 0, so the first broadcast in a process begins with MISSED_CALL. Being static,
	 * it is shared by all instances and survives between onReceive calls.
	 */
	private static int			m_AlternatingPos		= 0;
	
	/**
	 * Runs at most two passes over the ring. In each pass the switch enters at the saved position
	 * and falls through from case to case, advancing the position each time. It stops when a
	 * matching slot breaks out, or when it runs off the end after case 55. A break leaves only the
	 * switch, so the loop condition decides what happens next. A second pass runs only if the
	 * first lit nothing, and it starts at case 0 because such a pass always ends in case 55, which
	 * resets the position. If both passes find nothing, no LED is turned on and the position is
	 * left at 0.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{		
		// Every slot test in the switch (isActive, hasHigherOrSamePriority, isTimerExpired,
		// getAddedAppPackageName) queries the activeNotification object created on the next line.
		// The receiver keeps no reference to either object after returning.
		CAlternating			alternating=new CAlternating(context);
		CActiveNotification		activeNotification=new CActiveNotification(context);
		// Pass counter of the outer loop: 0 for the scan from the saved position, 1 for the
		// wrap-around scan from case 0. The missed-call and battery log messages print it to show
		// which pass lit the LED.
		int						posx;
		// Set by whichever slot turns its LED on. The loop reads it only before starting pass 1,
		// so it prevents the second pass. Within a pass, it is the slot's own break that stops
		// further testing.
		boolean					bDone = false;
		// Assigned only in the added-app slots, cases 19 to 38, and handed to turnOnLed there.
		// Every other slot passes null instead.
		String					packageName;
		
		// Called before the scan and independent of its result, so it runs even when no slot is
		// active and nothing is lit on this broadcast.
		alternating.setSubsequentAlternatingTimer();
		// Scan from the current position onwards; if nothing was lit, wrap around once more from the start
		for (posx = 0; (posx < 2) && ((posx != 1) || (!bDone)); posx++)
		{
			// Cases fall through to the next application until one is active and lit
			switch(m_AlternatingPos)
			{
				// Each case writes the next index before its test, not after. After a hit, the
				// break therefore leaves the saved position already past the slot just lit, and
				// the next broadcast resumes with the following slot instead of lighting the same
				// one again. The same write-then-test pattern repeats unchanged down to case 55.
				case 0: m_AlternatingPos = 1;
						// A slot is chosen only when both checks hold. Because && short-circuits,
						// hasHigherOrSamePriority is not called for a slot that isActive rejects.
						if ((activeNotification.isActive(EApplication.MISSED_CALL)) && (activeNotification.hasHigherOrSamePriority(EApplication.MISSED_CALL)))
						{
							NotificationUtil.turnOnLed(context, EApplication.MISSED_CALL, null);
							// The pass number in this message tells whether missed call was found
							// in the first pass (0) or only after wrapping round in the second
							// (1).
							Log.d(TAG, ".onReceive(): Turn On missed call LED at " + String.valueOf(posx));
							// A hit here in pass 0 is what stops the loop from running pass 1. In
							// pass 1 the flag changes nothing, because the loop ends after that
							// pass anyway.
							bDone = true;
							// Expiry is checked only after the LED has been turned on. A slot
							// whose timer has expired is still chosen and lit on this call, and
							// destroyAlert follows in the same step. Every app slot from case 0 to
							// case 38 follows this light-then-expire order and passes false as the
							// last argument.
							if (activeNotification.isTimerExpired(EApplication.MISSED_CALL))
							{
								NotificationUtil.destroyAlert(context, EApplication.MISSED_CALL, false);
								Log.d(TAG, ".onReceive(): Destroy missed call alert");
							}
							// Leaves the switch only; the enclosing for loop then stops because
							// bDone is true, so no later slot is tested on this broadcast.
							break;
						}
				// Entering this case by fall-through means MISSED_CALL was skipped. Example: with
				// the position at 0 and only MESSAGE active, case 0 stores 1 and fails, then this
				// case stores 2 and lights MESSAGE. The next broadcast therefore begins its search
				// at case 2, MMS.
				case 1: m_AlternatingPos = 2;
						if ((activeNotification.isActive(EApplication.MESSAGE)) && (activeNotification.hasHigherOrSamePriority(EApplication.MESSAGE)))
						{
							NotificationUtil.turnOnLed(context, EApplication.MESSAGE, null);
							Log.d(TAG, ".onReceive(): Turn On message LED");
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.MESSAGE))
							{
								NotificationUtil.destroyAlert(context, EApplication.MESSAGE, false);
								Log.d(TAG, ".onReceive(): Destroy message alert");
							}
							break;
						}
				// Like most app slots after it, MMS lights and expires without writing a log line;
				// apart from logging, the slots differ only in their EApplication constant.
				case 2: m_AlternatingPos = 3;
						if ((activeNotification.isActive(EApplication.MMS)) && (activeNotification.hasHigherOrSamePriority(EApplication.MMS)))
						{
							NotificationUtil.turnOnLed(context, EApplication.MMS, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.MMS))
							{
								NotificationUtil.destroyAlert(context, EApplication.MMS, false);
							}
							break;
						}
				// Example starting here: the position is 3, and only MISSED_CALL and CALENDAR are
				// active and of sufficient priority. This case stores 4 and fails; case 4 stores 5
				// and lights CALENDAR. On the next broadcast, cases 5 to 55 all fail and case 55
				// resets the position to 0. The loop's second pass then lights MISSED_CALL at case
				// 0, leaving the position at 1.
				case 3: m_AlternatingPos = 4;
						if ((activeNotification.isActive(EApplication.GMAIL)) && (activeNotification.hasHigherOrSamePriority(EApplication.GMAIL)))
						{
							NotificationUtil.turnOnLed(context, EApplication.GMAIL, null);
							Log.d(TAG, ".onReceive(): Turn On gmail LED");
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.GMAIL))
							{
								NotificationUtil.destroyAlert(context, EApplication.GMAIL, false);
								Log.d(TAG, ".onReceive(): Destroy gmail alert");
							}
							break;
						}
				// With several slots qualifying, each broadcast lights the next one after the last
				// hit. For example, with CALENDAR, EMAIL and TWITTER qualifying, successive
				// broadcasts light them in that order and then start over.
				case 4: m_AlternatingPos = 5;
						if ((activeNotification.isActive(EApplication.CALENDAR)) && (activeNotification.hasHigherOrSamePriority(EApplication.CALENDAR)))
						{
							NotificationUtil.turnOnLed(context, EApplication.CALENDAR, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.CALENDAR))
							{
								NotificationUtil.destroyAlert(context, EApplication.CALENDAR, false);
							}
							break;
						}
				case 5: m_AlternatingPos = 6;
						if ((activeNotification.isActive(EApplication.HANGOUTS)) && (activeNotification.hasHigherOrSamePriority(EApplication.HANGOUTS)))
						{
							NotificationUtil.turnOnLed(context, EApplication.HANGOUTS, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.HANGOUTS))
							{
								NotificationUtil.destroyAlert(context, EApplication.HANGOUTS, false);
							}
							break;
						}
				case 6: m_AlternatingPos = 7;
						if ((activeNotification.isActive(EApplication.GOOGLE_NOW)) && (activeNotification.hasHigherOrSamePriority(EApplication.GOOGLE_NOW)))
						{
							NotificationUtil.turnOnLed(context, EApplication.GOOGLE_NOW, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.GOOGLE_NOW))
							{
								NotificationUtil.destroyAlert(context, EApplication.GOOGLE_NOW, false);
							}
							break;
						}
				case 7: m_AlternatingPos = 8;
						if ((activeNotification.isActive(EApplication.EMAIL)) && (activeNotification.hasHigherOrSamePriority(EApplication.EMAIL)))
						{
							NotificationUtil.turnOnLed(context, EApplication.EMAIL, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.EMAIL))
							{
								NotificationUtil.destroyAlert(context, EApplication.EMAIL, false);
							}
							break;
						}
				case 8: m_AlternatingPos = 9;
						// The order of the cases fixes the order of rotation, and each case must
						// store exactly its own label plus one. Inserting or reordering a slot
						// means renumbering every later case and its stored successor, or the ring
						// skips or repeats slots.
						if ((activeNotification.isActive(EApplication.FACEBOOK)) && (activeNotification.hasHigherOrSamePriority(EApplication.FACEBOOK)))
						{
							NotificationUtil.turnOnLed(context, EApplication.FACEBOOK, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.FACEBOOK))
							{
								NotificationUtil.destroyAlert(context, EApplication.FACEBOOK, false);
							}
							break;
						}
				case 9: m_AlternatingPos = 10;
						if ((activeNotification.isActive(EApplication.MESSENGER)) && (activeNotification.hasHigherOrSamePriority(EApplication.MESSENGER)))
						{
							NotificationUtil.turnOnLed(context, EApplication.MESSENGER, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.MESSENGER))
							{
								NotificationUtil.destroyAlert(context, EApplication.MESSENGER, false);
							}
							break;
						}
				case 10: m_AlternatingPos = 11;
						if ((activeNotification.isActive(EApplication.TWITTER)) && (activeNotification.hasHigherOrSamePriority(EApplication.TWITTER)))
						{
							NotificationUtil.turnOnLed(context, EApplication.TWITTER, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.TWITTER))
							{
								NotificationUtil.destroyAlert(context, EApplication.TWITTER, false);
							}
							break;
						}
				case 11: m_AlternatingPos = 12;
						if ((activeNotification.isActive(EApplication.WHATSAPP)) && (activeNotification.hasHigherOrSamePriority(EApplication.WHATSAPP)))
						{
							NotificationUtil.turnOnLed(context, EApplication.WHATSAPP, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.WHATSAPP))
							{
								NotificationUtil.destroyAlert(context, EApplication.WHATSAPP, false);
							}
							break;
						}
				case 12: m_AlternatingPos = 13;
						if ((activeNotification.isActive(EApplication.BBM)) && (activeNotification.hasHigherOrSamePriority(EApplication.BBM)))
						{
							NotificationUtil.turnOnLed(context, EApplication.BBM, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.BBM))
							{
								NotificationUtil.destroyAlert(context, EApplication.BBM, false);
							}
							break;
						}
				case 13: m_AlternatingPos = 14;
						if ((activeNotification.isActive(EApplication.LINE)) && (activeNotification.hasHigherOrSamePriority(EApplication.LINE)))
						{
							NotificationUtil.turnOnLed(context, EApplication.LINE, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.LINE))
							{
								NotificationUtil.destroyAlert(context, EApplication.LINE, false);
							}
							break;
						}
				case 14: m_AlternatingPos = 15;
						if ((activeNotification.isActive(EApplication.GO_SMS)) && (activeNotification.hasHigherOrSamePriority(EApplication.GO_SMS)))
						{
							NotificationUtil.turnOnLed(context, EApplication.GO_SMS, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.GO_SMS))
							{
								NotificationUtil.destroyAlert(context, EApplication.GO_SMS, false);
							}
							break;
						}
				case 15: m_AlternatingPos = 16;
						if ((activeNotification.isActive(EApplication.HANDCENT_SMS)) && (activeNotification.hasHigherOrSamePriority(EApplication.HANDCENT_SMS)))
						{
							NotificationUtil.turnOnLed(context, EApplication.HANDCENT_SMS, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.HANDCENT_SMS))
							{
								NotificationUtil.destroyAlert(context, EApplication.HANDCENT_SMS, false);
							}
							break;
						}
				case 16: m_AlternatingPos = 17;
						if ((activeNotification.isActive(EApplication.CHOMP_SMS)) && (activeNotification.hasHigherOrSamePriority(EApplication.CHOMP_SMS)))
						{
							NotificationUtil.turnOnLed(context, EApplication.CHOMP_SMS, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.CHOMP_SMS))
							{
								NotificationUtil.destroyAlert(context, EApplication.CHOMP_SMS, false);
							}
							break;
						}
				case 17: m_AlternatingPos = 18;
						if ((activeNotification.isActive(EApplication.TEXTRA_SMS)) && (activeNotification.hasHigherOrSamePriority(EApplication.TEXTRA_SMS)))
						{
							NotificationUtil.turnOnLed(context, EApplication.TEXTRA_SMS, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.TEXTRA_SMS))
							{
								NotificationUtil.destroyAlert(context, EApplication.TEXTRA_SMS, false);
							}
							break;
						}
				case 18: m_AlternatingPos = 19;
						if ((activeNotification.isActive(EApplication.VERIZON_MESSAGES)) && (activeNotification.hasHigherOrSamePriority(EApplication.VERIZON_MESSAGES)))
						{
							NotificationUtil.turnOnLed(context, EApplication.VERIZON_MESSAGES, null);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.VERIZON_MESSAGES))
							{
								NotificationUtil.destroyAlert(context, EApplication.VERIZON_MESSAGES, false);
							}
							break;
						}
				case 19: m_AlternatingPos = 20;
						// The twenty added-app slots, cases 19 to 38, differ from the built-in
						// ones in one way. They look up a package name for their EApplication
						// value and hand it to turnOnLed, where the built-in slots pass null.
						if ((activeNotification.isActive(EApplication.ADDED_APP1)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP1)))
						{
							// The lookup runs only after both checks pass, so
							// getAddedAppPackageName is never called for an added app that is
							// inactive or lacks priority.
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP1);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP1, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP1))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP1, false);
							}
							break;
						}
				case 20: m_AlternatingPos = 21;
						if ((activeNotification.isActive(EApplication.ADDED_APP2)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP2)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP2);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP2, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP2))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP2, false);
							}
							break;
						}
				case 21: m_AlternatingPos = 22;
						if ((activeNotification.isActive(EApplication.ADDED_APP3)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP3)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP3);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP3, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP3))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP3, false);
							}
							break;
						}
				case 22: m_AlternatingPos = 23;
						if ((activeNotification.isActive(EApplication.ADDED_APP4)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP4)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP4);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP4, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP4))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP4, false);
							}
							break;
						}
				case 23: m_AlternatingPos = 24;
						if ((activeNotification.isActive(EApplication.ADDED_APP5)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP5)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP5);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP5, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP5))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP5, false);
							}
							break;
						}
				// Same pattern as ADDED_APP1: its own EApplication constant is used for all four
				// calls, so copying a slot requires changing every one of them together.
				case 24: m_AlternatingPos = 25;
						if ((activeNotification.isActive(EApplication.ADDED_APP6)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP6)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP6);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP6, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP6))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP6, false);
							}
							break;
						}
				case 25: m_AlternatingPos = 26;
						if ((activeNotification.isActive(EApplication.ADDED_APP7)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP7)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP7);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP7, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP7))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP7, false);
							}
							break;
						}
				case 26: m_AlternatingPos = 27;
						if ((activeNotification.isActive(EApplication.ADDED_APP8)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP8)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP8);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP8, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP8))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP8, false);
							}
							break;
						}
				case 27: m_AlternatingPos = 28;
						if ((activeNotification.isActive(EApplication.ADDED_APP9)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP9)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP9);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP9, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP9))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP9, false);
							}
							break;
						}
				case 28: m_AlternatingPos = 29;
						if ((activeNotification.isActive(EApplication.ADDED_APP10)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP10)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP10);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP10, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP10))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP10, false);
							}
							break;
						}
				case 29: m_AlternatingPos = 30;
						if ((activeNotification.isActive(EApplication.ADDED_APP11)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP11)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP11);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP11, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP11))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP11, false);
							}
							break;
						}
				case 30: m_AlternatingPos = 31;
						if ((activeNotification.isActive(EApplication.ADDED_APP12)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP12)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP12);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP12, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP12))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP12, false);
							}
							break;
						}
				case 31: m_AlternatingPos = 32;
						if ((activeNotification.isActive(EApplication.ADDED_APP13)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP13)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP13);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP13, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP13))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP13, false);
							}
							break;
						}
				case 32: m_AlternatingPos = 33;
						if ((activeNotification.isActive(EApplication.ADDED_APP14)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP14)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP14);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP14, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP14))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP14, false);
							}
							break;
						}
				case 33: m_AlternatingPos = 34;
						if ((activeNotification.isActive(EApplication.ADDED_APP15)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP15)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP15);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP15, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP15))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP15, false);
							}
							break;
						}
				case 34: m_AlternatingPos = 35;
						if ((activeNotification.isActive(EApplication.ADDED_APP16)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP16)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP16);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP16, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP16))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP16, false);
							}
							break;
						}
				case 35: m_AlternatingPos = 36;
						if ((activeNotification.isActive(EApplication.ADDED_APP17)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP17)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP17);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP17, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP17))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP17, false);
							}
							break;
						}
				case 36: m_AlternatingPos = 37;
						if ((activeNotification.isActive(EApplication.ADDED_APP18)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP18)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP18);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP18, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP18))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP18, false);
							}
							break;
						}
				case 37: m_AlternatingPos = 38;
						if ((activeNotification.isActive(EApplication.ADDED_APP19)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP19)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP19);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP19, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP19))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP19, false);
							}
							break;
						}
				// Last slot with expiry handling. From case 39 on, no slot calls isTimerExpired or
				// destroyAlert.
				case 38: m_AlternatingPos = 39;
						if ((activeNotification.isActive(EApplication.ADDED_APP20)) && (activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP20)))
						{
							packageName = activeNotification.getAddedAppPackageName(EApplication.ADDED_APP20);
							NotificationUtil.turnOnLed(context, EApplication.ADDED_APP20, packageName);
							bDone = true;
							if (activeNotification.isTimerExpired(EApplication.ADDED_APP20))
							{
								NotificationUtil.destroyAlert(context, EApplication.ADDED_APP20, false);
							}
							break;
						}
				// From here to case 55 the slots are battery and device-state conditions. They
				// only turn on the LED and set bDone, so in this receiver they keep being lit on
				// their turn as long as both checks hold.
				case 39: m_AlternatingPos = 40;
						if ((activeNotification.isActive(EApplication.BATTERY_LOW)) && (activeNotification.hasHigherOrSamePriority(EApplication.BATTERY_LOW)))
						{
							NotificationUtil.turnOnLed(context, EApplication.BATTERY_LOW, null);
							bDone = true;
							break;
						}
				case 40: m_AlternatingPos = 41;
						if ((activeNotification.isActive(EApplication.BATTERY_CHARGING)) && (activeNotification.hasHigherOrSamePriority(EApplication.BATTERY_CHARGING)))
						{
							NotificationUtil.turnOnLed(context, EApplication.BATTERY_CHARGING, null);
							// A value of 1 in this message means the first pass, started from the
							// saved position, found nothing, and charging was reached only in the
							// wrap-around pass from case 0.
							Log.d(TAG, ".onReceive(): Turn On battery charging LED at " + String.valueOf(posx));
							bDone = true;
							break;
						}
				case 41: m_AlternatingPos = 42;
						if ((activeNotification.isActive(EApplication.BATTERY_CHARGED)) && (activeNotification.hasHigherOrSamePriority(EApplication.BATTERY_CHARGED)))
						{
							NotificationUtil.turnOnLed(context, EApplication.BATTERY_CHARGED, null);
							Log.d(TAG, ".onReceive(): Turn On battery charged LED at " + String.valueOf(posx));
							bDone = true;
							break;
						}
				// Network and connectivity conditions follow as separate slots. If several report
				// active at once, they take turns like any other slots rather than being merged
				// into one LED state.
				case 42: m_AlternatingPos = 43;
						if ((activeNotification.isActive(EApplication.NO_SIGNAL)) && (activeNotification.hasHigherOrSamePriority(EApplication.NO_SIGNAL)))
						{
							NotificationUtil.turnOnLed(context, EApplication.NO_SIGNAL, null);
							bDone = true;
							break;
						}
				case 43: m_AlternatingPos = 44;
						if ((activeNotification.isActive(EApplication.ROAMING)) && (activeNotification.hasHigherOrSamePriority(EApplication.ROAMING)))
						{
							NotificationUtil.turnOnLed(context, EApplication.ROAMING, null);
							bDone = true;
							break;
						}
				case 44: m_AlternatingPos = 45;
						if ((activeNotification.isActive(EApplication.NO_3G)) && (activeNotification.hasHigherOrSamePriority(EApplication.NO_3G)))
						{
							NotificationUtil.turnOnLed(context, EApplication.NO_3G, null);
							bDone = true;
							break;
						}
				case 45: m_AlternatingPos = 46;
						if ((activeNotification.isActive(EApplication.NO_WIFI)) && (activeNotification.hasHigherOrSamePriority(EApplication.NO_WIFI)))
						{
							NotificationUtil.turnOnLed(context, EApplication.NO_WIFI, null);
							bDone = true;
							break;
						}
				case 46: m_AlternatingPos = 47;
						if ((activeNotification.isActive(EApplication.AIRPLANE_MODE_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.AIRPLANE_MODE_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.AIRPLANE_MODE_ON, null);
							bDone = true;
							break;
						}
				// Silent, vibration and ringer mode each have their own slot, so if more than one
				// qualifies, they alternate just like the app slots.
				case 47: m_AlternatingPos = 48;
						if ((activeNotification.isActive(EApplication.SILENT_MODE_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.SILENT_MODE_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.SILENT_MODE_ON, null);
							bDone = true;
							break;
						}
				case 48: m_AlternatingPos = 49;
						if ((activeNotification.isActive(EApplication.VIBRATION_MODE_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.VIBRATION_MODE_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.VIBRATION_MODE_ON, null);
							bDone = true;
							break;
						}
				case 49: m_AlternatingPos = 50;
						if ((activeNotification.isActive(EApplication.RINGER_MODE_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.RINGER_MODE_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.RINGER_MODE_ON, null);
							bDone = true;
							break;
						}
				case 50: m_AlternatingPos = 51;
						if ((activeNotification.isActive(EApplication.MOBILE_DATA_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.MOBILE_DATA_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.MOBILE_DATA_ON, null);
							bDone = true;
							break;
						}
				case 51: m_AlternatingPos = 52;
						if ((activeNotification.isActive(EApplication.WIFI_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.WIFI_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.WIFI_ON, null);
							bDone = true;
							break;
						}
				case 52: m_AlternatingPos = 53;
						if ((activeNotification.isActive(EApplication.WIFI_HOTSPOT_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.WIFI_HOTSPOT_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.WIFI_HOTSPOT_ON, null);
							bDone = true;
							break;
						}
				case 53: m_AlternatingPos = 54;
						if ((activeNotification.isActive(EApplication.GPS_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.GPS_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.GPS_ON, null);
							bDone = true;
							break;
						}
				case 54: m_AlternatingPos = 55;
						if ((activeNotification.isActive(EApplication.BLUETOOTH_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.BLUETOOTH_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.BLUETOOTH_ON, null);
							bDone = true;
							break;
						}
				// Stores 0 instead of 56, which closes the ring. A pass that reaches this case
				// without a hit simply falls off the end of the switch, and the loop's second pass
				// starts again at case 0. If NFC_ON is lit here, the next broadcast starts at
				// MISSED_CALL.
				case 55: m_AlternatingPos = 0;
						if ((activeNotification.isActive(EApplication.NFC_ON)) && (activeNotification.hasHigherOrSamePriority(EApplication.NFC_ON)))
						{
							NotificationUtil.turnOnLed(context, EApplication.NFC_ON, null);
							bDone = true;
							// Control returns to the for loop, as it does after running off the
							// end with no hit. The loop runs the wrap-around pass only if bDone is
							// still false and this was pass 0.
							break;
						}
			}
		}
	}
}
