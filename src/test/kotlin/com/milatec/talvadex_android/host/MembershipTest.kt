/*
 * Drives the membership screens under Robolectric while a PlayBilling instance, installed as the
 * test is built, answers the billing library's calls in-process. One test works through promo
 * codes until a full discount buys the yearly plan without Play, then checks My subscription.
 * Another confirms twice through Play, once cancelled and once paid, and expects the user's
 * billing info to stay unchanged. The third starts the membership info fragments directly with
 * intent extras and follows their buttons to the purchase screen.
 */
package com.milatec.talvadex_android.host

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.MySubscriptionActivity
import com.milatec.talvadex_android.ui.activities.PurchaseProductActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.milatec.talvadex_android.fragment.MembershipExpiredFragment
import com.milatec.talvadex_android.fragment.MembershipPlusPriceFragment
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.model.billing.ApplicationType
import com.milatec.talvadex_android.model.billing.SubscriptionPeriod
import com.milatec.talvadex_android.model.billing.SubscriptionPrice
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** MedyPass and My subscription, with Google Play's billing service stood in by [PlayBilling]. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {

    private val host = AppHost()
    /**
     * Installing here, as a field initialiser, puts the billing service in place before signIn
     * starts any activity.
     */
    private val play = PlayBilling().install()

    @After
    fun stop() = host.stop()

    /**
     * Opens the purchase screen from the drawer and waits for its two plan rows. It then advances
     * the main looper's clock in ten 100 ms steps, with short real sleeps between them, so
     * callbacks the billing connection posts from its own thread get run.
     */
    private fun openMedyPass(): PurchaseProductActivity {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_medypass).performClick()
        val purchase = host.follow().last() as PurchaseProductActivity
        val packages = purchase.findViewById<RecyclerView>(R.id.rvPackage)
        host.waitUntil { packages.adapter?.itemCount == 2 }
        // The billing library connects to the store in the background.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        return purchase
    }

    /**
     * Types the code and taps apply; callers check the toast that follows.
     */
    private fun promo(purchase: PurchaseProductActivity, code: String) {
        purchase.findViewById<EditText>(R.id.promo_code).setText(code)
        purchase.findViewById<View>(R.id.apply_promo).performClick()
    }

    @Test
    fun aFreePromoCodeBuysTheYearlyPlanThatMySubscriptionThenShows() {
        val purchase = openMedyPass()
        assertFalse(purchase.isFinishing)
        // Both plans are rows to choose from.
        listOf("1 month: $5.00", "12 months: $50.00").forEach { assertTrue(it, purchase.withText(it).isShown) }

        // An empty code is refused at once with no wait, and an unknown one only after a wait. The
        // full discount row appears only once the clock has been advanced, hence waitWithClock.
        promo(purchase, "")
        assertEquals(purchase.getString(R.string.promo_code_required), ShadowToast.getTextOfLatestToast())
        promo(purchase, "NOSUCHCODE")
        host.waitUntil { ShadowToast.getTextOfLatestToast() == purchase.getString(R.string.promo_code_not_valid) }
        assertEquals(purchase.getString(R.string.promo_code_not_valid), ShadowToast.getTextOfLatestToast())
        promo(purchase, "FREEYEAR")
        host.waitUntil { ShadowToast.getTextOfLatestToast() == purchase.getString(R.string.promo_code_valid, "100%") }
        host.waitWithClock(5) { purchase.window.decorView.withText("Discount (-100.0%)") != null }
        assertTrue(purchase.withText("Discount (-100.0%)").isShown)

        // Confirming at a full discount finishes the screen and stores package 5 as an
        // internal-platform, unexpired plan. Play records no purchase, so this path never went
        // through the store.
        purchase.findViewById<View>(R.id.confirm).performClick()
        host.waitUntil { purchase.isFinishing }
        val billing = Application.getInstance().userBillingInfo
        assertEquals(5, billing.subscriptionPackageId)
        assertTrue(billing.isInternalPlatform)
        assertFalse(billing.isExpired)
        assertTrue(play.bought.isEmpty())

        // Takes the main activity from the list of activities the host has reached, to open the
        // drawer on it again.
        val main = host.reached.first { it is com.milatec.talvadex_android.ui.activities.PatientMainActivity }
        drawerRow(main, R.string.drawer_my_subscription).performClick()
        val mine = host.follow().last() as MySubscriptionActivity
        val history = mine.findViewById<RecyclerView>(R.id.rv)
        // After the purchase the history list holds three rows and the plan name reads Plus
        // yearly.
        host.waitUntil { history.adapter?.itemCount == 3 }
        assertEquals(3, history.adapter?.itemCount)
        assertEquals("Plus yearly", mine.findViewById<TextView>(R.id.plan_name).text.toString())

        // Cancelling hands off to the store's subscriptions page through an ACTION_VIEW intent,
        // which is checked without being followed.
        mine.findViewById<View>(R.id.cancel_subscription).performClick()
        val store = shadowOf(mine).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)
    }

    @Test
    fun aPlanThePlayScreenIsNotPaidForOrWhosePaymentTheLicenceKeyRefusesPostsNoReceipt() {
        val purchase = openMedyPass()
        assertEquals(0, ShadowToast.shownToastCount())
        // Kept so the end can check that neither the cancelled nor the paid attempt changed it.
        val before = Application.getInstance().userBillingInfo

        // The user leaves Play's purchase screen without paying: the plan screen stays as it was.
        purchase.findViewById<View>(R.id.confirm).performClick()
        // Without approval, confirming makes the billing library start ProxyBillingActivity, and
        // answerPurchaseScreen delivers a cancel result to it.
        host.waitWithClock(10) { host.follow().last() is ProxyBillingActivity }
        val cancelled = host.current as ProxyBillingActivity
        play.answerPurchaseScreen(cancelled)
        host.waitWithClock(5) { cancelled.isFinishing }
        assertTrue(cancelled.isFinishing)
        // After the cancel, the purchase screen stays open and no toast has been shown.
        assertFalse(purchase.isFinishing)
        assertEquals(0, ShadowToast.shownToastCount())

        // Paid at Play, the purchase is signed with a key the app's placeholder licence key does not match: no receipt.
        play.approveNextPurchase()
        // This time the screen is paid for; the wait also demands a new proxy instance, so the
        // finished cancelled one is not mistaken for it.
        purchase.findViewById<View>(R.id.confirm).performClick()
        host.waitWithClock(10) { host.follow().last().let { it is ProxyBillingActivity && it !== cancelled } }
        val paid = host.current as ProxyBillingActivity
        play.answerPurchaseScreen(paid)
        host.waitWithClock(5) { paid.isFinishing }
        // Play now records the yearly subscription, yet the screen stays open and the billing info
        // still equals the value read before either attempt.
        assertEquals(listOf("subs_plus_yearly"), play.bought)
        assertFalse(purchase.isFinishing)
        assertEquals(before, Application.getInstance().userBillingInfo)
    }

    /** Orphans: getMembershipStatus() is always Paid, so nothing in the app starts these; the host starts them. */
    @Test
    fun theMembershipInfoScreensShowThePlanAndLeadToThePurchaseScreen() {
        val main = host.signIn()
        // The start date is eleven months and ten days back and goes to getSubscriptionPrice for a
        // yearly Plus plan; its end date, formatted month-day-year, is what both screens must
        // show.
        val start = Calendar.getInstance().apply { add(Calendar.MONTH, -11); add(Calendar.DAY_OF_MONTH, -10) }.time
        val plan = SubscriptionPrice.getSubscriptionPrice(ApplicationType.Plus, SubscriptionPeriod.OneYear, start)
        val end = Utils.getFormattedDate_MonthDayYear(plan.endDate)

        // Ending soon (SimpleActivity 16): Extend now opens the current plan (15) with it.
        host.launch(Intent(main, SimpleActivity::class.java).putExtra("ARG_FIRST_FRAGMENT", 16).putExtra("ARG_CURRENT_SUBSCRIPTION", plan))
        val ending = host.current
        assertEquals(main.getString(R.string.membership_end_on, end), ending.findViewById<TextView>(R.id.membership_end_on).text.toString())
        ending.findViewById<View>(R.id.extend_membership).performClick()
        // Extend now starts a separate SimpleActivity, which shows the same end date, the $50.00
        // yearly total and the paid layout.
        val current = host.follow().last() as SimpleActivity
        assertTrue(current !== ending)
        assertEquals(end, current.findViewById<TextView>(R.id.end_date).text.toString())
        assertEquals("$50.00", current.findViewById<TextView>(R.id.total_amount).text.toString())
        assertEquals(View.VISIBLE, current.findViewById<View>(R.id.paid_version_layout).visibility)

        // A Basic user's current plan offers Upgrade: the Plus price page, whose button opens the purchase screen.
        host.launch(Intent(main, SimpleActivity::class.java).putExtra("ARG_FIRST_FRAGMENT", 15)
            .putExtra("ARG_CURRENT_SUBSCRIPTION", SubscriptionPrice.getSubscriptionPrice(ApplicationType.Basic)))
        // A Basic plan shows the free layout, whose extend button reads Upgrade.
        val basic = host.current as SimpleActivity
        assertEquals(View.VISIBLE, basic.findViewById<View>(R.id.free_version_layout).visibility)
        val upgrade = basic.findViewById<TextView>(R.id.extend)
        assertEquals(main.getString(R.string.upgrade), upgrade.text.toString())
        upgrade.performClick()
        // Idling the main looper runs the pending fragment transaction before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(basic.shown<MembershipPlusPriceFragment>() != null)
        basic.findViewById<View>(R.id.sign_up_plus).performClick()
        assertTrue(host.follow().last() is PurchaseProductActivity)

        // Membership ended: the main screen shows the expired page, whose button opens the purchase screen.
        main.showMembershipExpiredFragment()
        // Idle again, so the expired fragment is attached before its view is used.
        shadowOf(Looper.getMainLooper()).idle()
        main.shown<MembershipExpiredFragment>()!!.requireView().findViewById<View>(R.id.extend_membership).performClick()
        val purchase = host.follow().last()
        // The purchase screen must be a new instance, not the activity the host reached just
        // before it.
        assertTrue(purchase is PurchaseProductActivity && purchase !== host.reached[host.reached.size - 2])
    }
}
