/*
 * Sends an extended identity-validation request. On top of the phone number, document type and
 * three image ids kept by the parent loader, it adds the person's name, birth date, street
 * address, city, state code and zip to the JSON body. The constructor hands the shared values to
 * AccountValidationLoader and keeps the rest in its own fields. loadInBackground then builds the
 * body, posts it with the session token header to the extended endpoint, and turns the reply into
 * an AccountValidationModel carrying the HTTP status. Loading starts through the parent's
 * onStartLoading, which forces a fresh request on every start.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.directEmail.AccountValidationModel;
import com.milatec.talvadex_android.service.MedService;

import java.util.Date;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class AccountValidationExtendedLoader extends AccountValidationLoader{

    public static final String ARG_FIRST_NAME = "ARG_FIRST_NAME";
    public static final String ARG_LAST_NAME = "ARG_LAST_NAME";
    public static final String ARG_DATE_OF_BIRTH = "ARG_DATE_OF_BIRTH";
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_CITY = "ARG_CITY";
    public static final String ARG_STATE = "ARG_STATE";
    public static final String ARG_ZIP = "ARG_ZIP";
    @SuppressWarnings("unused")
    public static final String ARG_LAST_4_SSN = "ARG_LAST_4_SSN";

    private String mFirstName;
    private String mLastName;
    private Date mDateOfBirth;
    private String mAddress;
    private String mCity;
    /**
     * State is kept as an integer code and written into the JSON as a number, not as a name.
     */
    private int mState;
    private String mZip;


    public AccountValidationExtendedLoader(Context context,
                                           String sessionToken,
                                           String firstName,
                                           String lastName,
                                           Date dateOfBirth,
                                           String address,
                                           String city,
                                           int state,
                                           String zip,
                                           String last4Ssn,
                                           String number,
                                           String docType,
                                           int selfiId,
                                           int frontId,
                                           int backId) {
        // number becomes the parent's phone number and docType its document type, so they go out
        // as PhoneNumber and Type in the body.
        super(context,
                sessionToken,
                number,
                docType,
                selfiId,
                frontId,
                backId);
        mFirstName = firstName;
        mLastName = lastName;
        mDateOfBirth = dateOfBirth;
        mAddress = address;
        mCity = city;
        mState = state;
        mZip = zip;
    }

    /**
     * Replaces the parent's request rather than extending it: the body holds all twelve fields and
     * goes to /Direct/Validation/Extended/SendRequest. Any exception in the exchange is logged and
     * null is returned, so callers must treat null as failure.
     */
    @Override
    public AccountValidationModel loadInBackground() {

        try {
            AccountValidationModel model = null;
            final HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonObject = new JSONObject();
            // A failure while filling the object is only logged, and the request still goes out
            // with whatever keys were added before it. With org.json, putting a null value drops
            // that key rather than sending JSON null.
            try {
                jsonObject.put("FirstName", mFirstName);
                jsonObject.put("LastName", mLastName);
                // The birth date is sent as the string produced by the Utils formatter, not as a
                // Date object.
                jsonObject.put("DateOfBirth", Utils.getFormattedDate_YearMonthDateHoursMinutesSeconds(mDateOfBirth));
                jsonObject.put("Address", mAddress);
                jsonObject.put("City", mCity);
                jsonObject.put("State", mState);
                jsonObject.put("Zip", mZip);
                jsonObject.put("PhoneNumber", mPhoneNumber);
                jsonObject.put("Type", mType);
                jsonObject.put("SelfieImage", mSelfiId);
                jsonObject.put("Front", mFrontId);
                jsonObject.put("Back", mBackId);
            } catch (Exception e) {
                Timber.e(e);
            }
            String jsonString = jsonObject.toString();

            final HttpEntity<?> entity = new HttpEntity<Object>(jsonString, headers);
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Validation/Extended/SendRequest");
            final ResponseEntity<AccountValidationModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    entity,
                    AccountValidationModel.class);
            // An empty body still yields a model, so the caller can read the HTTP status.
            if(null != response) {
                if(null != response.getBody())
                    model = response.getBody();
                else
                    model = new AccountValidationModel();
                model.setHttpStatus(response.getStatusCode());
            }
            return model;
        }catch (Exception e){
            Timber.e(e);
        }

        return null;
    }
}
