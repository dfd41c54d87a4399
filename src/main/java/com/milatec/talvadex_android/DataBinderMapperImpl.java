/*
 * Turns a layout resource id and an inflated view into the matching data-binding object for 107
 * layouts, and answers the reverse lookups that callers of a DataBinderMapper make. A resource id
 * is first translated by INTERNAL_LAYOUT_ID_LOOKUP into a dense internal id from 1 to 107.
 * getDataBinder then requires the view to carry a tag and picks one of three switch helpers by
 * block of 50. That helper builds the binding class only when the tag equals the expected
 * "layout/<name>_0" string, and throws otherwise. getLayoutId maps such a tag string back to the
 * resource id through InnerLayoutIdLookup, and convertBrIdToString maps small property ids to
 * names through InnerBrLookup; all three tables are static, filled once by static initialisers and
 * only read afterwards.
 */
package com.milatec.talvadex_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.databinding.AccountValidationFragment2BindingImpl;
import com.milatec.talvadex_android.databinding.AccountValidationFragment3BindingImpl;
import com.milatec.talvadex_android.databinding.ActivityAccessSettingsBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityDeepPasswordConfirmBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityDetailCareTeamBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityGrantedAccessBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityIdValidationBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityIdVerification1BindingImpl;
import com.milatec.talvadex_android.databinding.ActivityIdentityValidationBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityInsuranceDetailBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityLoginBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityMeetingUiBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityMyInsuranceBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityMyProfileBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityMySubscriptionBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityNewCareTeamBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityNewChatBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityPassportValidationBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityPatientMainBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityPreMembershipBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityPurchaseProductBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityScanQrBindingImpl;
import com.milatec.talvadex_android.databinding.ActivitySearchCareTeamBindingImpl;
import com.milatec.talvadex_android.databinding.ActivitySelectAccessDateBindingImpl;
import com.milatec.talvadex_android.databinding.ActivitySelectRecordsBindingImpl;
import com.milatec.talvadex_android.databinding.ActivitySharedRecordDetailBindingImpl;
import com.milatec.talvadex_android.databinding.ActivitySharingHistoryBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityShortGrantedAccessBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityTopicsBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityTopicsDetailsBindingImpl;
import com.milatec.talvadex_android.databinding.ActivityTopicsListBindingImpl;
import com.milatec.talvadex_android.databinding.BetterDoctorDetailsFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.BetterDoctorSearchFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogCovid19BindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogLanguageBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogMenuPhotoBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogQrViewerBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogShareRecordMenuBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogSharingHistoryDetailBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogSpecialtiesSearchBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogTestZoomBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogUpdateAppBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogUploadMenuBindingImpl;
import com.milatec.talvadex_android.databinding.BottomDialogUserAgreeBindingImpl;
import com.milatec.talvadex_android.databinding.CareTeamFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.ChatListFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.ChatListItemBindingImpl;
import com.milatec.talvadex_android.databinding.DialogEditUserAddressBindingImpl;
import com.milatec.talvadex_android.databinding.DialogEditUserImageBindingImpl;
import com.milatec.talvadex_android.databinding.DialogEditUserPhoneBindingImpl;
import com.milatec.talvadex_android.databinding.DialogEditUserPhoneVerifyBindingImpl;
import com.milatec.talvadex_android.databinding.DialogRadarBindingImpl;
import com.milatec.talvadex_android.databinding.DialogWirelessSharingBindingImpl;
import com.milatec.talvadex_android.databinding.DrivingLicenceVerifyBackBindingImpl;
import com.milatec.talvadex_android.databinding.DrivingLicenceVerifyFrontBindingImpl;
import com.milatec.talvadex_android.databinding.FeedBlueButtonItemBindingImpl;
import com.milatec.talvadex_android.databinding.FeedConnectionRequestItemBindingImpl;
import com.milatec.talvadex_android.databinding.FeedCovid19ItemBindingImpl;
import com.milatec.talvadex_android.databinding.FeedFhirItemBindingImpl;
import com.milatec.talvadex_android.databinding.FeedFriendRequestItemBindingImpl;
import com.milatec.talvadex_android.databinding.FeedImageItemBindingImpl;
import com.milatec.talvadex_android.databinding.FeedWelcomeItemBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentAccessSettingActiveBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentAccessSettingHistoryBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentCovid19BindingImpl;
import com.milatec.talvadex_android.databinding.FragmentDoctorDetailsBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentPhotoCapture2BindingImpl;
import com.milatec.talvadex_android.databinding.FragmentQrPdfViewBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentRecordDetailsBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentRecordIdDetailsBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentRecordsBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentSelectCareDoctorsBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentSimpleRecordDetailsBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentUpdateInsuranceBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentUserAddress2BindingImpl;
import com.milatec.talvadex_android.databinding.FragmentValidateIdentityBindingImpl;
import com.milatec.talvadex_android.databinding.FragmentWirelessHistoryBindingImpl;
import com.milatec.talvadex_android.databinding.ItemAccessSettingActiveBindingImpl;
import com.milatec.talvadex_android.databinding.ItemAccessSettingHistoryBindingImpl;
import com.milatec.talvadex_android.databinding.ItemCareTeamDoctorBindingImpl;
import com.milatec.talvadex_android.databinding.ItemGrantTypeBindingImpl;
import com.milatec.talvadex_android.databinding.ItemMyInsuranceBindingImpl;
import com.milatec.talvadex_android.databinding.ItemSearchCareTeamBindingImpl;
import com.milatec.talvadex_android.databinding.ItemSelectRecordBindingImpl;
import com.milatec.talvadex_android.databinding.ItemSpecialtyBindingImpl;
import com.milatec.talvadex_android.databinding.ItemSubscriptionPackageBindingImpl;
import com.milatec.talvadex_android.databinding.ItemTopicBindingImpl;
import com.milatec.talvadex_android.databinding.ItemTopicListBindingImpl;
import com.milatec.talvadex_android.databinding.ItemWirelessHistoryBindingImpl;
import com.milatec.talvadex_android.databinding.ItemWirelessSharingBindingImpl;
import com.milatec.talvadex_android.databinding.LayoutRecordDetailAdvancedBindingImpl;
import com.milatec.talvadex_android.databinding.LayoutRecordDetailSimpleBindingImpl;
import com.milatec.talvadex_android.databinding.MailListItemLayoutBindingImpl;
import com.milatec.talvadex_android.databinding.MessagesFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.MySubscriptionItemBindingImpl;
import com.milatec.talvadex_android.databinding.PassportValidationFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.PatientProfileBindingImpl;
import com.milatec.talvadex_android.databinding.PatientProfileEditLayoutBindingImpl;
import com.milatec.talvadex_android.databinding.QrCodeViewerBindingImpl;
import com.milatec.talvadex_android.databinding.Record3ProviderItemBindingImpl;
import com.milatec.talvadex_android.databinding.Record3TimelineItemBindingImpl;
import com.milatec.talvadex_android.databinding.RecordShareOptionsLayoutBindingImpl;
import com.milatec.talvadex_android.databinding.SearchDoctorItemBindingImpl;
import com.milatec.talvadex_android.databinding.SelfiePhotoLayoutBindingImpl;
import com.milatec.talvadex_android.databinding.SignInSmsFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.SignupFragmentBindingImpl;
import com.milatec.talvadex_android.databinding.SmsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup goes through static tables, so any number of instances
 * behave identically. Each getDataBinder call creates a fresh binding object. collectDependencies
 * hands back one further mapper for the framework to consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 107 in alphabetical order of layout name, with no gaps. 0 is never
   * assigned because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats
   * anything not above 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACCOUNTVALIDATIONFRAGMENT2 = 1;

  private static final int LAYOUT_ACCOUNTVALIDATIONFRAGMENT3 = 2;

  private static final int LAYOUT_ACTIVITYACCESSSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYDEEPPASSWORDCONFIRM = 4;

  private static final int LAYOUT_ACTIVITYDETAILCARETEAM = 5;

  private static final int LAYOUT_ACTIVITYGRANTEDACCESS = 6;

  private static final int LAYOUT_ACTIVITYIDVALIDATION = 7;

  private static final int LAYOUT_ACTIVITYIDVERIFICATION1 = 8;

  /**
   * Sorting places activity_identity_validation at 9, after activity_id_verification1 at 8, since
   * "id_" sorts before "ide". The value only has to be unique and match its case label and table
   * entry.
   */
  private static final int LAYOUT_ACTIVITYIDENTITYVALIDATION = 9;

  private static final int LAYOUT_ACTIVITYINSURANCEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMEETINGUI = 12;

  private static final int LAYOUT_ACTIVITYMYINSURANCE = 13;

  private static final int LAYOUT_ACTIVITYMYPROFILE = 14;

  private static final int LAYOUT_ACTIVITYMYSUBSCRIPTION = 15;

  private static final int LAYOUT_ACTIVITYNEWCARETEAM = 16;

  private static final int LAYOUT_ACTIVITYNEWCHAT = 17;

  private static final int LAYOUT_ACTIVITYPASSPORTVALIDATION = 18;

  private static final int LAYOUT_ACTIVITYPATIENTMAIN = 19;

  private static final int LAYOUT_ACTIVITYPREMEMBERSHIP = 20;

  private static final int LAYOUT_ACTIVITYPURCHASEPRODUCT = 21;

  private static final int LAYOUT_ACTIVITYSCANQR = 22;

  private static final int LAYOUT_ACTIVITYSEARCHCARETEAM = 23;

  private static final int LAYOUT_ACTIVITYSELECTACCESSDATE = 24;

  private static final int LAYOUT_ACTIVITYSELECTRECORDS = 25;

  private static final int LAYOUT_ACTIVITYSHAREDRECORDDETAIL = 26;

  private static final int LAYOUT_ACTIVITYSHARINGHISTORY = 27;

  private static final int LAYOUT_ACTIVITYSHORTGRANTEDACCESS = 28;

  private static final int LAYOUT_ACTIVITYTOPICS = 29;

  private static final int LAYOUT_ACTIVITYTOPICSDETAILS = 30;

  private static final int LAYOUT_ACTIVITYTOPICSLIST = 31;

  private static final int LAYOUT_BETTERDOCTORDETAILSFRAGMENT = 32;

  private static final int LAYOUT_BETTERDOCTORSEARCHFRAGMENT = 33;

  /**
   * The resource name behind this constant is bottom_dialog_covid_19, with an underscore before 19
   * that the constant name drops. The pairing in the static block, not the spelling of the
   * constant, links the two.
   */
  private static final int LAYOUT_BOTTOMDIALOGCOVID19 = 34;

  private static final int LAYOUT_BOTTOMDIALOGLANGUAGE = 35;

  private static final int LAYOUT_BOTTOMDIALOGMENUPHOTO = 36;

  private static final int LAYOUT_BOTTOMDIALOGQRVIEWER = 37;

  private static final int LAYOUT_BOTTOMDIALOGSHARERECORDMENU = 38;

  private static final int LAYOUT_BOTTOMDIALOGSHARINGHISTORYDETAIL = 39;

  private static final int LAYOUT_BOTTOMDIALOGSPECIALTIESSEARCH = 40;

  private static final int LAYOUT_BOTTOMDIALOGTESTZOOM = 41;

  private static final int LAYOUT_BOTTOMDIALOGUPDATEAPP = 42;

  private static final int LAYOUT_BOTTOMDIALOGUPLOADMENU = 43;

  private static final int LAYOUT_BOTTOMDIALOGUSERAGREE = 44;

  private static final int LAYOUT_CARETEAMFRAGMENT = 45;

  private static final int LAYOUT_CHATLISTFRAGMENT = 46;

  private static final int LAYOUT_CHATLISTITEM = 47;

  private static final int LAYOUT_DIALOGEDITUSERADDRESS = 48;

  private static final int LAYOUT_DIALOGEDITUSERIMAGE = 49;

  /**
   * Id 50 is the last id in the first block: (50 - 1) / 50 = 0, so getDataBinder hands it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGEDITUSERPHONE = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1.
   * Renumbering a layout across this boundary means moving its case to the other helper as well,
   * or the id will reach a switch with no matching case and produce null.
   */
  private static final int LAYOUT_DIALOGEDITUSERPHONEVERIFY = 51;

  private static final int LAYOUT_DIALOGRADAR = 52;

  private static final int LAYOUT_DIALOGWIRELESSSHARING = 53;

  private static final int LAYOUT_DRIVINGLICENCEVERIFYBACK = 54;

  private static final int LAYOUT_DRIVINGLICENCEVERIFYFRONT = 55;

  private static final int LAYOUT_FEEDBLUEBUTTONITEM = 56;

  private static final int LAYOUT_FEEDCONNECTIONREQUESTITEM = 57;

  private static final int LAYOUT_FEEDCOVID19ITEM = 58;

  private static final int LAYOUT_FEEDFHIRITEM = 59;

  private static final int LAYOUT_FEEDFRIENDREQUESTITEM = 60;

  private static final int LAYOUT_FEEDIMAGEITEM = 61;

  private static final int LAYOUT_FEEDWELCOMEITEM = 62;

  private static final int LAYOUT_FRAGMENTACCESSSETTINGACTIVE = 63;

  private static final int LAYOUT_FRAGMENTACCESSSETTINGHISTORY = 64;

  private static final int LAYOUT_FRAGMENTCOVID19 = 65;

  private static final int LAYOUT_FRAGMENTDOCTORDETAILS = 66;

  private static final int LAYOUT_FRAGMENTPHOTOCAPTURE2 = 67;

  /**
   * Id 68 lies in the second block, (68 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1 even though many fragment layouts sort close to it.
   */
  private static final int LAYOUT_FRAGMENTQRPDFVIEW = 68;

  private static final int LAYOUT_FRAGMENTRECORDDETAILS = 69;

  private static final int LAYOUT_FRAGMENTRECORDIDDETAILS = 70;

  private static final int LAYOUT_FRAGMENTRECORDS = 71;

  private static final int LAYOUT_FRAGMENTSELECTCAREDOCTORS = 72;

  private static final int LAYOUT_FRAGMENTSIMPLERECORDDETAILS = 73;

  private static final int LAYOUT_FRAGMENTUPDATEINSURANCE = 74;

  private static final int LAYOUT_FRAGMENTUSERADDRESS2 = 75;

  private static final int LAYOUT_FRAGMENTVALIDATEIDENTITY = 76;

  private static final int LAYOUT_FRAGMENTWIRELESSHISTORY = 77;

  private static final int LAYOUT_ITEMACCESSSETTINGACTIVE = 78;

  private static final int LAYOUT_ITEMACCESSSETTINGHISTORY = 79;

  private static final int LAYOUT_ITEMCARETEAMDOCTOR = 80;

  private static final int LAYOUT_ITEMGRANTTYPE = 81;

  private static final int LAYOUT_ITEMMYINSURANCE = 82;

  private static final int LAYOUT_ITEMSEARCHCARETEAM = 83;

  private static final int LAYOUT_ITEMSELECTRECORD = 84;

  private static final int LAYOUT_ITEMSPECIALTY = 85;

  private static final int LAYOUT_ITEMSUBSCRIPTIONPACKAGE = 86;

  private static final int LAYOUT_ITEMTOPIC = 87;

  private static final int LAYOUT_ITEMTOPICLIST = 88;

  private static final int LAYOUT_ITEMWIRELESSHISTORY = 89;

  private static final int LAYOUT_ITEMWIRELESSSHARING = 90;

  private static final int LAYOUT_LAYOUTRECORDDETAILADVANCED = 91;

  private static final int LAYOUT_LAYOUTRECORDDETAILSIMPLE = 92;

  private static final int LAYOUT_MAILLISTITEMLAYOUT = 93;

  private static final int LAYOUT_MESSAGESFRAGMENT = 94;

  private static final int LAYOUT_MYSUBSCRIPTIONITEM = 95;

  private static final int LAYOUT_PASSPORTVALIDATIONFRAGMENT = 96;

  private static final int LAYOUT_PATIENTPROFILE = 97;

  private static final int LAYOUT_PATIENTPROFILEEDITLAYOUT = 98;

  private static final int LAYOUT_QRCODEVIEWER = 99;

  /**
   * Id 100 is the last id of the second block: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_RECORD3PROVIDERITEM = 100;

  /**
   * Id 101 starts the third block: (101 - 1) / 50 = 2, which getDataBinder routes to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_RECORD3TIMELINEITEM = 101;

  private static final int LAYOUT_RECORDSHAREOPTIONSLAYOUT = 102;

  private static final int LAYOUT_SEARCHDOCTORITEM = 103;

  private static final int LAYOUT_SELFIEPHOTOLAYOUT = 104;

  private static final int LAYOUT_SIGNINSMSFRAGMENT = 105;

  private static final int LAYOUT_SIGNUPFRAGMENT = 106;

  /**
   * The highest internal id. A layout appended as 108 would still fall in block 2, (108 - 1) / 50
   * = 2, so its case would belong in internalGetViewDataBinding2. Its tag string would also need
   * an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SMSFRAGMENT = 107;

  /**
   * Keyed by R.layout resource id and valued by the internal ids above. 107 is the number of
   * entries put below, given as the initial capacity. Reading a key that was never put returns 0,
   * which is how getDataBinder recognises a layout it cannot bind.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(107);

  static {
    // Runs once during class initialisation, so the table is complete before any getDataBinder
    // call can read it. Each resource id is put exactly once; a second put for the same key would
    // overwrite the first and leave one internal id unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_validation_fragment2, LAYOUT_ACCOUNTVALIDATIONFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_validation_fragment3, LAYOUT_ACCOUNTVALIDATIONFRAGMENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_access_settings, LAYOUT_ACTIVITYACCESSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deep_password_confirm, LAYOUT_ACTIVITYDEEPPASSWORDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_care_team, LAYOUT_ACTIVITYDETAILCARETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_granted_access, LAYOUT_ACTIVITYGRANTEDACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_validation, LAYOUT_ACTIVITYIDVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_verification1, LAYOUT_ACTIVITYIDVERIFICATION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identity_validation, LAYOUT_ACTIVITYIDENTITYVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insurance_detail, LAYOUT_ACTIVITYINSURANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_ui, LAYOUT_ACTIVITYMEETINGUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_insurance, LAYOUT_ACTIVITYMYINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_subscription, LAYOUT_ACTIVITYMYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_care_team, LAYOUT_ACTIVITYNEWCARETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_chat, LAYOUT_ACTIVITYNEWCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passport_validation, LAYOUT_ACTIVITYPASSPORTVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patient_main, LAYOUT_ACTIVITYPATIENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_membership, LAYOUT_ACTIVITYPREMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_product, LAYOUT_ACTIVITYPURCHASEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qr, LAYOUT_ACTIVITYSCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_care_team, LAYOUT_ACTIVITYSEARCHCARETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_access_date, LAYOUT_ACTIVITYSELECTACCESSDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_records, LAYOUT_ACTIVITYSELECTRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shared_record_detail, LAYOUT_ACTIVITYSHAREDRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharing_history, LAYOUT_ACTIVITYSHARINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_granted_access, LAYOUT_ACTIVITYSHORTGRANTEDACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topics, LAYOUT_ACTIVITYTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topics_details, LAYOUT_ACTIVITYTOPICSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topics_list, LAYOUT_ACTIVITYTOPICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.better_doctor_details_fragment, LAYOUT_BETTERDOCTORDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.better_doctor_search_fragment, LAYOUT_BETTERDOCTORSEARCHFRAGMENT);
    // The resource here is bottom_dialog_covid_19, while the feed and fragment layouts below use
    // covid19 without the underscore. Each put has to name the resource exactly as declared,
    // because the constant name does not matter for the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_covid_19, LAYOUT_BOTTOMDIALOGCOVID19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_language, LAYOUT_BOTTOMDIALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_menu_photo, LAYOUT_BOTTOMDIALOGMENUPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_qr_viewer, LAYOUT_BOTTOMDIALOGQRVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_share_record_menu, LAYOUT_BOTTOMDIALOGSHARERECORDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_sharing_history_detail, LAYOUT_BOTTOMDIALOGSHARINGHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_specialties_search, LAYOUT_BOTTOMDIALOGSPECIALTIESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_test_zoom, LAYOUT_BOTTOMDIALOGTESTZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_update_app, LAYOUT_BOTTOMDIALOGUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_upload_menu, LAYOUT_BOTTOMDIALOGUPLOADMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_user_agree, LAYOUT_BOTTOMDIALOGUSERAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.care_team_fragment, LAYOUT_CARETEAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_fragment, LAYOUT_CHATLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_item, LAYOUT_CHATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_user_address, LAYOUT_DIALOGEDITUSERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_user_image, LAYOUT_DIALOGEDITUSERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_user_phone, LAYOUT_DIALOGEDITUSERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_user_phone_verify, LAYOUT_DIALOGEDITUSERPHONEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_radar, LAYOUT_DIALOGRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wireless_sharing, LAYOUT_DIALOGWIRELESSSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driving_licence_verify_back, LAYOUT_DRIVINGLICENCEVERIFYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driving_licence_verify_front, LAYOUT_DRIVINGLICENCEVERIFYFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_blue_button_item, LAYOUT_FEEDBLUEBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_connection_request_item, LAYOUT_FEEDCONNECTIONREQUESTITEM);
    // feed_covid19_item maps to 58, in the second block, while bottom_dialog_covid_19 above maps
    // to 34, in the first. Similar names say nothing about which helper handles a layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_covid19_item, LAYOUT_FEEDCOVID19ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fhir_item, LAYOUT_FEEDFHIRITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_friend_request_item, LAYOUT_FEEDFRIENDREQUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_image_item, LAYOUT_FEEDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_welcome_item, LAYOUT_FEEDWELCOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_setting_active, LAYOUT_FRAGMENTACCESSSETTINGACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_setting_history, LAYOUT_FRAGMENTACCESSSETTINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_covid19, LAYOUT_FRAGMENTCOVID19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doctor_details, LAYOUT_FRAGMENTDOCTORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_capture2, LAYOUT_FRAGMENTPHOTOCAPTURE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_pdf_view, LAYOUT_FRAGMENTQRPDFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_details, LAYOUT_FRAGMENTRECORDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_id_details, LAYOUT_FRAGMENTRECORDIDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_records, LAYOUT_FRAGMENTRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_care_doctors, LAYOUT_FRAGMENTSELECTCAREDOCTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_record_details, LAYOUT_FRAGMENTSIMPLERECORDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_insurance, LAYOUT_FRAGMENTUPDATEINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_address2, LAYOUT_FRAGMENTUSERADDRESS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validate_identity, LAYOUT_FRAGMENTVALIDATEIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wireless_history, LAYOUT_FRAGMENTWIRELESSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_access_setting_active, LAYOUT_ITEMACCESSSETTINGACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_access_setting_history, LAYOUT_ITEMACCESSSETTINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_care_team_doctor, LAYOUT_ITEMCARETEAMDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grant_type, LAYOUT_ITEMGRANTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_insurance, LAYOUT_ITEMMYINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_care_team, LAYOUT_ITEMSEARCHCARETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_record, LAYOUT_ITEMSELECTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_specialty, LAYOUT_ITEMSPECIALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription_package, LAYOUT_ITEMSUBSCRIPTIONPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic, LAYOUT_ITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_list, LAYOUT_ITEMTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wireless_history, LAYOUT_ITEMWIRELESSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wireless_sharing, LAYOUT_ITEMWIRELESSSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_record_detail_advanced, LAYOUT_LAYOUTRECORDDETAILADVANCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_record_detail_simple, LAYOUT_LAYOUTRECORDDETAILSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_list_item_layout, LAYOUT_MAILLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_fragment, LAYOUT_MESSAGESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_subscription_item, LAYOUT_MYSUBSCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_validation_fragment, LAYOUT_PASSPORTVALIDATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_profile, LAYOUT_PATIENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_profile_edit_layout, LAYOUT_PATIENTPROFILEEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_code_viewer, LAYOUT_QRCODEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record3_provider_item, LAYOUT_RECORD3PROVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record3_timeline_item, LAYOUT_RECORD3TIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_share_options_layout, LAYOUT_RECORDSHAREOPTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_doctor_item, LAYOUT_SEARCHDOCTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfie_photo_layout, LAYOUT_SELFIEPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_in_sms_fragment, LAYOUT_SIGNINSMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup_fragment, LAYOUT_SIGNUPFRAGMENT);
    // The last put gives sms_fragment the top internal id 107. After this line all 107 keys are
    // present and the table is never written again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sms_fragment, LAYOUT_SMSFRAGMENT);
  }

  /**
   * Handles internal ids 1 to 50. getDataBinder calls it only when (id - 1) / 50 is 0, and it
   * passes a tag already checked to be non-null. Each case accepts the view only if its tag equals
   * the one exact string for that layout; any other tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch runs on the internal id rather than the resource id, so the case labels are the
    // constants declared above. It relies on the same numbering that INTERNAL_LAYOUT_ID_LOOKUP
    // produced.
    switch(internalId) {
      case  LAYOUT_ACCOUNTVALIDATIONFRAGMENT2: {
        // With the literal on the left, a null tag could not throw here, although getDataBinder
        // already rejects null before calling. For example,
        // "layout/account_validation_fragment2_0" builds the binding, while a tag ending in "_1"
        // for the same layout throws below.
        if ("layout/account_validation_fragment2_0".equals(tag)) {
          // The binding receives the component and the tagged root view and is returned at once.
          // Nothing is cached, so each call yields a new object.
          return new AccountValidationFragment2BindingImpl(component, view);
        }
        // The message includes the received tag via string concatenation, so a view inflated from
        // a different layout shows its actual tag in the exception text. A view whose tag was
        // overwritten by other code shows up the same way.
        throw new IllegalArgumentException("The tag for account_validation_fragment2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTVALIDATIONFRAGMENT3: {
        if ("layout/account_validation_fragment3_0".equals(tag)) {
          return new AccountValidationFragment3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_validation_fragment3 is invalid. Received: " + tag);
      }
      // activity_access_settings is internal id 3. A view tagged "layout/activity_login_0" that
      // arrives with this id throws here rather than being bound with the wrong class.
      case  LAYOUT_ACTIVITYACCESSSETTINGS: {
        if ("layout/activity_access_settings_0".equals(tag)) {
          return new ActivityAccessSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_access_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEEPPASSWORDCONFIRM: {
        if ("layout/activity_deep_password_confirm_0".equals(tag)) {
          return new ActivityDeepPasswordConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deep_password_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILCARETEAM: {
        if ("layout/activity_detail_care_team_0".equals(tag)) {
          return new ActivityDetailCareTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_care_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRANTEDACCESS: {
        if ("layout/activity_granted_access_0".equals(tag)) {
          return new ActivityGrantedAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_granted_access is invalid. Received: " + tag);
      }
      // activity_id_validation (7) and activity_identity_validation (9) have similar names but
      // separate constants, cases and tag strings. Swapping the tag literals would attach one
      // screen's binding class to the other screen's views.
      case  LAYOUT_ACTIVITYIDVALIDATION: {
        if ("layout/activity_id_validation_0".equals(tag)) {
          return new ActivityIdValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_validation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDVERIFICATION1: {
        if ("layout/activity_id_verification1_0".equals(tag)) {
          return new ActivityIdVerification1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_verification1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDENTITYVALIDATION: {
        if ("layout/activity_identity_validation_0".equals(tag)) {
          return new ActivityIdentityValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identity_validation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSURANCEDETAIL: {
        if ("layout/activity_insurance_detail_0".equals(tag)) {
          return new ActivityInsuranceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_insurance_detail is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_login_0" yields a new ActivityLoginBindingImpl. Passing the
      // same view twice yields two separate objects, because this method keeps no record of
      // earlier results.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETINGUI: {
        if ("layout/activity_meeting_ui_0".equals(tag)) {
          return new ActivityMeetingUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYINSURANCE: {
        if ("layout/activity_my_insurance_0".equals(tag)) {
          return new ActivityMyInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPROFILE: {
        if ("layout/activity_my_profile_0".equals(tag)) {
          return new ActivityMyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSUBSCRIPTION: {
        if ("layout/activity_my_subscription_0".equals(tag)) {
          return new ActivityMySubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCARETEAM: {
        if ("layout/activity_new_care_team_0".equals(tag)) {
          return new ActivityNewCareTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_care_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCHAT: {
        if ("layout/activity_new_chat_0".equals(tag)) {
          return new ActivityNewChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSPORTVALIDATION: {
        if ("layout/activity_passport_validation_0".equals(tag)) {
          return new ActivityPassportValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_passport_validation is invalid. Received: " + tag);
      }
      // Trace for this layout: R.layout.activity_patient_main looks up to 19, (19 - 1) / 50 = 0
      // selects this helper, and the tag must then be "layout/activity_patient_main_0".
      case  LAYOUT_ACTIVITYPATIENTMAIN: {
        if ("layout/activity_patient_main_0".equals(tag)) {
          return new ActivityPatientMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_patient_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREMEMBERSHIP: {
        if ("layout/activity_pre_membership_0".equals(tag)) {
          return new ActivityPreMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_membership is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASEPRODUCT: {
        if ("layout/activity_purchase_product_0".equals(tag)) {
          return new ActivityPurchaseProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANQR: {
        if ("layout/activity_scan_qr_0".equals(tag)) {
          return new ActivityScanQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCARETEAM: {
        if ("layout/activity_search_care_team_0".equals(tag)) {
          return new ActivitySearchCareTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_care_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTACCESSDATE: {
        if ("layout/activity_select_access_date_0".equals(tag)) {
          return new ActivitySelectAccessDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_access_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTRECORDS: {
        if ("layout/activity_select_records_0".equals(tag)) {
          return new ActivitySelectRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_records is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREDRECORDDETAIL: {
        if ("layout/activity_shared_record_detail_0".equals(tag)) {
          return new ActivitySharedRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shared_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARINGHISTORY: {
        if ("layout/activity_sharing_history_0".equals(tag)) {
          return new ActivitySharingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sharing_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHORTGRANTEDACCESS: {
        if ("layout/activity_short_granted_access_0".equals(tag)) {
          return new ActivityShortGrantedAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_short_granted_access is invalid. Received: " + tag);
      }
      // Ids 29, 30 and 31 belong to three layouts whose names share the prefix activity_topics.
      // Because each comparison is an exact string match, "layout/activity_topics_0" is accepted
      // only under id 29, and the longer names never match it by prefix.
      case  LAYOUT_ACTIVITYTOPICS: {
        if ("layout/activity_topics_0".equals(tag)) {
          return new ActivityTopicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICSDETAILS: {
        if ("layout/activity_topics_details_0".equals(tag)) {
          return new ActivityTopicsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topics_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICSLIST: {
        if ("layout/activity_topics_list_0".equals(tag)) {
          return new ActivityTopicsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topics_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BETTERDOCTORDETAILSFRAGMENT: {
        if ("layout/better_doctor_details_fragment_0".equals(tag)) {
          return new BetterDoctorDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for better_doctor_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BETTERDOCTORSEARCHFRAGMENT: {
        if ("layout/better_doctor_search_fragment_0".equals(tag)) {
          return new BetterDoctorSearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for better_doctor_search_fragment is invalid. Received: " + tag);
      }
      // The expected tag uses the resource spelling bottom_dialog_covid_19. A tag spelled
      // "layout/bottom_dialog_covid19_0" would fail this equals check and throw.
      case  LAYOUT_BOTTOMDIALOGCOVID19: {
        if ("layout/bottom_dialog_covid_19_0".equals(tag)) {
          return new BottomDialogCovid19BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_covid_19 is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGLANGUAGE: {
        if ("layout/bottom_dialog_language_0".equals(tag)) {
          return new BottomDialogLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_language is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGMENUPHOTO: {
        if ("layout/bottom_dialog_menu_photo_0".equals(tag)) {
          return new BottomDialogMenuPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_menu_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGQRVIEWER: {
        if ("layout/bottom_dialog_qr_viewer_0".equals(tag)) {
          return new BottomDialogQrViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_qr_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGSHARERECORDMENU: {
        if ("layout/bottom_dialog_share_record_menu_0".equals(tag)) {
          return new BottomDialogShareRecordMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_share_record_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGSHARINGHISTORYDETAIL: {
        if ("layout/bottom_dialog_sharing_history_detail_0".equals(tag)) {
          return new BottomDialogSharingHistoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_sharing_history_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGSPECIALTIESSEARCH: {
        if ("layout/bottom_dialog_specialties_search_0".equals(tag)) {
          return new BottomDialogSpecialtiesSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_specialties_search is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGTESTZOOM: {
        if ("layout/bottom_dialog_test_zoom_0".equals(tag)) {
          return new BottomDialogTestZoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_test_zoom is invalid. Received: " + tag);
      }
      // Every case in this helper follows the same two outcomes: on a matching tag it returns
      // before the throw, and on any other tag it throws. Control never falls through into the
      // next case.
      case  LAYOUT_BOTTOMDIALOGUPDATEAPP: {
        if ("layout/bottom_dialog_update_app_0".equals(tag)) {
          return new BottomDialogUpdateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_update_app is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGUPLOADMENU: {
        if ("layout/bottom_dialog_upload_menu_0".equals(tag)) {
          return new BottomDialogUploadMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_upload_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGUSERAGREE: {
        if ("layout/bottom_dialog_user_agree_0".equals(tag)) {
          return new BottomDialogUserAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_user_agree is invalid. Received: " + tag);
      }
      // care_team_fragment is id 45, (45 - 1) / 50 = 0. Its binding is built only from a view
      // tagged "layout/care_team_fragment_0".
      case  LAYOUT_CARETEAMFRAGMENT: {
        if ("layout/care_team_fragment_0".equals(tag)) {
          return new CareTeamFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for care_team_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATLISTFRAGMENT: {
        if ("layout/chat_list_fragment_0".equals(tag)) {
          return new ChatListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATLISTITEM: {
        if ("layout/chat_list_item_0".equals(tag)) {
          return new ChatListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITUSERADDRESS: {
        if ("layout/dialog_edit_user_address_0".equals(tag)) {
          return new DialogEditUserAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_user_address is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITUSERIMAGE: {
        if ("layout/dialog_edit_user_image_0".equals(tag)) {
          return new DialogEditUserImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_user_image is invalid. Received: " + tag);
      }
      // The last case of the first block, id 50. If this layout were renumbered to 51 without
      // moving the case, getDataBinder would send it to internalGetViewDataBinding1 and find no
      // case there.
      case  LAYOUT_DIALOGEDITUSERPHONE: {
        if ("layout/dialog_edit_user_phone_0".equals(tag)) {
          return new DialogEditUserPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_user_phone is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this helper. Given the block arithmetic in
    // getDataBinder and ids from 1 to 107, that does not happen for any layout in
    // INTERNAL_LAYOUT_ID_LOOKUP. A null returned here is passed on unchanged to getDataBinder's
    // caller.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same rule as internalGetViewDataBinding0. An exact tag
   * match constructs the binding, and any other non-null tag throws IllegalArgumentException.
   * Apart from which ids they cover, the three helpers do not differ.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // The first case of the second block, id 51. getDataBinder reaches it through (51 - 1) / 50
      // = 1.
      case  LAYOUT_DIALOGEDITUSERPHONEVERIFY: {
        if ("layout/dialog_edit_user_phone_verify_0".equals(tag)) {
          return new DialogEditUserPhoneVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_user_phone_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRADAR: {
        if ("layout/dialog_radar_0".equals(tag)) {
          return new DialogRadarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_radar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWIRELESSSHARING: {
        if ("layout/dialog_wireless_sharing_0".equals(tag)) {
          return new DialogWirelessSharingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wireless_sharing is invalid. Received: " + tag);
      }
      // driving_licence_verify_back (54) and driving_licence_verify_front (55) are separate
      // layouts with their own tags. A front-side view handed in under the back id fails the check
      // and throws.
      case  LAYOUT_DRIVINGLICENCEVERIFYBACK: {
        if ("layout/driving_licence_verify_back_0".equals(tag)) {
          return new DrivingLicenceVerifyBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_licence_verify_back is invalid. Received: " + tag);
      }
      case  LAYOUT_DRIVINGLICENCEVERIFYFRONT: {
        if ("layout/driving_licence_verify_front_0".equals(tag)) {
          return new DrivingLicenceVerifyFrontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_licence_verify_front is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBLUEBUTTONITEM: {
        if ("layout/feed_blue_button_item_0".equals(tag)) {
          return new FeedBlueButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_blue_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDCONNECTIONREQUESTITEM: {
        if ("layout/feed_connection_request_item_0".equals(tag)) {
          return new FeedConnectionRequestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_connection_request_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDCOVID19ITEM: {
        if ("layout/feed_covid19_item_0".equals(tag)) {
          return new FeedCovid19ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_covid19_item is invalid. Received: " + tag);
      }
      // feed_fhir_item is id 59: (59 - 1) / 50 = 1 routes it here, and only the tag
      // "layout/feed_fhir_item_0" is accepted.
      case  LAYOUT_FEEDFHIRITEM: {
        if ("layout/feed_fhir_item_0".equals(tag)) {
          return new FeedFhirItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_fhir_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDFRIENDREQUESTITEM: {
        if ("layout/feed_friend_request_item_0".equals(tag)) {
          return new FeedFriendRequestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_friend_request_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDIMAGEITEM: {
        if ("layout/feed_image_item_0".equals(tag)) {
          return new FeedImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDWELCOMEITEM: {
        if ("layout/feed_welcome_item_0".equals(tag)) {
          return new FeedWelcomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_welcome_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCESSSETTINGACTIVE: {
        if ("layout/fragment_access_setting_active_0".equals(tag)) {
          return new FragmentAccessSettingActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_access_setting_active is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCESSSETTINGHISTORY: {
        if ("layout/fragment_access_setting_history_0".equals(tag)) {
          return new FragmentAccessSettingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_access_setting_history is invalid. Received: " + tag);
      }
      // fragment_covid19 has no underscore before 19, unlike bottom_dialog_covid_19 in the first
      // block. Each tag literal follows its own resource's spelling.
      case  LAYOUT_FRAGMENTCOVID19: {
        if ("layout/fragment_covid19_0".equals(tag)) {
          return new FragmentCovid19BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_covid19 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCTORDETAILS: {
        if ("layout/fragment_doctor_details_0".equals(tag)) {
          return new FragmentDoctorDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doctor_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOCAPTURE2: {
        if ("layout/fragment_photo_capture2_0".equals(tag)) {
          return new FragmentPhotoCapture2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_capture2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRPDFVIEW: {
        if ("layout/fragment_qr_pdf_view_0".equals(tag)) {
          return new FragmentQrPdfViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_pdf_view is invalid. Received: " + tag);
      }
      // fragment_record_details (69) and fragment_record_id_details (70) differ only by the id
      // segment. Exact matching keeps one from being accepted in place of the other.
      case  LAYOUT_FRAGMENTRECORDDETAILS: {
        if ("layout/fragment_record_details_0".equals(tag)) {
          return new FragmentRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDIDDETAILS: {
        if ("layout/fragment_record_id_details_0".equals(tag)) {
          return new FragmentRecordIdDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_id_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDS: {
        if ("layout/fragment_records_0".equals(tag)) {
          return new FragmentRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_records is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCAREDOCTORS: {
        if ("layout/fragment_select_care_doctors_0".equals(tag)) {
          return new FragmentSelectCareDoctorsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_care_doctors is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMPLERECORDDETAILS: {
        if ("layout/fragment_simple_record_details_0".equals(tag)) {
          return new FragmentSimpleRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simple_record_details is invalid. Received: " + tag);
      }
      // fragment_update_insurance is id 74. Its tag check rejects item_my_insurance views (id 82),
      // even though both relate to the same topic by name.
      case  LAYOUT_FRAGMENTUPDATEINSURANCE: {
        if ("layout/fragment_update_insurance_0".equals(tag)) {
          return new FragmentUpdateInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERADDRESS2: {
        if ("layout/fragment_user_address2_0".equals(tag)) {
          return new FragmentUserAddress2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_address2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVALIDATEIDENTITY: {
        if ("layout/fragment_validate_identity_0".equals(tag)) {
          return new FragmentValidateIdentityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_validate_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIRELESSHISTORY: {
        if ("layout/fragment_wireless_history_0".equals(tag)) {
          return new FragmentWirelessHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wireless_history is invalid. Received: " + tag);
      }
      // From here on the item_* layouts, ids 78 to 90, sort together. Their tags all begin
      // "layout/item_", but the comparison covers the whole string, so no prefix is enough.
      case  LAYOUT_ITEMACCESSSETTINGACTIVE: {
        if ("layout/item_access_setting_active_0".equals(tag)) {
          return new ItemAccessSettingActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_access_setting_active is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCESSSETTINGHISTORY: {
        if ("layout/item_access_setting_history_0".equals(tag)) {
          return new ItemAccessSettingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_access_setting_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARETEAMDOCTOR: {
        if ("layout/item_care_team_doctor_0".equals(tag)) {
          return new ItemCareTeamDoctorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_care_team_doctor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGRANTTYPE: {
        if ("layout/item_grant_type_0".equals(tag)) {
          return new ItemGrantTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grant_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYINSURANCE: {
        if ("layout/item_my_insurance_0".equals(tag)) {
          return new ItemMyInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCARETEAM: {
        if ("layout/item_search_care_team_0".equals(tag)) {
          return new ItemSearchCareTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_care_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTRECORD: {
        if ("layout/item_select_record_0".equals(tag)) {
          return new ItemSelectRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPECIALTY: {
        if ("layout/item_specialty_0".equals(tag)) {
          return new ItemSpecialtyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_specialty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIPTIONPACKAGE: {
        if ("layout/item_subscription_package_0".equals(tag)) {
          return new ItemSubscriptionPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPIC: {
        if ("layout/item_topic_0".equals(tag)) {
          return new ItemTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICLIST: {
        if ("layout/item_topic_list_0".equals(tag)) {
          return new ItemTopicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWIRELESSHISTORY: {
        if ("layout/item_wireless_history_0".equals(tag)) {
          return new ItemWirelessHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wireless_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWIRELESSSHARING: {
        if ("layout/item_wireless_sharing_0".equals(tag)) {
          return new ItemWirelessSharingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wireless_sharing is invalid. Received: " + tag);
      }
      // layout_record_detail_advanced (91) and layout_record_detail_simple (92) are distinct
      // layouts. A view inflated from the simple one and passed under id 91 throws rather than
      // receiving the advanced binding.
      case  LAYOUT_LAYOUTRECORDDETAILADVANCED: {
        if ("layout/layout_record_detail_advanced_0".equals(tag)) {
          return new LayoutRecordDetailAdvancedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_detail_advanced is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECORDDETAILSIMPLE: {
        if ("layout/layout_record_detail_simple_0".equals(tag)) {
          return new LayoutRecordDetailSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_detail_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILLISTITEMLAYOUT: {
        if ("layout/mail_list_item_layout_0".equals(tag)) {
          return new MailListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGESFRAGMENT: {
        if ("layout/messages_fragment_0".equals(tag)) {
          return new MessagesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for messages_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYSUBSCRIPTIONITEM: {
        if ("layout/my_subscription_item_0".equals(tag)) {
          return new MySubscriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_subscription_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSPORTVALIDATIONFRAGMENT: {
        if ("layout/passport_validation_fragment_0".equals(tag)) {
          return new PassportValidationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for passport_validation_fragment is invalid. Received: " + tag);
      }
      // patient_profile (97) and patient_profile_edit_layout (98) share a prefix. The tag
      // "layout/patient_profile_0" matches only here because the check is an exact equals.
      case  LAYOUT_PATIENTPROFILE: {
        if ("layout/patient_profile_0".equals(tag)) {
          return new PatientProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTPROFILEEDITLAYOUT: {
        if ("layout/patient_profile_edit_layout_0".equals(tag)) {
          return new PatientProfileEditLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_profile_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_QRCODEVIEWER: {
        if ("layout/qr_code_viewer_0".equals(tag)) {
          return new QrCodeViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_viewer is invalid. Received: " + tag);
      }
      // The last case of the second block, id 100: (100 - 1) / 50 = 1.
      case  LAYOUT_RECORD3PROVIDERITEM: {
        if ("layout/record3_provider_item_0".equals(tag)) {
          return new Record3ProviderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for record3_provider_item is invalid. Received: " + tag);
      }
    }
    // Same fallback as in the first helper. It is only reached for an id without a case here,
    // which the block routing in getDataBinder does not produce for ids in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles the remaining internal ids 101 to 107, reached when (id - 1) / 50 is 2. It applies the
   * same exact-tag rule and throws on mismatch.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first id routed here: (101 - 1) / 50 = 2.
      case  LAYOUT_RECORD3TIMELINEITEM: {
        if ("layout/record3_timeline_item_0".equals(tag)) {
          return new Record3TimelineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for record3_timeline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECORDSHAREOPTIONSLAYOUT: {
        if ("layout/record_share_options_layout_0".equals(tag)) {
          return new RecordShareOptionsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for record_share_options_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHDOCTORITEM: {
        if ("layout/search_doctor_item_0".equals(tag)) {
          return new SearchDoctorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_doctor_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELFIEPHOTOLAYOUT: {
        if ("layout/selfie_photo_layout_0".equals(tag)) {
          return new SelfiePhotoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selfie_photo_layout is invalid. Received: " + tag);
      }
      // sign_in_sms_fragment (105) and sms_fragment (107) both end in sms_fragment. The full tag
      // string, including the "layout/" prefix and "_0" suffix, has to match, so neither accepts
      // the other.
      case  LAYOUT_SIGNINSMSFRAGMENT: {
        if ("layout/sign_in_sms_fragment_0".equals(tag)) {
          return new SignInSmsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_sms_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPFRAGMENT: {
        if ("layout/signup_fragment_0".equals(tag)) {
          return new SignupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_fragment is invalid. Received: " + tag);
      }
      // The highest id, 107. A layout added after it would get 108, still routed here by (108 - 1)
      // / 50 = 2.
      case  LAYOUT_SMSFRAGMENT: {
        if ("layout/sms_fragment_0".equals(tag)) {
          return new SmsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this third block. getDataBinder passes the null on.
    return null;
  }

  /**
   * Builds a binding for a layout with a single root view. Trace: R.layout.sms_fragment looks up
   * to 107, the view's tag must be non-null, (107 - 1) / 50 = 2 selects
   * internalGetViewDataBinding2, and the tag must then equal "layout/sms_fragment_0". An unknown
   * resource id returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so 0 here means the layout is not
    // one of the 107 this mapper covers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts and handed to the helper unchanged. The helper
      // compares it as an Object against a String literal, so a non-String tag never matches and
      // leads to IllegalArgumentException.
      final Object tag = view.getTag();
      // A known layout whose view has no tag is a hard error rather than a null result. As a
      // result, the helpers never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper handles a block of 50 internal layout ids
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 first puts ids 1 to 50 in block 0 instead of splitting at 50: id 50 gives
        // 49 / 50 = 0, and id 51 gives 50 / 50 = 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 arrive here; for example, id 76 gives 75 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 107 arrive here; for example, id 107 gives 106 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layouts, and for a block number above 2, which no id from 1 to 107
    // produces. A helper's own null also passes through the return statements above.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. It returns null for a null or empty
   * array, for unknown layouts, and for known layouts whose first view has a tag. The only other
   * outcome is a RuntimeException when a known layout's first view has no tag. No binding object
   * is constructed on any path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both after a successful tag check and for unknown layouts, so the caller cannot tell
    // these cases apart from the return value.
    return null;
  }

  /**
   * The reverse of the helpers' tag checks: "layout/sms_fragment_0" maps to R.layout.sms_fragment.
   * Null and unrecognised tags both give 0, the same not-found value that
   * INTERNAL_LAYOUT_ID_LOOKUP yields.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so without this guard a null tag would simply miss. Returning
    // early makes the null case explicit and skips loading the nested table.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initialiser. The tag table is therefore filled on the first getLayoutId call, not when this
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the explicit test before
    // returning. A tag with a different suffix, such as "_1", is absent from the map and gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a property id to its name: 65 gives "item" and 0 gives "_all". SparseArray.get returns
   * null for an id with no entry, such as 133 or any negative id, and that null is returned to the
   * caller as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills its 133 entries. Later calls only read.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one mapper from the androidx data-binding base
   * adapters library for the framework to consult as well. Nothing is cached, so two calls return
   * distinct lists and distinct mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table of property ids 0 to 132 with their names: "_all" at 0, then the names in
   * alphabetical order. There are 133 entries, which is also the capacity hint. As a nested class,
   * it is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by small consecutive ints, which suits SparseArray; get returns null for any key
     * outside 0 to 132.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(133);

    static {
      // "_all" takes id 0 ahead of every named property. Lookups of 0 therefore return "_all", not
      // an empty or missing value.
      sKeys.put(0, "_all");
      sKeys.put(1, "accessGranted");
      sKeys.put(2, "activity");
      sKeys.put(3, "addedToCareTeam");
      sKeys.put(4, "address1");
      sKeys.put(5, "address2");
      sKeys.put(6, "appType");
      sKeys.put(7, "attachment");
      sKeys.put(8, "backendScanned");
      sKeys.put(9, "billing");
      sKeys.put(10, "biography");
      sKeys.put(11, "bookmark");
      sKeys.put(12, "broadcastStarted");
      sKeys.put(13, "callback");
      sKeys.put(14, "checkInType");
      // checked (15) and isChecked (54) are separate entries, as are accessGranted (1) and
      // isAccessGranted (50). Each id returns only its own string.
      sKeys.put(15, "checked");
      sKeys.put(16, "city");
      sKeys.put(17, "coPayAmounts");
      sKeys.put(18, "coinsuranceAmounts");
      sKeys.put(19, "confirm");
      sKeys.put(20, "currentType");
      sKeys.put(21, "customDate");
      sKeys.put(22, "data");
      sKeys.put(23, "dateCreated");
      sKeys.put(24, "dateCreatedStr");
      sKeys.put(25, "dateUpdated");
      sKeys.put(26, "description");
      sKeys.put(27, "discountPrice");
      sKeys.put(28, "doctor");
      sKeys.put(29, "email");
      sKeys.put(30, "emergencyRoom");
      sKeys.put(31, "employee");
      sKeys.put(32, "expired");
      sKeys.put(33, "expiredDate");
      sKeys.put(34, "fabChat");
      sKeys.put(35, "fabDirect");
      sKeys.put(36, "fabPhone");
      sKeys.put(37, "facility");
      sKeys.put(38, "firstName");
      sKeys.put(39, "fragment");
      sKeys.put(40, "frontImageId");
      sKeys.put(41, "frontScanned");
      sKeys.put(42, "fullName");
      sKeys.put(43, "groupChatId");
      sKeys.put(44, "groupNumber");
      sKeys.put(45, "imgUrl");
      sKeys.put(46, "inNetwork");
      sKeys.put(47, "inNetworkInt");
      sKeys.put(48, "inNetworkIntReverse");
      sKeys.put(49, "insuranceId");
      // Id 50 is where isAccessGranted falls in the alphabetical run. These ids are unrelated to
      // the internal layout ids, which also use 50 as a block boundary.
      sKeys.put(50, "isAccessGranted");
      sKeys.put(51, "isAddeddToCareTeam");
      sKeys.put(52, "isAnyChange");
      sKeys.put(53, "isBackendScanned");
      sKeys.put(54, "isChecked");
      sKeys.put(55, "isDoctorsEmpty");
      sKeys.put(56, "isEmail");
      sKeys.put(57, "isEmpty");
      sKeys.put(58, "isExpired");
      sKeys.put(59, "isFrontScanned");
      sKeys.put(60, "isLoading");
      sKeys.put(61, "isNextAvailable");
      sKeys.put(62, "isPro");
      sKeys.put(63, "isSelfieScanned");
      sKeys.put(64, "isTimelineEmpty");
      sKeys.put(65, "item");
      sKeys.put(66, "language");
      sKeys.put(67, "lastName");
      sKeys.put(68, "license");
      sKeys.put(69, "listener");
      sKeys.put(70, "loading");
      sKeys.put(71, "mobile");
      // model (72) and userModel (126) are distinct ids; convertBrIdToString(126) gives
      // "userModel", not "model".
      sKeys.put(72, "model");
      sKeys.put(73, "needPurchase");
      sKeys.put(74, "needRequestedRecords");
      sKeys.put(75, "neighborLoading");
      sKeys.put(76, "newMessages");
      sKeys.put(77, "nextAvailable");
      sKeys.put(78, "noDoctors");
      sKeys.put(79, "noMessages");
      sKeys.put(80, "outNetwork");
      sKeys.put(81, "outNetworkInt");
      sKeys.put(82, "outNetworkIntReverse");
      sKeys.put(83, "pack");
      sKeys.put(84, "password");
      sKeys.put(85, "pendingConnection");
      sKeys.put(86, "photoUserId");
      sKeys.put(87, "policyNumber");
      sKeys.put(88, "pro");
      sKeys.put(89, "proDoctor");
      sKeys.put(90, "productEnum");
      sKeys.put(91, "promo");
      sKeys.put(92, "provider");
      sKeys.put(93, "qrAvailable");
      sKeys.put(94, "qrUrl");
      sKeys.put(95, "recentLoading");
      sKeys.put(96, "record");
      sKeys.put(97, "recordId");
      sKeys.put(98, "recordTypeName");
      sKeys.put(99, "rx");
      sKeys.put(100, "savedLoading");
      sKeys.put(101, "scanned");
      sKeys.put(102, "selectType");
      sKeys.put(103, "selected");
      sKeys.put(104, "selfieImageId");
      sKeys.put(105, "selfieScanned");
      sKeys.put(106, "sharingType");
      sKeys.put(107, "sms");
      sKeys.put(108, "sourceUrl");
      sKeys.put(109, "specialist");
      sKeys.put(110, "specialty");
      sKeys.put(111, "state");
      sKeys.put(112, "status");
      sKeys.put(113, "statusColor");
      sKeys.put(114, "step");
      sKeys.put(115, "termAgree");
      sKeys.put(116, "textStr");
      sKeys.put(117, "titleDiscountPercent");
      sKeys.put(118, "totalPrice");
      sKeys.put(119, "type");
      sKeys.put(120, "typeEnum");
      sKeys.put(121, "uid");
      sKeys.put(122, "urgentCare");
      sKeys.put(123, "user");
      sKeys.put(124, "userFullName");
      sKeys.put(125, "userId");
      sKeys.put(126, "userModel");
      sKeys.put(127, "valid");
      sKeys.put(128, "viaChatAvailable");
      sKeys.put(129, "viaEmailAvailable");
      sKeys.put(130, "viewType");
      sKeys.put(131, "wirelessAvailable");
      // 132 is the largest id, so convertBrIdToString(132) gives "zipCode", and any higher id
      // gives null.
      sKeys.put(132, "zipCode");
    }
  }

  /**
   * Holds 107 tag strings mapped to resource ids, the inverse of the tag checks in the three
   * helpers. Each key is the exact string a helper accepts for that layout. A layout added to
   * INTERNAL_LAYOUT_ID_LOOKUP and given a helper case also needs an entry here, or getLayoutId
   * returns 0 for its tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string and valued by boxed resource id. 107 is the entry count, given as the
     * initial capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Every key has the form "layout/<resource name>_0", the same "_0" suffix that each helper's
      // equals check requires.
      sKeys.put("layout/account_validation_fragment2_0", R.layout.account_validation_fragment2);
      sKeys.put("layout/account_validation_fragment3_0", R.layout.account_validation_fragment3);
      sKeys.put("layout/activity_access_settings_0", R.layout.activity_access_settings);
      sKeys.put("layout/activity_deep_password_confirm_0", R.layout.activity_deep_password_confirm);
      sKeys.put("layout/activity_detail_care_team_0", R.layout.activity_detail_care_team);
      sKeys.put("layout/activity_granted_access_0", R.layout.activity_granted_access);
      sKeys.put("layout/activity_id_validation_0", R.layout.activity_id_validation);
      sKeys.put("layout/activity_id_verification1_0", R.layout.activity_id_verification1);
      sKeys.put("layout/activity_identity_validation_0", R.layout.activity_identity_validation);
      sKeys.put("layout/activity_insurance_detail_0", R.layout.activity_insurance_detail);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_meeting_ui_0", R.layout.activity_meeting_ui);
      sKeys.put("layout/activity_my_insurance_0", R.layout.activity_my_insurance);
      sKeys.put("layout/activity_my_profile_0", R.layout.activity_my_profile);
      sKeys.put("layout/activity_my_subscription_0", R.layout.activity_my_subscription);
      sKeys.put("layout/activity_new_care_team_0", R.layout.activity_new_care_team);
      sKeys.put("layout/activity_new_chat_0", R.layout.activity_new_chat);
      sKeys.put("layout/activity_passport_validation_0", R.layout.activity_passport_validation);
      sKeys.put("layout/activity_patient_main_0", R.layout.activity_patient_main);
      sKeys.put("layout/activity_pre_membership_0", R.layout.activity_pre_membership);
      sKeys.put("layout/activity_purchase_product_0", R.layout.activity_purchase_product);
      sKeys.put("layout/activity_scan_qr_0", R.layout.activity_scan_qr);
      sKeys.put("layout/activity_search_care_team_0", R.layout.activity_search_care_team);
      sKeys.put("layout/activity_select_access_date_0", R.layout.activity_select_access_date);
      sKeys.put("layout/activity_select_records_0", R.layout.activity_select_records);
      sKeys.put("layout/activity_shared_record_detail_0", R.layout.activity_shared_record_detail);
      sKeys.put("layout/activity_sharing_history_0", R.layout.activity_sharing_history);
      sKeys.put("layout/activity_short_granted_access_0", R.layout.activity_short_granted_access);
      sKeys.put("layout/activity_topics_0", R.layout.activity_topics);
      sKeys.put("layout/activity_topics_details_0", R.layout.activity_topics_details);
      sKeys.put("layout/activity_topics_list_0", R.layout.activity_topics_list);
      sKeys.put("layout/better_doctor_details_fragment_0", R.layout.better_doctor_details_fragment);
      sKeys.put("layout/better_doctor_search_fragment_0", R.layout.better_doctor_search_fragment);
      // This key keeps the resource spelling bottom_dialog_covid_19, matching the literal in
      // internalGetViewDataBinding0 character for character.
      sKeys.put("layout/bottom_dialog_covid_19_0", R.layout.bottom_dialog_covid_19);
      sKeys.put("layout/bottom_dialog_language_0", R.layout.bottom_dialog_language);
      sKeys.put("layout/bottom_dialog_menu_photo_0", R.layout.bottom_dialog_menu_photo);
      sKeys.put("layout/bottom_dialog_qr_viewer_0", R.layout.bottom_dialog_qr_viewer);
      sKeys.put("layout/bottom_dialog_share_record_menu_0", R.layout.bottom_dialog_share_record_menu);
      sKeys.put("layout/bottom_dialog_sharing_history_detail_0", R.layout.bottom_dialog_sharing_history_detail);
      sKeys.put("layout/bottom_dialog_specialties_search_0", R.layout.bottom_dialog_specialties_search);
      sKeys.put("layout/bottom_dialog_test_zoom_0", R.layout.bottom_dialog_test_zoom);
      sKeys.put("layout/bottom_dialog_update_app_0", R.layout.bottom_dialog_update_app);
      sKeys.put("layout/bottom_dialog_upload_menu_0", R.layout.bottom_dialog_upload_menu);
      sKeys.put("layout/bottom_dialog_user_agree_0", R.layout.bottom_dialog_user_agree);
      sKeys.put("layout/care_team_fragment_0", R.layout.care_team_fragment);
      sKeys.put("layout/chat_list_fragment_0", R.layout.chat_list_fragment);
      sKeys.put("layout/chat_list_item_0", R.layout.chat_list_item);
      sKeys.put("layout/dialog_edit_user_address_0", R.layout.dialog_edit_user_address);
      sKeys.put("layout/dialog_edit_user_image_0", R.layout.dialog_edit_user_image);
      sKeys.put("layout/dialog_edit_user_phone_0", R.layout.dialog_edit_user_phone);
      sKeys.put("layout/dialog_edit_user_phone_verify_0", R.layout.dialog_edit_user_phone_verify);
      sKeys.put("layout/dialog_radar_0", R.layout.dialog_radar);
      sKeys.put("layout/dialog_wireless_sharing_0", R.layout.dialog_wireless_sharing);
      sKeys.put("layout/driving_licence_verify_back_0", R.layout.driving_licence_verify_back);
      sKeys.put("layout/driving_licence_verify_front_0", R.layout.driving_licence_verify_front);
      sKeys.put("layout/feed_blue_button_item_0", R.layout.feed_blue_button_item);
      sKeys.put("layout/feed_connection_request_item_0", R.layout.feed_connection_request_item);
      sKeys.put("layout/feed_covid19_item_0", R.layout.feed_covid19_item);
      sKeys.put("layout/feed_fhir_item_0", R.layout.feed_fhir_item);
      sKeys.put("layout/feed_friend_request_item_0", R.layout.feed_friend_request_item);
      sKeys.put("layout/feed_image_item_0", R.layout.feed_image_item);
      sKeys.put("layout/feed_welcome_item_0", R.layout.feed_welcome_item);
      sKeys.put("layout/fragment_access_setting_active_0", R.layout.fragment_access_setting_active);
      sKeys.put("layout/fragment_access_setting_history_0", R.layout.fragment_access_setting_history);
      // This key is "layout/fragment_covid19_0", without the extra underscore, matching the helper
      // case for id 65.
      sKeys.put("layout/fragment_covid19_0", R.layout.fragment_covid19);
      sKeys.put("layout/fragment_doctor_details_0", R.layout.fragment_doctor_details);
      sKeys.put("layout/fragment_photo_capture2_0", R.layout.fragment_photo_capture2);
      sKeys.put("layout/fragment_qr_pdf_view_0", R.layout.fragment_qr_pdf_view);
      sKeys.put("layout/fragment_record_details_0", R.layout.fragment_record_details);
      sKeys.put("layout/fragment_record_id_details_0", R.layout.fragment_record_id_details);
      sKeys.put("layout/fragment_records_0", R.layout.fragment_records);
      sKeys.put("layout/fragment_select_care_doctors_0", R.layout.fragment_select_care_doctors);
      sKeys.put("layout/fragment_simple_record_details_0", R.layout.fragment_simple_record_details);
      sKeys.put("layout/fragment_update_insurance_0", R.layout.fragment_update_insurance);
      sKeys.put("layout/fragment_user_address2_0", R.layout.fragment_user_address2);
      sKeys.put("layout/fragment_validate_identity_0", R.layout.fragment_validate_identity);
      sKeys.put("layout/fragment_wireless_history_0", R.layout.fragment_wireless_history);
      sKeys.put("layout/item_access_setting_active_0", R.layout.item_access_setting_active);
      sKeys.put("layout/item_access_setting_history_0", R.layout.item_access_setting_history);
      sKeys.put("layout/item_care_team_doctor_0", R.layout.item_care_team_doctor);
      sKeys.put("layout/item_grant_type_0", R.layout.item_grant_type);
      sKeys.put("layout/item_my_insurance_0", R.layout.item_my_insurance);
      sKeys.put("layout/item_search_care_team_0", R.layout.item_search_care_team);
      sKeys.put("layout/item_select_record_0", R.layout.item_select_record);
      sKeys.put("layout/item_specialty_0", R.layout.item_specialty);
      sKeys.put("layout/item_subscription_package_0", R.layout.item_subscription_package);
      sKeys.put("layout/item_topic_0", R.layout.item_topic);
      sKeys.put("layout/item_topic_list_0", R.layout.item_topic_list);
      sKeys.put("layout/item_wireless_history_0", R.layout.item_wireless_history);
      sKeys.put("layout/item_wireless_sharing_0", R.layout.item_wireless_sharing);
      sKeys.put("layout/layout_record_detail_advanced_0", R.layout.layout_record_detail_advanced);
      sKeys.put("layout/layout_record_detail_simple_0", R.layout.layout_record_detail_simple);
      sKeys.put("layout/mail_list_item_layout_0", R.layout.mail_list_item_layout);
      sKeys.put("layout/messages_fragment_0", R.layout.messages_fragment);
      sKeys.put("layout/my_subscription_item_0", R.layout.my_subscription_item);
      sKeys.put("layout/passport_validation_fragment_0", R.layout.passport_validation_fragment);
      sKeys.put("layout/patient_profile_0", R.layout.patient_profile);
      sKeys.put("layout/patient_profile_edit_layout_0", R.layout.patient_profile_edit_layout);
      sKeys.put("layout/qr_code_viewer_0", R.layout.qr_code_viewer);
      // record3_provider_item is internal id 100, the top of the second block. The map needs no
      // block order, though, since lookups here go by string.
      sKeys.put("layout/record3_provider_item_0", R.layout.record3_provider_item);
      sKeys.put("layout/record3_timeline_item_0", R.layout.record3_timeline_item);
      sKeys.put("layout/record_share_options_layout_0", R.layout.record_share_options_layout);
      sKeys.put("layout/search_doctor_item_0", R.layout.search_doctor_item);
      sKeys.put("layout/selfie_photo_layout_0", R.layout.selfie_photo_layout);
      sKeys.put("layout/sign_in_sms_fragment_0", R.layout.sign_in_sms_fragment);
      sKeys.put("layout/signup_fragment_0", R.layout.signup_fragment);
      // The last of the 107 entries. Once the initialiser finishes, the map is only read, by
      // getLayoutId.
      sKeys.put("layout/sms_fragment_0", R.layout.sms_fragment);
    }
  }
}
