/*
 * Shows help for reading a passport as swipeable pages. Once the view exists, a ViewPager is
 * filled with four HelpInfoAnimationFragment pages, each pairing a title string with a drawable or
 * raw resource. The back button hands off to the host activity's back handling. The layout comes
 * from a generated view binding that is inflated but not kept.
 */
package io.talbevo.sdk.reader.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import io.talbevo.sdk.R
import io.talbevo.sdk.core.view.help.HelpInfoAnimationFragment
import io.talbevo.sdk.core.view.help.HelpPagerAdapter
import io.talbevo.sdk.databinding.UqReadActivityPassportHelpBinding

internal class PassportReadHelpFragment : Fragment() {
    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): android.view.View? {
        // The layout is inflated with the fragment's own layoutInflater and not attached to
        // container; the pager and the button are found later by ID on this root.
        return UqReadActivityPassportHelpBinding.inflate(layoutInflater).root
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addHelpPages()
    }

    private fun addHelpPages() {

        // The pager shows the pages in the order they are added here.
        val pages: MutableList<androidx.fragment.app.Fragment> = mutableListOf()

        pages.add(
            HelpInfoAnimationFragment.newInstance(
                R.string.uq_read_passport_help_page2_title,
                R.drawable.uq_read_passport_ic_remove_cover
            )
        )

        pages.add(
            HelpInfoAnimationFragment.newInstance(
                R.string.uq_read_passport_help_page3_title,
                R.raw.uq_read_passport_nfc
            )
        )

        pages.add(
            HelpInfoAnimationFragment.newInstance(
                R.string.uq_read_passport_help_page4_title,
                R.raw.uq_read_passport_nfc_first_page
            )
        )

        pages.add(
            HelpInfoAnimationFragment.newInstance(
                R.string.uq_read_passport_help_page5_title,
                R.raw.uq_read_passport_nfc_last_pages
            )
        )


        // This runs from onViewCreated, so view is already set; passing childFragmentManager makes
        // the pages children of this fragment.
        view?.findViewById<ViewPager>(R.id.viewPager)?.let { viewPager ->
            viewPager.adapter = HelpPagerAdapter(childFragmentManager, pages)
        }

        view?.findViewById<ImageButton>(R.id.btnBack)?.setOnClickListener { back() }
    }

    private fun back() {
        // Back handling is delegated to the host activity, which decides what happens next.
        requireActivity().onBackPressed()
    }
}
