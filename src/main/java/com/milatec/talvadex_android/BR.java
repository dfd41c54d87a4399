/*
 * Integer constants, one per name, that other code passes where a property id is needed instead of
 * a property name string. _all is 0, and the other names follow in alphabetical order with ids
 * running without gaps from 1 to 132. Each field is a static final int with a constant
 * initializer, so Java copies the value into every class that reads it at compile time. Changing a
 * number therefore takes effect only in classes that are recompiled. No two names share a value,
 * so a listener matching one id never matches another.
 */
package com.milatec.talvadex_android;

public class BR {
  /**
   * Zero sits outside the alphabetical run and is the only id not tied to a single name.
   */
  public static final int _all = 0;

  /**
   * accessGranted and isAccessGranted at 50 are separate ids, so code that signals one does not
   * signal the other.
   */
  public static final int accessGranted = 1;

  public static final int activity = 2;

  public static final int addedToCareTeam = 3;

  public static final int address1 = 4;

  public static final int address2 = 5;

  public static final int appType = 6;

  public static final int attachment = 7;

  public static final int backendScanned = 8;

  public static final int billing = 9;

  public static final int biography = 10;

  public static final int bookmark = 11;

  public static final int broadcastStarted = 12;

  public static final int callback = 13;

  public static final int checkInType = 14;

  public static final int checked = 15;

  public static final int city = 16;

  public static final int coPayAmounts = 17;

  public static final int coinsuranceAmounts = 18;

  public static final int confirm = 19;

  public static final int currentType = 20;

  public static final int customDate = 21;

  public static final int data = 22;

  public static final int dateCreated = 23;

  public static final int dateCreatedStr = 24;

  public static final int dateUpdated = 25;

  public static final int description = 26;

  public static final int discountPrice = 27;

  public static final int doctor = 28;

  public static final int email = 29;

  public static final int emergencyRoom = 30;

  public static final int employee = 31;

  public static final int expired = 32;

  public static final int expiredDate = 33;

  public static final int fabChat = 34;

  public static final int fabDirect = 35;

  public static final int fabPhone = 36;

  public static final int facility = 37;

  public static final int firstName = 38;

  public static final int fragment = 39;

  public static final int frontImageId = 40;

  public static final int frontScanned = 41;

  public static final int fullName = 42;

  public static final int groupChatId = 43;

  public static final int groupNumber = 44;

  public static final int imgUrl = 45;

  /**
   * inNetwork, inNetworkInt and inNetworkIntReverse are three different ids, 46, 47 and 48, one
   * for each form of the same value.
   */
  public static final int inNetwork = 46;

  public static final int inNetworkInt = 47;

  public static final int inNetworkIntReverse = 48;

  public static final int insuranceId = 49;

  public static final int isAccessGranted = 50;

  public static final int isAddeddToCareTeam = 51;

  public static final int isAnyChange = 52;

  public static final int isBackendScanned = 53;

  public static final int isChecked = 54;

  public static final int isDoctorsEmpty = 55;

  public static final int isEmail = 56;

  public static final int isEmpty = 57;

  public static final int isExpired = 58;

  public static final int isFrontScanned = 59;

  public static final int isLoading = 60;

  public static final int isNextAvailable = 61;

  public static final int isPro = 62;

  public static final int isSelfieScanned = 63;

  public static final int isTimelineEmpty = 64;

  public static final int item = 65;

  public static final int language = 66;

  public static final int lastName = 67;

  public static final int license = 68;

  public static final int listener = 69;

  public static final int loading = 70;

  public static final int mobile = 71;

  public static final int model = 72;

  public static final int needPurchase = 73;

  public static final int needRequestedRecords = 74;

  public static final int neighborLoading = 75;

  public static final int newMessages = 76;

  public static final int nextAvailable = 77;

  public static final int noDoctors = 78;

  public static final int noMessages = 79;

  /**
   * The out-network group mirrors the in-network one with ids 80, 81 and 82.
   */
  public static final int outNetwork = 80;

  public static final int outNetworkInt = 81;

  public static final int outNetworkIntReverse = 82;

  public static final int pack = 83;

  public static final int password = 84;

  public static final int pendingConnection = 85;

  public static final int photoUserId = 86;

  public static final int policyNumber = 87;

  public static final int pro = 88;

  public static final int proDoctor = 89;

  public static final int productEnum = 90;

  public static final int promo = 91;

  public static final int provider = 92;

  public static final int qrAvailable = 93;

  public static final int qrUrl = 94;

  public static final int recentLoading = 95;

  public static final int record = 96;

  public static final int recordId = 97;

  public static final int recordTypeName = 98;

  public static final int rx = 99;

  public static final int savedLoading = 100;

  public static final int scanned = 101;

  public static final int selectType = 102;

  public static final int selected = 103;

  public static final int selfieImageId = 104;

  public static final int selfieScanned = 105;

  public static final int sharingType = 106;

  public static final int sms = 107;

  public static final int sourceUrl = 108;

  public static final int specialist = 109;

  public static final int specialty = 110;

  public static final int state = 111;

  public static final int status = 112;

  public static final int statusColor = 113;

  public static final int step = 114;

  public static final int termAgree = 115;

  public static final int textStr = 116;

  public static final int titleDiscountPercent = 117;

  public static final int totalPrice = 118;

  public static final int type = 119;

  public static final int typeEnum = 120;

  public static final int uid = 121;

  public static final int urgentCare = 122;

  public static final int user = 123;

  public static final int userFullName = 124;

  public static final int userId = 125;

  public static final int userModel = 126;

  public static final int valid = 127;

  public static final int viaChatAvailable = 128;

  public static final int viaEmailAvailable = 129;

  public static final int viewType = 130;

  public static final int wirelessAvailable = 131;

  /**
   * zipCode holds the highest id, 132; with _all at 0 there are 133 constants in total.
   */
  public static final int zipCode = 132;
}
