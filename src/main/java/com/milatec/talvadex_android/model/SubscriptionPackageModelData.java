/*
 * Paged list envelope holding subscription packages; it has the same shape as
 * PackageDiscountModelData.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionPackageModelData extends PagesModel2<SubscriptionPackageModel> {
}
