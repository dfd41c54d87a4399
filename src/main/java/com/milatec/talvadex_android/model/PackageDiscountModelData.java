/*
 * Paged list envelope whose items are SubscriptionPackageModel entries, returned for package
 * discounts.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PackageDiscountModelData extends PagesModel2<SubscriptionPackageModel> {
}
