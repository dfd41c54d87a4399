/*
 * Maps two-letter country codes to regular expressions that a postal code must match in full.
 * getByCode turns a code string into a constant by a case-insensitive scan and returns NONE when
 * the code is blank or unknown. isValid and isNotValid then test a postal code against that
 * constant's pattern. Each constant's code equals its own name, and String.matches applies the
 * pattern, so the whole input must match.
 */
package com.milatec.talvadex_android.helpers;

public enum ZipEnum {
  /**
   * A prefix written as (?:XX)* is optional and may repeat, so for AD "100", "AD100" and "ADAD100"
   * all pass, while "ad100" fails because the prefix is case-sensitive.
   */
  AD("AD", "^(?:AD)*(\\d{3})$"),
  AM("AM", "^(\\d{6})$"),
  AR("AR", "^([A-Z]\\d{4}[A-Z]{3})$"),
  AT("AT", "^(\\d{4})$"),
  AU("AU", "^(\\d{4})$"),
  AX("AX", "^(?:FI)*(\\d{5})$"),
  AZ("AZ", "^(?:AZ)*(\\d{4})$"),
  BA("BA", "^(\\d{5})$"),
  BB("BB", "^(?:BB)*(\\d{5})$"),
  BD("BD", "^(\\d{4})$"),
  BE("BE", "^(\\d{4})$"),
  BG("BG", "^(\\d{4})$"),
  BH("BH", "^(\\d{3}\\d?)$"),
  BM("BM", "^([A-Z]{2}\\d{2})$"),
  BN("BN", "^([A-Z]{2}\\d{4})$"),
  BR("BR", "^(\\d{8})$"),
  BY("BY", "^(\\d{6})$"),
  /**
   * The space between the two halves is optional, so "K1A 0B1" and "K1A0B1" both match, while
   * lowercase letters do not.
   */
  CA("CA", "^([ABCEGHJKLMNPRSTVXY]\\d[ABCEGHJKLMNPRSTVWXYZ]) ?(\\d[ABCEGHJKLMNPRSTVWXYZ]\\d)$"),
  CH("CH", "^(\\d{4})$"),
  CL("CL", "^(\\d{7})$"),
  CN("CN", "^(\\d{6})$"),
  CR("CR", "^(\\d{4})$"),
  CS("CS", "^(\\d{5})$"),
  CU("CU", "^(?:CP)*(\\d{5})$"),
  CV("CV", "^(\\d{4})$"),
  CX("CX", "^(\\d{4})$"),
  CY("CY", "^(\\d{4})$"),
  CZ("CZ", "^(\\d{5})$"),
  DE("DE", "^(\\d{5})$"),
  DK("DK", "^(\\d{4})$"),
  DO("DO", "^(\\d{5})$"),
  DZ("DZ", "^(\\d{5})$"),
  /**
   * This is the only pattern that accepts lowercase letters; every other letter class here is
   * uppercase only.
   */
  EC("EC", "^([a-zA-Z]\\d{4}[a-zA-Z])$"),
  EE("EE", "^(\\d{5})$"),
  EG("EG", "^(\\d{5})$"),
  ES("ES", "^(\\d{5})$"),
  ET("ET", "^(\\d{4})$"),
  FI("FI", "^(?:FI)*(\\d{5})$"),
  FM("FM", "^(\\d{5})$"),
  FO("FO", "^(?:FO)*(\\d{3})$"),
  FR("FR", "^(\\d{5})$"),
  /**
   * The GB, GG, IM and JE patterns are identical and allow no space: "SW1A1AA" matches the two
   * letters, digit, letter, digit, two letters branch, but "SW1A 1AA" fails.
   */
  GB("GB", "^(([A-Z]\\d{2}[A-Z]{2})|([A-Z]\\d{3}[A-Z]{2})|([A-Z]{2}\\d{2}[A-Z]{2})|([A-Z]{2}\\d{3}[A-Z]{2})|([A-Z]\\d[A-Z]\\d[A-Z]{2})|([A-Z]{2}\\d[A-Z]\\d[A-Z]{2})|(GIR0AA))$"),
  GE("GE", "^(\\d{4})$"),
  GF("GF", "^((97|98)3\\d{2})$"),
  GG("GG", "^(([A-Z]\\d{2}[A-Z]{2})|([A-Z]\\d{3}[A-Z]{2})|([A-Z]{2}\\d{2}[A-Z]{2})|([A-Z]{2}\\d{3}[A-Z]{2})|([A-Z]\\d[A-Z]\\d[A-Z]{2})|([A-Z]{2}\\d[A-Z]\\d[A-Z]{2})|(GIR0AA))$"),
  GL("GL", "^(\\d{4})$"),
  GP("GP", "^((97|98)\\d{3})$"),
  GR("GR", "^(\\d{5})$"),
  GT("GT", "^(\\d{5})$"),
  GU("GU", "^(969\\d{2})$"),
  GW("GW", "^(\\d{4})$"),
  HN("HN", "^([A-Z]{2}\\d{4})$"),
  HR("HR", "^(?:HR)*(\\d{5})$"),
  HT("HT", "^(?:HT)*(\\d{4})$"),
  HU("HU", "^(\\d{4})$"),
  ID("ID", "^(\\d{5})$"),
  IL("IL", "^(\\d{5})$"),
  IM("IM", "^(([A-Z]\\d{2}[A-Z]{2})|([A-Z]\\d{3}[A-Z]{2})|([A-Z]{2}\\d{2}[A-Z]{2})|([A-Z]{2}\\d{3}[A-Z]{2})|([A-Z]\\d[A-Z]\\d[A-Z]{2})|([A-Z]{2}\\d[A-Z]\\d[A-Z]{2})|(GIR0AA))$"),
  IN("IN", "^(\\d{6})$"),
  IQ("IQ", "^(\\d{5})$"),
  IR("IR", "^(\\d{10})$"),
  IS("IS", "^(\\d{3})$"),
  IT("IT", "^(\\d{5})$"),
  JE("JE", "^(([A-Z]\\d{2}[A-Z]{2})|([A-Z]\\d{3}[A-Z]{2})|([A-Z]{2}\\d{2}[A-Z]{2})|([A-Z]{2}\\d{3}[A-Z]{2})|([A-Z]\\d[A-Z]\\d[A-Z]{2})|([A-Z]{2}\\d[A-Z]\\d[A-Z]{2})|(GIR0AA))$"),
  JO("JO", "^(\\d{5})$"),
  JP("JP", "^(\\d{7})$"),
  KE("KE", "^(\\d{5})$"),
  KG("KG", "^(\\d{6})$"),
  KH("KH", "^(\\d{5})$"),
  KP("KP", "^(\\d{6})$"),
  KR("KR", "^(?:SEOUL)*(\\d{6})$"),
  KW("KW", "^(\\d{5})$"),
  KZ("KZ", "^(\\d{6})$"),
  LA("LA", "^(\\d{5})$"),
  /**
   * Accepts either four or eight digits, since the second group of four is optional.
   */
  LB("LB", "^(\\d{4}(\\d{4})?)$"),
  LI("LI", "^(\\d{4})$"),
  LK("LK", "^(\\d{5})$"),
  LR("LR", "^(\\d{4})$"),
  LS("LS", "^(\\d{3})$"),
  LT("LT", "^(?:LT)*(\\d{5})$"),
  LU("LU", "^(\\d{4})$"),
  LV("LV", "^(?:LV)*(\\d{4})$"),
  MA("MA", "^(\\d{5})$"),
  MC("MC", "^(\\d{5})$"),
  MD("MD", "^(?:MD)*(\\d{4})$"),
  ME("ME", "^(\\d{5})$"),
  MG("MG", "^(\\d{3})$"),
  MK("MK", "^(\\d{4})$"),
  MM("MM", "^(\\d{5})$"),
  MN("MN", "^(\\d{6})$"),
  MQ("MQ", "^(\\d{5})$"),
  MT("MT", "^([A-Z]{3}\\d{2}\\d?)$"),
  MV("MV", "^(\\d{5})$"),
  MX("MX", "^(\\d{5})$"),
  MY("MY", "^(\\d{5})$"),
  MZ("MZ", "^(\\d{4})$"),
  NC("NC", "^(\\d{5})$"),
  NE("NE", "^(\\d{4})$"),
  NF("NF", "^(\\d{4})$"),
  NG("NG", "^(\\d{6})$"),
  NI("NI", "^(\\d{7})$"),
  NL("NL", "^(\\d{4}[A-Z]{2})$"),
  NO("NO", "^(\\d{4})$"),
  NP("NP", "^(\\d{5})$"),
  NZ("NZ", "^(\\d{4})$"),
  OM("OM", "^(\\d{3})$"),
  PF("PF", "^((97|98)7\\d{2})$"),
  PG("PG", "^(\\d{3})$"),
  PH("PH", "^(\\d{4})$"),
  PK("PK", "^(\\d{5})$"),
  PL("PL", "^(\\d{5})$"),
  PM("PM", "^(97500)$"),
  PR("PR", "^(\\d{9})$"),
  PT("PT", "^(\\d{7})$"),
  PW("PW", "^(96940)$"),
  PY("PY", "^(\\d{4})$"),
  RE("RE", "^((97|98)(4|7|8)\\d{2})$"),
  RO("RO", "^(\\d{6})$"),
  RS("RS", "^(\\d{6})$"),
  RU("RU", "^(\\d{6})$"),
  SA("SA", "^(\\d{5})$"),
  SD("SD", "^(\\d{5})$"),
  SE("SE", "^(?:SE)*(\\d{5})$"),
  SG("SG", "^(\\d{6})$"),
  SH("SH", "^(STHL1ZZ)$"),
  SI("SI", "^(?:SI)*(\\d{4})$"),
  SK("SK", "^(\\d{5})$"),
  SM("SM", "^(4789\\d)$"),
  SN("SN", "^(\\d{5})$"),
  SO("SO", "^([A-Z]{2}\\d{5})$"),
  SV("SV", "^(?:CP)*(\\d{4})$"),
  SZ("SZ", "^([A-Z]\\d{3})$"),
  TC("TC", "^(TKCA 1ZZ)$"),
  TH("TH", "^(\\d{5})$"),
  TJ("TJ", "^(\\d{6})$"),
  TM("TM", "^(\\d{6})$"),
  TN("TN", "^(\\d{4})$"),
  TR("TR", "^(\\d{5})$"),
  TW("TW", "^(\\d{5})$"),
  UA("UA", "^(\\d{5})$"),
  /**
   * The four-digit extension is optional and needs its hyphen, so "12345" and "12345-6789" match
   * but "12345-678" and "123456789" do not.
   */
  US("US", "^\\d{5}(-\\d{4})?$"),
  UY("UY", "^(\\d{5})$"),
  UZ("UZ", "^(\\d{6})$"),
  VA("VA", "^(\\d{5})$"),
  VE("VE", "^(\\d{4})$"),
  VI("VI", "^\\d{5}(-\\d{4})?$"),
  VN("VN", "^(\\d{6})$"),
  WF("WF", "^(986\\d{2})$"),
  YT("YT", "^(\\d{5})$"),
  ZA("ZA", "^(\\d{4})$"),
  ZM("ZM", "^(\\d{5})$"),
  /**
   * NONE is what getByCode returns for blank or unmatched codes.
   */
  NONE("", "");

  private final String countryCode, pattern;

  ZipEnum(String countryCode, String pattern) {
    this.countryCode = countryCode;
    this.pattern = pattern;
  }

  /**
   * Blank input returns NONE before the scan. Otherwise the method walks values() in declaration
   * order and returns the first constant whose code equals the input ignoring case, so "de" and
   * "DE" both give DE.
   */
  public static ZipEnum getByCode(String code) {
    if(StringUtils.isBlank(code)) {
      return NONE;
    }
    for(ZipEnum ze : values()) {
      if(code.equalsIgnoreCase(ze.getCountryCode())) {
        return ze;
      }
    }
    return NONE;
  }

  /**
   * A plain negation of isValid, so blank input counts as not valid.
   */
  public boolean isNotValid(String zip) {
    return !isValid(zip);
  }

  /**
   * Blank input is rejected before matching. Otherwise String.matches compiles the pattern on each
   * call and needs the entire string to match, so " 12345" fails for DE.
   */
  public boolean isValid(String zip) {
    if (StringUtils.isBlank(zip)) {
      return false;
    } else {
      return zip.matches(pattern);
    }
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getPattern() {
    return pattern;
  }
}
