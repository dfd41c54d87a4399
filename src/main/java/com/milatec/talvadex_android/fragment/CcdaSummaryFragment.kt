/*
 * Inflates the CCDA summary layout and, once the view exists, looks up its section cards, from
 * demographics through equipments, and the share button by id.
 */
package com.milatec.talvadex_android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.R

class CcdaSummaryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_ccda_summary, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup takes its type from the declared variable. A missing id gives a null that
        // fails the non-null assignment, and a view of another class throws ClassCastException.
        val demographics: CardView = view.findViewById(R.id.demographics)
        val visits: CardView = view.findViewById(R.id.visits)
        val allergies: CardView = view.findViewById(R.id.allergies)
        val problems: CardView = view.findViewById(R.id.problems)
        val procedures: CardView = view.findViewById(R.id.procedures)
        val medications: CardView = view.findViewById(R.id.medications)
        val vaccines: CardView = view.findViewById(R.id.vaccines)
        val vitals: CardView = view.findViewById(R.id.vitals)
        val socialHistory: CardView = view.findViewById(R.id.socialHistory)
        val labs: CardView = view.findViewById(R.id.labs)
        val carePlans: CardView = view.findViewById(R.id.carePlans)
        val documents: CardView = view.findViewById(R.id.documents)
        val equipments: CardView = view.findViewById(R.id.equipments)
        // The share button is typed as a RelativeLayout, so its element in the layout must be that
        // class or a subclass of it.
        val shareBtn: RelativeLayout = view.findViewById(R.id.shareBtn)
    }
}
