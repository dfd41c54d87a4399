/*
 * Ties store product identifiers to numeric package ids and discount percentages, with lookups
 * that scan constants in declaration order and return the first match or UNKNOWN.
 */
package com.milatec.talvadex_android.model.billing

@Suppress("SpellCheckingInspection")
enum class ProductEnum (val packageId: Int, val productId: String, val discount: Int)
{
	SUBS_MONTH(4, "subs_plus_monthly", 0),
	SUBS_YEAR(5, "subs_plus_yearly", 0),
	INAPP_YEAR_10_OFF(-1, "plus_1_year_10_off", 10),
	INAPP_YEAR_20_OFF(-1, "plus_1_year_20_off", 20),
	INAPP_YEAR_30_OFF(-1, "plus_1_year_30_off", 30),
	INAPP_YEAR_50_OFF(-1, "plus_1_year_50_off", 50),
	INAPP_MONTH_100_OFF(-1, "plus_1_month_100_off", 100),
	INAPP_YEAR_100_OFF(-1, "plus_1_year_100_off", 100),

	UNKNOWN(-1, "", -1);


	companion object
	{
		// Several entries share packageId -1, so getByPackageId(-1) returns INAPP_YEAR_10_OFF, the
		// first of them.
		@JvmStatic
		fun getByPackageId (packageId: Int) : ProductEnum
		{
			ProductEnum.values().forEach {
				if (packageId == it.packageId) {
					return it
				}
			}
			return UNKNOWN
		}

		@JvmStatic
		fun getByProductId (productId: String?) : ProductEnum
		{
			// A null or blank id resolves to SUBS_YEAR, not UNKNOWN.
			if (productId.isNullOrBlank()) { return SUBS_YEAR }

			ProductEnum.values().forEach {
				if (productId == it.productId) {
					return it
				}
			}
			return UNKNOWN
		}

		// Returns the first constant with that discount: getByPromo(100) gives
		// INAPP_MONTH_100_OFF, and getByPromo(0) gives SUBS_MONTH.
		@JvmStatic
		fun getByPromo (discount: Int) : ProductEnum
		{
			ProductEnum.values().forEach {
				if (discount == it.discount) {
					return it
				}
			}
			return UNKNOWN
		}
	}
}
