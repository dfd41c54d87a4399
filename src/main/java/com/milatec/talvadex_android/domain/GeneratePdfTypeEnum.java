package com.milatec.talvadex_android.domain;

/**
 * What /Record3/GeneratePdf renders a record as; the code is the "type" query value.
 */
public enum GeneratePdfTypeEnum {
    Pdf("Pdf"),
    Html("Html");

    /**
     * The codes equal the constant names, but they are stored apart from them. Renaming a constant
     * does not change the value that is sent.
     */
    private final String code;

    GeneratePdfTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
