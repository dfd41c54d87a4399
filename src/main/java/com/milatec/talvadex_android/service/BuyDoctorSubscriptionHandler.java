/*
 * Callbacks for the monthly subscription, yearly subscription and logout button presses.
 */
package com.milatec.talvadex_android.service;

public interface BuyDoctorSubscriptionHandler {
    void onMonthlySubscriptionButtonClicked();

    void onYearlySubscriptionButtonClicked();

    void onLogoutButtonClicked();
}
