/*
 * Loads one page of care-team doctors from /CareTeam on a background thread. When a positive
 * current user id was given, it also fetches the user's network from /Network and appends those
 * users as extra doctor entries. loadInBackground makes the first GET, then calls
 * loadTalvadexDoctorFriends and mergeBetterDoctorsAndTalvadexDoctors. The merge turns each
 * UserModel into a Doctor wrapped in a DoctorResultModel, adds it to the fetched result list and
 * re-sorts the combined list by first name. Exceptions are logged and turned into a null result,
 * so callers must treat null as nothing loaded.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.model.DoctorsModelData;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.Phone;
import com.milatec.talvadex_android.model.betterDoctorData.PracticeItem;
import com.milatec.talvadex_android.model.betterDoctorData.ProfileItem;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.model.users.UserNetworkModel2;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetDoctorsLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_CURRENT_USER_ID = "ARG_CURRENT_USER_ID";
    private String mSessionToken;
    /**
     * Page number and size are kept as strings and passed to the query unchanged, so no range
     * checking happens here.
     */
    private String mPageSize;
    private String mPageNumber;
    private boolean mWithDirectOnly;
    /**
     * Boxed so it can stay null: the five-argument constructor never sets it, which disables the
     * network merge in loadInBackground.
     */
    private Integer mCurrentUserId;

    public GetDoctorsLoader(Context context, String sessionToken, String pageNumber, String pageSize, boolean withDirectOnly) {
        super(context);

        mSessionToken = sessionToken;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
        mWithDirectOnly = withDirectOnly;
    }

    /**
     * Only this constructor enables the network merge, and only for a currentUserId above zero; 0
     * or a negative id still skips it.
     */
    public GetDoctorsLoader(Context context, String sessionToken, String pageNumber, String pageSize, boolean withDirectOnly, int currentUserId) {
        super(context);

        mSessionToken = sessionToken;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
        mWithDirectOnly = withDirectOnly;
        mCurrentUserId = currentUserId;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            // The session token travels in a custom header; the GET has a null body and the entity
            // exists only to carry these headers.
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<?> requestEntity = new HttpEntity<>(null, headers);
            // withDirectOnly is sent as 1 or 0, not true/false; for example true, page "2" and
            // size "20" give .../CareTeam?withDirectOnly=1&pageNumber=2&pageSize=20.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/CareTeam")
                    .queryParam("withDirectOnly", mWithDirectOnly ? 1 : 0)
                    .queryParam("pageNumber", mPageNumber)
                    .queryParam("pageSize", mPageSize);
            // Any exception from exchange lands in the catch below and makes the loader return
            // null.
            ResponseEntity<DoctorsModelData> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity, DoctorsModelData.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                // Without a positive current user id the merge is skipped and the care-team page
                // is returned as received.
                if (mCurrentUserId != null && mCurrentUserId > 0) {
                    UserNetworkModel2 talvadexDoctorsData = loadTalvadexDoctorFriends();
                    List<UserModel> talvadexDoctors;

                    // A failed or empty network call becomes an empty list, so the merge still
                    // runs and the care-team results are still re-sorted.
                    if (talvadexDoctorsData != null) {
                        talvadexDoctors = talvadexDoctorsData.getResult();
                    } else {
                        talvadexDoctors = new ArrayList<>();
                    }
                    // The merge changes the response body in place, so the object returned next
                    // already holds the added entries.
                    mergeBetterDoctorsAndTalvadexDoctors(responseEntity.getBody(), talvadexDoctors);
                }

                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            L.e(ex.toString());
        }

        return null;
    }

    /**
     * Fetches the user's network in a separate GET; it logs and returns null instead of throwing,
     * and the caller falls back to an empty list.
     */
    private UserNetworkModel2 loadTalvadexDoctorFriends() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", mSessionToken);
            HttpEntity<?> requestEntity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Network");

            // The only caller runs this after checking that mCurrentUserId is positive, so type=1
            // is always appended in practice.
            if (mCurrentUserId != null) {
                builder.queryParam("type", 1);
            }

            ResponseEntity<UserNetworkModel2> responseEntity = MedService.restTemplate
                    .exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity, UserNetworkModel2.class);

            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            L.e(ex.toString());
        }

        return null;
    }

    /**
     * Each network user yields a Doctor and a DoctorResultModel that both use the numeric user id
     * as uid and id, and IMAGE_URL plus that id as the image URL; user id 42 gives uid "42". New
     * entries are appended after the care-team results, then the whole list is sorted. A null
     * result list in the care-team body would throw here, and loadInBackground would then return
     * null.
     */
    private void mergeBetterDoctorsAndTalvadexDoctors(DoctorsModelData betterDoctorsData, List<UserModel> talvadexDoctors) {
        for (UserModel userModel : talvadexDoctors) {
            DoctorResultModel doctorResultModel = new DoctorResultModel();
            Doctor doctor = new Doctor();
            doctor.setUid(Integer.toString(userModel.getUserId()));
            doctor.setDirectAddress(userModel.getExternalDirect());
            doctor.setNpi(userModel.getNpi());
            doctor.setRequestStatus(userModel.getStatus());

            ProfileItem profile = new ProfileItem();
            profile.setBiography(userModel.getSomeInfo());
            profile.setFirstName(userModel.getFirstName());
            profile.setGender(userModel.getGenderStr(getContext()));
            profile.setImageUrl(MedService.IMAGE_URL + userModel.getUserId());
            profile.setLastName(userModel.getLastName());
            profile.setTitle(userModel.getFullName());
            doctor.setProfile(profile);

            // Work and home numbers are both typed "landline"; when both exist, the work number
            // comes first in the list.
            ArrayList<Phone> phones = new ArrayList<>();

            if (!TextUtils.isEmpty(userModel.getWorkPhoneNumber())) {
                Phone phone = new Phone();
                phone.setType("landline");
                phone.setNumber(userModel.getWorkPhoneNumber());
                phones.add(phone);
            }

            if (!TextUtils.isEmpty(userModel.getHomePhoneNumber())) {
                Phone phone = new Phone();
                phone.setType("landline");
                phone.setNumber(userModel.getHomePhoneNumber());
                phones.add(phone);
            }

            // A practice is attached only when at least one number exists; otherwise setPractices
            // is never called on this Doctor.
            if (!phones.isEmpty()) {
                PracticeItem practice = new PracticeItem();
                practice.setPhones(phones);
                ArrayList<PracticeItem> practices = new ArrayList<>();
                practices.add(practice);
                doctor.setPractices(practices);
            }

            // This flag is set only on the entries built here from network users.
            doctor.setTalvadexDoctor(true);

            // getCreatedDate() goes through new Date(long), so it is read as milliseconds since
            // the epoch.
            doctorResultModel.setDateAdded(new Date(userModel.getCreatedDate()));
            doctorResultModel.setDirectAddress(userModel.getExternalDirect());
            doctorResultModel.setDoctorUid(Integer.toString(userModel.getUserId()));
            doctorResultModel.setFirstName(userModel.getFirstName());
            doctorResultModel.setId(Integer.toString(userModel.getUserId()));
            doctorResultModel.setImageUrl(MedService.IMAGE_URL + userModel.getUserId());
            doctorResultModel.setLastName(userModel.getLastName());
            // This must come after the practices step, because the phone number is read back from
            // the Doctor just built.
            doctorResultModel.setPhoneNumber(doctor.getFirstLandlinePhoneNumber());
            doctorResultModel.setDoctor(doctor);
            betterDoctorsData.getResult().add(doctorResultModel);
        }

        // The sort works in place and returns the same list, so setResult stores the same object
        // again.
        betterDoctorsData.setResult(sortList(betterDoctorsData.getResult()));
    }

    // In-place bubble sort by first name, descending
    private List<DoctorResultModel> sortList(List<DoctorResultModel> doctorResultModels) {
        int size = doctorResultModels.size();

        // Each outer pass moves the smallest remaining name to the end. For [Ann, Zoe, Bob] the
        // first pass gives [Zoe, Bob, Ann]. compareTo is case-sensitive, so "adam" lands ahead of
        // "Zed" because lowercase letters compare higher.
        for (int i = 0; i < size; ++i) {
            for (int j = 1; j < (size - i); ++j) {
                DoctorResultModel firstElement = doctorResultModels.get(j - 1);
                DoctorResultModel secondElement = doctorResultModels.get(j);

                // Elements are swapped only when strictly less, so equal names keep their order. A
                // null first name would throw here, and loadInBackground would then return null.
                if (firstElement.getFirstName().compareTo(secondElement.getFirstName()) < 0) {
                    doctorResultModels.set(j - 1, secondElement);
                    doctorResultModels.set(j, firstElement);
                }
            }
        }

        return doctorResultModels;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing is cached, so each start sends a fresh request.
        forceLoad();
    }
}
