package com.milatec.talvadex_android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The layout id comes in through the constructor and is kept in the arguments, so the fragment
 * shows whatever page layout it is given, also when the system re-creates it.
 */
class IdValidationViewPagerFragment() : Fragment()
{
    constructor(layoutID: Int) : this() {
        arguments = bundleOf("layoutID" to layoutID)
    }

    val layoutID: Int get() = requireArguments().getInt("layoutID")

    /**
     * Holds the capture callback for this page.
     */
    var listener:AccountValidationFragment.PhotoCaptureListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(layoutID,container,false)
    }
}
