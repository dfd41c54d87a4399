/*
 * A Serializable holder that pairs a Purchase with a user name and a provider flag, with getters
 * for all three and setters for the first two.
 */
package com.milatec.talvadex_android.helpers.billing;

import java.io.Serializable;

public class CachedPurchase implements Serializable {

  private Purchase mPurchase;
  private String mUserName;
  private boolean mIsProvider;

  public Purchase getPurchase() {
    return mPurchase;
  }

  public void setPurchase(Purchase mPurchase) {
    this.mPurchase = mPurchase;
  }

  public String getUserName() {
    return mUserName;
  }

  public void setUserName(String mUserName) {
    this.mUserName = mUserName;
  }

  public boolean isProvider() {
    return mIsProvider;
  }

}
