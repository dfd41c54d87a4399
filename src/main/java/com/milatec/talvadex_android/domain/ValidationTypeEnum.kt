package com.milatec.talvadex_android.domain

/**
 * The kind of identity validation chosen; the code travels in the intent as "ARG_VALIDATION_TYPE".
 */
enum class ValidationTypeEnum(val code: Int) {
    /**
     * The codes are stored in intents, so they must stay distinct. A code of 0 doubles as the
     * default of a missing extra.
     */
    NONE(0),
    ID_VALIDATION(1),
    PASSPORT_VALIDATION(2);

    companion object {
        /**
         * A null or unknown code, including a missing extra's 0, gives NONE.
         */
        @JvmStatic
        fun getByCode(code: Int?): ValidationTypeEnum = values().firstOrNull { it.code == code } ?: NONE
    }
}
