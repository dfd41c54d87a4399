/*
 * A Serializable wrapper around a list of BillingPayment that starts empty; setPurchases stores
 * the given list reference itself in place of that initial list.
 */
package com.milatec.talvadex_android.helpers.billing;

import com.milatec.talvadex_android.model.billing.BillingPayment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CachedPurchases implements Serializable {

  private List<BillingPayment> purchases = new ArrayList<>();

  public List<BillingPayment> getPurchases() {
    return purchases;
  }

  public void setPurchases(List<BillingPayment> purchases) {
    this.purchases = purchases;
  }
}
