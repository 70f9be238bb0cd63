/*
 * Draws a solid color strip in a preference row to show the color stored for the entry that row
 * stands for. On each bind, onBindView picks a JSON collection from CSharedPref by comparing the
 * preference key with string resources, then picks the entry by the row title, the package name or
 * a charging slot. An enabled entry becomes a color int, from an EColor index or, for CUSTOM, a
 * stored hex string, which showColorBox paints into the row's widget frame; a disabled entry hides
 * that frame. setPackageName must run before binding for the package-driven keys, and any failure
 * along the way is swallowed.
 */
package com.dramevel.lightmanager.shared.views.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.views.colorpicker.AlphaPatternDrawable;

import org.json.JSONObject;

public class ColorBoxPreference extends Preference {
    private static final String TAG = ColorBoxPreference.class.getSimpleName();
	
	// ************************************** [ VARIABLES ] **************************************
	private Context m_Context;
    /**
     * Created once in init and reused by every bind.
     */
    private CSharedPref m_SharedPref;
    /**
     * Read only by the setting_by_key and application_by_keyword branches; if it is still null,
     * the setting_by_key branch throws on equals and the catch leaves the row without a color box.
     */
    private String m_PackageName;
	
	// ***************************************** [ CONSTRUCTORS ] *****************************************
	public ColorBoxPreference(Context context) {
		super(context, null);
		init(context, null);
	}
		
	public ColorBoxPreference(Context context, AttributeSet attrs) {
        super(context,attrs);
		init(context, attrs);
    }
	
