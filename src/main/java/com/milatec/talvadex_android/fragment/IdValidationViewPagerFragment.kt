package com.milatec.talvadex_android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The layout id comes in through the constructor, so the fragment shows whatever page layout it is
 * given.
 */
class IdValidationViewPagerFragment(val layoutID:Int) : Fragment()
{

    /**
     * Holds the capture callback for this page.
     */
    var listener:AccountValidationFragment.PhotoCaptureListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(layoutID,container,false)
    }
}
