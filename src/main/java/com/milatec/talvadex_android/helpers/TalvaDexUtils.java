package com.milatec.talvadex_android.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.Covid19RecordModel;
import com.milatec.talvadex_android.model.LocationBroadcastModel;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.milatec.talvadex_android.model.betterDoctorData.Address;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.model.betterDoctorData.Phone;
import com.milatec.talvadex_android.model.betterDoctorData.PracticeItem;
import com.milatec.talvadex_android.model.betterDoctorData.ProfileItem;
import com.milatec.talvadex_android.model.betterDoctorData.SpecialityItem;
import com.milatec.talvadex_android.model.billing.LatestAppVersionData;
import com.milatec.talvadex_android.model.callback.SharingRecordInterface;
import com.milatec.talvadex_android.model.chat.ChatUser;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.sendbird.android.Member;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Conversions between the app's models, and the server addresses built from them.
 */
public class TalvaDexUtils {
    /**
     * Matched case-sensitively in getPersonAlias: "public" does not count.
     */
    public static final String SHARING_TYPE_PUBLIC = "Public";

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Null-safe: two nulls are equal.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        // One null and one non-null give false.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * The date moved by whole months; the day is kept where the month has it, e.g. Jan 31 plus one
     * month gives the last day of February.
     */
    public static Date addMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negative months move back. The calendar uses the device time zone.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * The user's picture with a new value on each call, so no cached copy is shown.
     */
    public static String genUserImgUrlWithoutCache(Integer userId) {
        return MedService.IMAGE_URL + userId + "?rnd=" + System.currentTimeMillis();
    }

    /**
     * The user's picture at the given size; the picture is fetched again whenever rnd changes.
     */
    public static String genUserImgUrlWithoutCache(Integer userId, Integer size, String rnd) {
        // rnd is URL-encoded, and a null rnd gives an empty value. The size parameter is left out
        // when size is null.
        StringBuilder url = new StringBuilder(MedService.IMAGE_URL).append(userId).append("?rnd=").append(encode(rnd));
        if (size != null) url.append("&size=").append(size);
        return url.toString();
    }

    /**
     * The server's QR code picture for a record or token, size pixels square.
     */
    public static String genQRImgUrl(String id, int size) {
        // The id is URL-encoded, so "a b" becomes "a+b".
        return MedService.QR_RECORD_URL + "?recordId=" + encode(id) + "&size=" + size;
    }

    /**
     * The codes of every record type, for a timeline of all of them, e.g. "Medications,Labs";
     * favourites is a list, not a type, and is left out.
     */
    public static String generateAllRecordTypeStr() {
        List<String> codes = new ArrayList<>();
        for (RecordTypeEnum type : RecordTypeEnum.values()) {
            if (type != RecordTypeEnum.FAVORITES) codes.add(type.getCode());
        }
        // Codes are joined in enum order with no spaces.
        return TextUtils.join(",", codes);
    }

    /**
     * The name others see for a broadcast: the user's own name when sharing publicly, else
     * "Anonymous".
     */
    public static String getPersonAlias(String sharingType) {
        // Any other value, null included, gives "Anonymous". So does a public share whose user has
        // no name.
        if (SHARING_TYPE_PUBLIC.equals(sharingType)) {
            UserModel user = Application.getInstance().getAuthenticatedUserModel();
            if (user != null && !TextUtils.isEmpty(user.getFullName())) return user.getFullName();
        }
        return "Anonymous";
    }

    public static String getTitleRecordFragment(Context context, UpdateResultModel update) {
        // A null or empty title shows the CCDA label instead.
        return TextUtils.isEmpty(update.getTitle()) ? context.getString(R.string.ccda) : update.getTitle();
    }

    /**
     * True when the server's build is newer than the one installed and the user has not chosen
     * to ignore that build.
     */
    public static boolean isNeedAppUpdate(LatestAppVersionData latest) {
        if (latest == null) return false;
        // Only an exact match is skipped. A build newer than the ignored one is offered again.
        if (latest.getBuildNo() == PrefUtils.getInt("KEY_IS_IGNORED_VERSION", -1)) return false;
        try {
            Context context = Application.getInstance();
            // getLongVersionCode is the installed long version code, so the server's build number
            // must use that same scale.
            long installed = PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            return latest.getBuildNo() > installed;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found. If not, no update is reported.
            Timber.e(e);
            return false;
        }
    }

    /**
     * The status colour a shared item carries ("red", "yellow", "green", "grey"); null when it has
     * none.
     */
    public static String toBorderColorString(SharingRecordInterface attachment) {
        if (attachment instanceof LocationBroadcastModel) {
            return ((LocationBroadcastModel) attachment).getStatus();
        }
        return null;
    }

