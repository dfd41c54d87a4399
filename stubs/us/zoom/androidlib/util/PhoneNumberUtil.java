// Stand-in for the Zoom host program's phone number helper (us.zoom.androidlib.util): formats a
// number for display by the rules of the device's country, Android's own; one it can't format is
// shown as it is.
package us.zoom.androidlib.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.Locale;

public class PhoneNumberUtil {
    public static String formatDisplayPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) return number;
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }
}
