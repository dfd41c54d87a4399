package com.milatec.talvadex_android.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.betterDoctorData.SpecialityItem;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.users.UserModel;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Parsing, date texts and conversions shared by screens, bindings and models. Every date text is
 * "" for a null date, so a row bound before its data arrives shows nothing.
 */
public class Utils {

    /**
     * Null for null, blank or non-numeric text, e.g. " 42 " gives 42 and "4a" gives null.
     */
    public static Integer parseInt(String string) {
        if (string == null) return null;
        try {
            // Leading and trailing spaces are ignored, and a leading "+" is accepted. "3000000000"
            // is out of int range and gives null.
            return Integer.valueOf(string.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static int parseInt(String string, int defaultValue) {
        Integer value = parseInt(string);
        return value == null ? defaultValue : value;
    }

    public static Long parseLong(String string) {
        if (string == null) return null;
        try {
            // Same rules as parseInt, with the long range.
            return Long.valueOf(string.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Whole years from the birthday to today.
     */
    public static int getAge(Date birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar today = Calendar.getInstance();
        // The year difference drops by one before the birthday: born June 10, 2000, on June 9,
        // 2024 gives 23. A February 29 birthday counts only from March 1 in other years.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Whole days from now until the date, negative once it has passed: a date 5.5 days ahead
     * gives 5.
     */
    public static long getDiffDaysWithToday(Date date) {
        // toDays rounds toward zero, so anything under a day ahead or behind gives 0.
        return TimeUnit.MILLISECONDS.toDays(date.getTime() - System.currentTimeMillis());
    }

    public static String dateToString(Date date, String format) {
        if (date == null) return "";
        // Month names and digits follow the device language; the time zone is the device's.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** "01/31/2024" */
    public static String getFormattedDate_MonthDayYear(Date date) {
        return dateToString(date, "MM/dd/yyyy");
    }

    /** "January 31, 2024" */
    public static String getFormattedDate_MonthDateYear(Date date) {
        return dateToString(date, "MMMM dd, yyyy");
    }

    /** "Jan 31, 2024" */
    public static String getFormattedDate_MonthShortDayYear(Date date) {
        return dateToString(date, "MMM dd, yyyy");
    }

    /** "01/31/2024 14:05:09" */
    public static String getFormattedDate_MonthDateYearHoursMinutesSeconds(Date date) {
        return dateToString(date, "MM/dd/yyyy HH:mm:ss");
    }

    /** "01/31/2024 14:05:09.250" */
    public static String getFormattedDate_MonthDateYearHoursMinutesSecondMillis(Date date) {
        return dateToString(date, "MM/dd/yyyy HH:mm:ss.SSS");
    }

    /**
     * The server's date layout, "2024-01-31T14:05:09", whatever the device language.
     */
    public static String getFormattedDate_YearMonthDateHoursMinutesSeconds(Date date) {
        if (date == null) return "";
        // Locale.US keeps digits and the layout fixed. The time is in the device zone, with no
        // offset written.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    /**
     * The end date of each access period: 0 a day from now, 1 a week, 2 a month, 3 a year, 4 the
     * custom date itself ("" while none is picked).
     */
    public static String getFormattedDateBySelectedAccessDateType(int type, Date customDate) {
        Calendar calendar = Calendar.getInstance();
        switch (type) {
            case 0:
                // Periods count from now, so each end date is relative to today.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case 1:
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case 2:
                calendar.add(Calendar.MONTH, 1);
                break;
            case 3:
                calendar.add(Calendar.YEAR, 1);
                break;
            default:
                // Any type other than 0 to 3 uses the custom date; a null custom date gives "".
                return getFormattedDate_MonthDayYear(customDate);
        }
        return getFormattedDate_MonthDayYear(calendar.getTime());
    }

    /**
     * Time since the date in the device language, e.g. "5 minutes ago", "2 days ago".
     */
    public static String getDateDiffByNow(Date date) {
        if (date == null) return "";
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The day of the date relative to today, for group headers: "Today", "Yesterday", "3 days
     * ago", older ones as a date.
     */
    public static String getDateDiffByNow2(Date date) {
        if (date == null) return "";
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * Keeps the digits only, e.g. "+1 (555) 123-4567" gives "15551234567".
     */
    public static String sanitizePhoneNumber(String phone) {
        // Every non-digit goes, the leading "+" included.
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    public static byte[] getBitmapByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90, the same as FileUtils.toBase64; transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static int convertDipToPixels(Context context, float dips) {
        // Adding 0.5 before the cast rounds to nearest: 1dp at density 2.75 gives 3.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A user's specialties and work place on one line, e.g. "Cardiology, Austin, TX"; "" for
     * null.
     */
    public static String toDescInfo(UserModel user) {
        if (user == null) return "";
        List<String> parts = new ArrayList<>();
        if (user.getmSpecialties() != null) {
            for (SpecialityItem item : user.getmSpecialties()) {
                // Falls back to the description when the name is empty; entries with neither are
                // skipped.
                String name = TextUtils.isEmpty(item.getName()) ? item.getDescription() : item.getName();
                if (!TextUtils.isEmpty(name)) parts.add(name);
            }
        }
        if (!TextUtils.isEmpty(user.getWorkCity())) parts.add(user.getWorkCity());
        if (!TextUtils.isEmpty(user.getWorkState())) parts.add(user.getWorkState());
        return TextUtils.join(", ", parts);
    }

    /**
     * A CCDA document of a feed update, attached by its document id.
     */
    public static CcdaModel toCcda(UpdateResultModel update) {
        CcdaModel ccda = new CcdaModel();
        ccda.setBlueButtonDataId(update.getBlueButtonDataId());
        ccda.setDateCreated(update.getDateCreated());
        ccda.setProvider(TalvaDexUtils.trimToEmpty(update.getSenderName()));
        ccda.setFileName(update.getTitle());
        // Not a PDF, so it is sent as a CCDA document by its data id.
        ccda.setIsPdf(false);
        ccda.setUpdateModel(update);
        return ccda;
    }

    /**
     * A single record, attached by its record id and sent as a PDF.
     */
    public static CcdaModel toCcda(RecordResult3Model record) {
        CcdaModel ccda = new CcdaModel();
        ccda.setRecordId(record.getRecordId());
        ccda.setDateCreated(record.getRealDate());
        ccda.setProvider(TalvaDexUtils.trimToEmpty(record.getProviderName()));
        ccda.setFileName(record.getShortFileName(30, ""));
        ccda.setIsPdf(true);
        ccda.setResult3Model(record);
        return ccda;
    }
}
