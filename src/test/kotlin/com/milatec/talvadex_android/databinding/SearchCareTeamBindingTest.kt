/*
 * Robolectric tests of the search care team data binding. A CareMember set as item feeds the
 * searchData text, and isEmpty switches the swipe layout between visible and gone. Later changes
 * to the bound member's fields are expected to appear after executePendingBindings.
 */
package com.milatec.talvadex_android.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.model.StateEnum
import com.milatec.talvadex_android.observable.CareMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchCareTeamBindingTest {

    private fun inflate(): ActivitySearchCareTeamBinding {
        // The app theme is wrapped around the context so that themed attributes in the layout
        // resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_search_care_team, null, false)
    }

    @Test
    fun searchShowsTheMemberAndFollowsItsChanges() {
        val binding = inflate()
        val member = CareMember("Ann", "", "Reno", StateEnum.NONE, "", "")
        binding.item = member
        binding.isEmpty = false
        binding.executePendingBindings()

        // Blank fields are left out of the joined text; the two fields set further down then show
        // up in their own places.
        assertEquals("Ann, Reno", binding.searchData.text.toString())
        assertEquals(View.VISIBLE, binding.swipeLayout.visibility)
        // The root view must carry this binding, so the binding can be found again from the view
        // alone.
        assertSame(binding, DataBindingUtil.getBinding<ActivitySearchCareTeamBinding>(binding.root))

        // The fields are changed on the member itself rather than by setting a new item, so the
        // text updates only if the binding follows that member's changes.
        member.lastName = "Lee"
        member.specialty = "Cardiology"
        binding.executePendingBindings()
        assertEquals("Ann, Lee, Reno, Cardiology", binding.searchData.text.toString())

        binding.isEmpty = true
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.swipeLayout.visibility)
    }

    @Test
    fun aReplacedMemberNoLongerDrivesTheViews() {
        val binding = inflate()
        val first = CareMember("Ann", "", "", StateEnum.NONE, "", "")
        binding.item = first
        binding.executePendingBindings()

        binding.item = CareMember("", "", "Reno", StateEnum.NONE, "", "")
        binding.executePendingBindings()
        // The replaced member is changed afterwards, and the text must stay "Reno", which shows
        // the binding stopped following the first member.
        first.firstName = "Bob"
        binding.executePendingBindings()

        assertEquals("Reno", binding.searchData.text.toString())
    }
}
