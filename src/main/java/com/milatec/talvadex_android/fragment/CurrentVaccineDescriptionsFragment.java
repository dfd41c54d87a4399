/*
 * Shows, in one vertical list, every DescriptionItem from the Description list passed to
 * newInstance. newInstance stores the list in the arguments bundle, onCreate reads it back, and
 * onViewCreated flattens it through getAllDescriptions and gives the result to the adapter. The
 * host context must implement OnMainFragmentsInteractionListener; attach fails otherwise. Each
 * resume reports the current-vaccine title to that host.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.VaccineDescriptionAdapter;
import com.milatec.talvadex_android.model.recordsData.immunization.Description;
import com.milatec.talvadex_android.model.recordsData.immunization.DescriptionItem;
import com.milatec.talvadex_android.ui.activities.listeners.OnMainFragmentsInteractionListener;

import java.util.ArrayList;
import java.util.List;

public class CurrentVaccineDescriptionsFragment extends Fragment {

    public static final String TAG = "com.milatec.talvadex_android.fragment.CurrentVaccineDescriptionsFragment";
    public static final String ARG_DESCRIPTION_LIST = "ARG_DESCRIPTION_LIST";

    private OnMainFragmentsInteractionListener mListener;

    private RecyclerView mList;

    private ArrayList<Description> mDescriptionList;

    private VaccineDescriptionAdapter mVaccineDescriptionAdapter;

    public CurrentVaccineDescriptionsFragment() {
    }

    /**
     * The list travels in the arguments bundle as a Serializable ArrayList under
     * ARG_DESCRIPTION_LIST, so onCreate can read it again when the fragment is recreated.
     */
    public static CurrentVaccineDescriptionsFragment newInstance(ArrayList<Description> descriptionList) {
        CurrentVaccineDescriptionsFragment fragment = new CurrentVaccineDescriptionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DESCRIPTION_LIST, descriptionList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDescriptionList is only filled from arguments, and getAllDescriptions iterates it
        // without a null check, so the fragment must be built through newInstance.
        if (getArguments() != null) {
            mDescriptionList = (ArrayList<Description>) getArguments().getSerializable(ARG_DESCRIPTION_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_vaccine_descriptions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = (RecyclerView) view.findViewById(R.id.description_list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is filled before it is attached, so the list has all its items on its first
        // layout.
        mVaccineDescriptionAdapter = new VaccineDescriptionAdapter();
        mVaccineDescriptionAdapter.setData(getAllDescriptions());
        mList.setAdapter(mVaccineDescriptionAdapter);
    }

    /**
     * Flattens the items and keeps their order: description A with items a1, a2 and description B
     * with item b1 give [a1, a2, b1]. An empty description list gives an empty result. Each call
     * builds a new list.
     */
    public List<DescriptionItem> getAllDescriptions() {
        List<DescriptionItem> list = new ArrayList<>();

        for (Description description : mDescriptionList) {
            for (DescriptionItem item : description.getDescriptionItems()) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs at attach time, before onCreate, so a host without the listener fails at
        // once with a RuntimeException.
        if (context instanceof OnMainFragmentsInteractionListener) {
            mListener = (OnMainFragmentsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means a detached fragment does not keep its host context alive.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the back stack, so the host's title
        // is set again each time this screen shows.
        mListener.fragmentChanged(630, getString(R.string.current_vaccine));
    }
}
