/*
 * Maps integer platform codes to enum constants, falling back to UNKNOWN.
 */
package com.milatec.talvadex_android.model.billing

enum class PlatformEnum (val code: Int)
{
	APPLE(0),
	GOOGLE(1),
	INTERNAL(2),

	UNKNOWN(-1);


	companion object
	{
		@JvmStatic
		fun getByCode (code: Int?): PlatformEnum {
			if (code == null) { return UNKNOWN }

			// Returns the first constant whose code matches; null or unmatched codes give UNKNOWN.
			PlatformEnum.values().forEach {
				if (code == it.code) {
					return it
				}
			}

			return UNKNOWN
		}
	}
}