    /**
     * The page a receiver opens to view the shared item; it ends where the viewer's session token
     * is appended. "" when the item has none.
     */
    public static String toSourceUrl(SharingRecordInterface attachment) {
        if (attachment instanceof RecordResult3Model) {
            RecordResult3Model record = (RecordResult3Model) attachment;
            // Both ids are URL-encoded, and groupChatId is fixed at 0. The text ends with
            // "sessionToken=", so the caller appends the token directly.
            return MedService.HOST_URL_2 + "/Data/Home/TextDisplayForMembers?id=" + encode(record.getRealResourceId())
                    + "&templateId=" + encode(record.getTemplateId()) + "&groupChatId=0&sessionToken=";
        }
        if (attachment instanceof UpdateResultModel) {
            // The data id goes into the path as it is, without encoding.
            return MedService.HOST_URL_2 + "/Data/Home/Ccda/" + ((UpdateResultModel) attachment).getBlueButtonDataId()
                    + "?sessionToken=";
        }
        if (attachment instanceof Covid19RecordModel) {
            String url = ((Covid19RecordModel) attachment).getAttachmentUrl();
            if (TextUtils.isEmpty(url)) return "";
            // "?" or "&" is chosen by whether a query exists: "x?a=1" gives "x?a=1&sessionToken=".
            return url + (url.contains("?") ? "&" : "?") + "sessionToken=";
        }
        if (attachment instanceof LocationBroadcastModel) {
            // Returned unchanged, with no session token parameter added.
            return ((LocationBroadcastModel) attachment).getSource();
        }
        return "";
    }

    /**
     * A care-team doctor in the shape of a directory doctor, with the phone as its one practice.
     */
    public static Doctor toDoctor(DoctorModel model) {
        Doctor doctor = new Doctor();
        doctor.setUid(model.getDoctorUid());
        doctor.setNpi(model.getNpi());
        doctor.setDirectAddress(model.getDirectAddress());
        doctor.setRequestStatus(model.convertToStatus());
        doctor.setTalvadexDoctor(model.getIsProUser());

        ProfileItem profile = new ProfileItem();
        profile.setFirstName(model.getFirstName());
        profile.setLastName(model.getLastName());
        profile.setTitle(model.getTitle());
        profile.setImageUrl(model.getImageUrl());
        doctor.setProfile(profile);

        if (!TextUtils.isEmpty(model.getPhoneNumber())) {
            Phone phone = new Phone();
            // The phone is always typed "landline", whatever number it is.
            phone.setType("landline");
            phone.setNumber(model.getPhoneNumber());
            ArrayList<Phone> phones = new ArrayList<>();
            phones.add(phone);
            PracticeItem practice = new PracticeItem();
            practice.setPhones(phones);
            List<PracticeItem> practices = new ArrayList<>();
            practices.add(practice);
            doctor.setPractices(practices);
        }

        // The state and the specialty, as the directory's models (Address, SpecialityItem) read them.
        ObjectMapper json = new ObjectMapper();
        if (!TextUtils.isEmpty(model.getStateShort())) {
            Map<String, String> address = new HashMap<>();
            address.put("state", model.getStateShort());
            address.put("state_long", model.getStateLong());
            // Without a phone there is no practice, so an empty one is made to hold the address.
            // With a phone, the address joins the phone's practice.
            if (doctor.getPractices() == null) doctor.setPractices(new ArrayList<>(Collections.singletonList(new PracticeItem())));
            doctor.getPractices().get(0).setVisitAddress(json.convertValue(address, Address.class));
        }
        if (!TextUtils.isEmpty(model.getSpecialty())) {
            // Copied into an ArrayList because singletonList cannot be changed later.
            doctor.setSpecialties(new ArrayList<>(Collections.singletonList(
                    json.convertValue(Collections.singletonMap("name", model.getSpecialty()), SpecialityItem.class))));
        }
        return doctor;
    }

    /**
     * A COVID-19 test as a lab record, shown by the record screens through its record id.
     */
    public static RecordResult3Model toRecord3Model(Covid19RecordModel covid) {
        RecordResult3Model record = new RecordResult3Model();
        record.setRecordId(covid.getRecordId());
        // The record id also serves as resource and template id, so links from toSourceUrl carry
        // it in both places.
        record.setFhirResourceId(covid.getRecordId());
        record.setTemplateId(covid.getRecordId());
        record.setRecordType(covid.getType());
        record.setTitle(covid.getTestName());
        record.setValue(covid.getTestType());
        // The recorded date is used as both the created date and the record date.
        record.setDateCreated(covid.getRecordedDate());
        record.setRecordDate(covid.getRecordedDate());
        return record;
    }

    /**
     * The members of a chat channel as app users, matched by their numeric user id.
     */
    public static List<ChatUser> convertToChatUser(List<Member> members) {
        List<ChatUser> users = new ArrayList<>();
        if (members == null) return users;
        for (Member member : members) {
            ChatUser user = new ChatUser();
            // A Sendbird user id that is not numeric gives 0.
            user.setMilatecUserId(Utils.parseInt(member.getUserId(), 0));
            user.setFullName(member.getNickname());
            users.add(user);
        }
        return users;
    }

    private static String encode(String value) {
        try {
            // null is encoded as an empty value. Spaces become "+", and other bytes are
            // percent-encoded as UTF-8.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