	public ColorBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
		init(context, attrs);
    }
	
	/**
	 * Shared by all three constructors; attrs is accepted but never read.
	 */
	private void init(Context context, AttributeSet attrs) {
		m_Context = context;
        m_SharedPref = new CSharedPref(context);
	}
	
	// ***************************************** [ PUBLIC ] *****************************************
    public void setPackageName(String packageName) {
        m_PackageName = packageName;
    }
	
	// **************************************** [ OVERRIDE ] ****************************************
    @Override
    protected void onBindView (View view) {
        super.onBindView(view);
        try {
            // A preference without a key skips all lookups and keeps whatever the default binding
            // drew.
            if (getKey() != null) {
                JSONObject joKey = null;
                // Most branches use the displayed title as the JSON name, so the title must match
                // the stored name exactly; getJSONObject throws on a missing name, which ends the
                // bind silently.
                if (getKey().equals(m_Context.getString(R.string.misscall_by_contact_ps_key))) {
                    joKey = m_SharedPref.getMissedCallByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.message_by_contact_ps_key))) {
                    joKey = m_SharedPref.getMessageByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.mms_by_contact_ps_key))) {
                    joKey = m_SharedPref.getMmsByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.gmail_by_account_ps_key))) {
                    joKey = m_SharedPref.getGmailByAccount().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.hangouts_by_contact_ps_key))) {
                    joKey = m_SharedPref.getHangoutsByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.email_by_keyword_ps_key))) {
                    joKey = m_SharedPref.getEmailByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.facebook_by_keyword_ps_key))) {
                    joKey = m_SharedPref.getFacebookByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.messenger_by_keyword_ps_key))) {
                    joKey = m_SharedPref.getMessengerByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.setting_by_key))) {
                    // This branch keys on the package name instead of the title: "@SMS" and "@"
                    // select fixed entries, and any other value leaves joKey null so the frame is
                    // left untouched.
                    if (m_PackageName.equals("@SMS"))
                        joKey = m_SharedPref.getMessengerBySms().getJSONObject(m_Context.getString(R.string.messenger_sms_led_title_key));
                    else if (m_PackageName.equals("@"))
                        joKey = m_SharedPref.getWhatsAppByGroup().getJSONObject(m_Context.getString(R.string.whatsapp_group_led_title_key));
                }
                else if (getKey().equals(m_Context.getString(R.string.twitter_by_keyword_ps_key))) {
                    joKey = m_SharedPref.getTwitterByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.whatsapp_by_keyword_ps_key))) {
                    joKey = m_SharedPref.getWhatsAppByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.bbm_by_keyword_ps_key))) {
                    joKey = m_SharedPref.getBbmByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.line_by_keyword_ps_key))) {
                    joKey = m_SharedPref.getLineByKeyword().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.gosmspro_by_contact_ps_key))) {
                    joKey = m_SharedPref.getGoSmsByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.handcent_by_contact_ps_key))) {
                    joKey = m_SharedPref.getHandcentSmsByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.chompsms_by_contact_ps_key))) {
                    joKey = m_SharedPref.getChompSmsByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.textrasms_by_contact_ps_key))) {
                    joKey = m_SharedPref.getTextraSmsByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.verizonmessages_by_contact_ps_key))) {
                    joKey = m_SharedPref.getVerizonMessagesSmsByContact().getJSONObject(getTitle().toString());
                }
                else if (getKey().equals(m_Context.getString(R.string.charging_by_percentage_ps_key))) {
                    // The stored charging object is keyed by slot keys rather than by the
                    // displayed labels, so the title is first translated through the four slot
                    // resources.
                    String percentageName = getTitle().toString();
                    String slotName = "";
                    if (percentageName.equals(m_Context.getString(R.string.charging_first_slot))) {
                        slotName = m_Context.getString(R.string.charging_first_slot_key);
                    }
                    else if (percentageName.equals(m_Context.getString(R.string.charging_second_slot))) {
                        slotName = m_Context.getString(R.string.charging_second_slot_key);
                    }
                    else if (percentageName.equals(m_Context.getString(R.string.charging_third_slot))) {
                        slotName = m_Context.getString(R.string.charging_third_slot_key);
                    }
                    else if (percentageName.equals(m_Context.getString(R.string.charging_fourth_slot))) {
                        slotName = m_Context.getString(R.string.charging_fourth_slot_key);
                    }
                    joKey = m_SharedPref.getChargingByPercentage().getJSONObject(slotName);
                }
                else if (getKey().equals(m_Context.getString(R.string.application_by_keyword_ps_key))) {
                    // Application keywords are nested one level deeper: package name, then the
                    // keyword container, then the title.
                    JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_PackageName);
                    if (joApp != null) {
                        JSONObject joAllKeyword = null;
                        try {
                            joAllKeyword = joApp.getJSONObject(m_Context.getString(R.string.json_app_keyword));
                        }
                        catch (Exception e) {
                            // A missing container is added empty and saved back through
                            // setAddedApp; joAllKeyword stays null, so this bind draws nothing,
                            // but later lookups find the container.
                            joApp.put(m_Context.getString(R.string.json_app_keyword), new JSONObject());
                            m_SharedPref.setAddedApp(m_PackageName, joApp);
                        }

                        if (joAllKeyword != null)
                            joKey = joAllKeyword.getJSONObject(getTitle().toString());
                    }
                }

                // When no branch matched or a branch set nothing, the widget frame is neither
                // shown nor hidden.
                if (joKey != null) {
                    // Any nonzero enable value counts as enabled; zero hides the frame through
                    // showColorBox(view, false, 0).
                    if (joKey.getInt(m_Context.getString(R.string.json_enable)) != 0) {
                        int hexColorCode = 0;
                        int colorIndex = joKey.getInt(m_Context.getString(R.string.json_color));
                        // The stored color is an EColor ordinal; an index outside values() throws
                        // and is swallowed, and reordering EColor changes which color existing
                        // entries show.
                        EColor color = EColor.values()[colorIndex];
                        if (color == EColor.CUSTOM)
                            hexColorCode = ColorUtil.convertToColorInt(joKey.getString(m_Context.getString(R.string.json_hex_code)));
                        else
                            hexColorCode = ColorUtil.getHexColorCode(m_Context, color, false);

                        showColorBox(view, true, hexColorCode);
                    }
                    else
                        showColorBox(view, false, 0);
				}
			}
		}
        catch (Exception e) {}
    }
	
	// **************************************** [ PRIVATE ] ****************************************
	private void showColorBox(View view, boolean show, int color) {
        // Each call builds a new ImageView and removes every existing child of the widget frame
        // first, so repeated binds of a recycled row never stack boxes.
        if (view != null) {
            ImageView ivColorBox = new ImageView(getContext());
            LinearLayout llWidgetFrame = (LinearLayout) view.findViewById(android.R.id.widget_frame);

            if (llWidgetFrame != null) {
                // INVISIBLE keeps the frame's space while hiding it; the strip is still rebuilt
                // below even when hidden.
                if (show)
                    llWidgetFrame.setVisibility(View.VISIBLE);
                else
                    llWidgetFrame.setVisibility(View.INVISIBLE);

                float dp = getContext().getResources().getDisplayMetrics().density;
                // Only the right padding is forced, to 8 dp; at density 2.0 that is 16 px.
                llWidgetFrame.setPadding(llWidgetFrame.getPaddingLeft(), llWidgetFrame.getPaddingTop(), (int) (8 * dp), llWidgetFrame.getPaddingBottom());
                int count = llWidgetFrame.getChildCount();
                if (count > 0)
                    llWidgetFrame.removeViews(0, count);
                llWidgetFrame.addView(ivColorBox);
                // A minimum width of 0 lets the frame shrink to the narrow strip.
                llWidgetFrame.setMinimumWidth(0);
                // setBackground is only available from Jelly Bean on, so older releases use
                // setBackgroundDrawable; the pattern drawable behind the image shows through
                // translucent colors.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ivColorBox.setBackgroundDrawable(new AlphaPatternDrawable((int) (5 * dp)));
                }
                else {
                    ivColorBox.setBackground(new AlphaPatternDrawable((int) (5 * dp)));
                }
                ivColorBox.setImageBitmap(getColorBox(color, dp));
            }
        }
    }
	
	/**
	 * Builds a 12 by 48 dp ARGB_8888 bitmap filled pixel by pixel with one color; sizes are
	 * truncated, so density 1.5 gives 18 by 72 px and 1296 setPixel calls, and density 1.33 gives
	 * 15 by 63 px.
	 */
	private Bitmap getColorBox(int color, float dp) {
        int wd = (int) (12 * dp);
        int hd = (int) (48 * dp);
        Bitmap bm = Bitmap.createBitmap(wd, hd, Bitmap.Config.ARGB_8888);
        int w = bm.getWidth();
        int h = bm.getHeight();
        final int c = color;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                bm.setPixel(i, j, c);
            }
        }
        return bm;
    }
	
    private void showToast(String message) {
        Toast.makeText(m_Context, message, Toast.LENGTH_LONG).show();
    }
}
