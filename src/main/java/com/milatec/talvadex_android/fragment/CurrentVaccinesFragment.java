/*
 * Shows an ImmunizationList as two lists in one layout: vaccines needed and vaccination history.
 * Two buttons switch which list is visible. Tapping a record in either list opens
 * CurrentVaccineDescriptionsFragment. A history record opens with its vaccination protocol, and a
 * needed record opens with its recommendation. The list arrives through newInstance and the
 * arguments bundle. As with the descriptions screen, the host must implement
 * OnMainFragmentsInteractionListener, and each resume reports the current-vaccine title.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.HistoryVaccineAdapter2;
import com.milatec.talvadex_android.adapters.NeededVaccineAdapter3;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.recordsData.immunization.Immunization;
import com.milatec.talvadex_android.model.recordsData.immunization.ImmunizationList;
import com.milatec.talvadex_android.ui.activities.listeners.OnMainFragmentsInteractionListener;

public class CurrentVaccinesFragment extends Fragment {

    public static final String TAG = "com.milatec.talvadex_android.fragment.CurrentVaccinesFragment";

    public static final String ARG_IMMUNIZATION_LIST = "ARG_IMMUNIZATION_LIST";

    private OnMainFragmentsInteractionListener mListener;

    /**
     * This is set only from the arguments bundle in onCreate. onViewCreated reads both of its
     * lists without a null check, so newInstance is the required entry point.
     */
    private ImmunizationList mImmunizationList;
    private RecyclerView mNeededList;
    private NeededVaccineAdapter3 mNeededVaccineAdapter;
    private RecyclerView mHistoryList;
    private HistoryVaccineAdapter2 mHistoryVaccineAdapter;

    /**
     * Mirrors which list the buttons last made visible. It starts true, which matches the needed
     * button being activated at first.
     */
    private boolean mIsNeededVisible = true;

    public CurrentVaccinesFragment() {
    }

    public static CurrentVaccinesFragment newInstance(ImmunizationList immunizationList) {
        CurrentVaccinesFragment fragment = new CurrentVaccinesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_IMMUNIZATION_LIST, immunizationList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImmunizationList = (ImmunizationList) getArguments().getSerializable(ARG_IMMUNIZATION_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_vaccines, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHistoryList = (RecyclerView) view.findViewById(R.id.history_list);
        mHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));

        mHistoryVaccineAdapter = new HistoryVaccineAdapter2();
        mHistoryVaccineAdapter.setData(mImmunizationList.getImmunizationHistory());
        // Both adapters call the same handler. The boolean tells it which list the tap came from,
        // which decides what the opened screen shows.
        mHistoryVaccineAdapter.setImmunizationItemClickListener(record -> onImmunizationItemClicked(record, true));
        mHistoryList.setAdapter(mHistoryVaccineAdapter);
        mNeededList = (RecyclerView) view.findViewById(R.id.needed_list);
        mNeededList.setLayoutManager(new LinearLayoutManager(getContext()));

        mNeededVaccineAdapter = new NeededVaccineAdapter3();
        mNeededVaccineAdapter.setData(mImmunizationList.getImmunizationNeeded());
        mNeededVaccineAdapter.setImmunizationItemClickListener(record -> onImmunizationItemClicked(record, false));
        mNeededList.setAdapter(mNeededVaccineAdapter);

        final Button neededButton = (Button) view.findViewById(R.id.needed_vaccine);
        final Button historyButton = (Button) view.findViewById(R.id.history_vaccine);

        // Only the button state is set here. Which list shows first comes from the layout until
        // one of the buttons is tapped.
        neededButton.setActivated(true);
        neededButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler sets both buttons and both lists, so exactly one of each is active
                // whatever the previous state was. Tapping the same button again changes nothing.
                neededButton.setActivated(true);
                historyButton.setActivated(false);
            mIsNeededVisible = true;
            mNeededList.setVisibility(View.VISIBLE);
            mHistoryList.setVisibility(View.GONE);
        }});

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the mirror of the needed handler: history becomes activated and visible,
                // and the needed list is set to GONE so it takes no space.
                neededButton.setActivated(false);
                historyButton.setActivated(true);
                mIsNeededVisible = false;
                mNeededList.setVisibility(View.GONE);
                mHistoryList.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Chooses which data of the tapped record the descriptions screen receives. From history, a
     * record with a vaccination protocol shows that protocol's items. From the needed list, it
     * shows the recommendation's items.
     */
    private void onImmunizationItemClicked(Immunization record, boolean fromHistory) {
        CurrentVaccineDescriptionsFragment descriptionsFragment;
        if (fromHistory) {
            descriptionsFragment =
                    CurrentVaccineDescriptionsFragment.newInstance(record.getVaccinationProtocol());
        } else {
            descriptionsFragment =
                    CurrentVaccineDescriptionsFragment.newInstance(record.getRecommendation());
        }

        // The new screen is shown through this fragment's FragmentManager by the shared UiUtils
        // helper. The true flag is passed on unchanged.
        UiUtils.showFragment(getFragmentManager(), descriptionsFragment, true);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attach fails with a RuntimeException unless the host implements the listener, so
        // onResume can call it.
        if (context instanceof OnMainFragmentsInteractionListener) {
            mListener = (OnMainFragmentsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach means the fragment does not hold on to its host.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reported again on every resume, so coming back from the descriptions screen
        // restores it.
        mListener.fragmentChanged(630, getString(R.string.current_vaccine));
    }

    /**
     * A one-method callback that carries the tapped Immunization record.
     */
    public interface OnImmunizationItemClickListener {
        void OnImmunizationItemClicked(Immunization record);
    }
}
