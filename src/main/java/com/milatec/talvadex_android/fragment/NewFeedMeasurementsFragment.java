/*
 * Runs a two-step form for adding a feed measurement. Step 1 offers Cancel, which leaves the
 * screen, and Next, which swaps to step 2. In step 2 a radio group decides which one of five
 * measurement input layouts is visible, and its Cancel returns to step 1. The current step is kept
 * in mStep, saved with the instance state, and re-applied to the two step layouts when the
 * fragment is recreated.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;

public class NewFeedMeasurementsFragment extends Fragment {

    /**
     * These are the only values written to mStep, and they are what onSaveInstanceState stores
     * under ARG_STEP.
     */
    private static final int STEP_1 = 0;
    private static final int STEP_2 = 1;

    //region Fields
    public static final String TAG = "com.milatec.talvadex_android.fragment.NewFeedMeasurementsFragment";
    private static final String ARG_STEP = "ARG_STEP";
    private View mStepLayout1;
    private View mStepLayout2;
    private RadioButton mBloodPressureRadio;
    private RadioButton mPeakFlowRadio;
    private RadioButton mWeightRadio;
    private RadioButton mHeightRadio;
    private RadioButton mHeartRateRadio;

    private View mBloodPressure;
    private View mPeakFlow;
    private View mWeight;
    private View mHeight;
    private View mHeartRate;
    /**
     * Defaults to 0, which is STEP_1, so a fresh fragment starts on step 1 without an explicit
     * assignment.
     */
    private int mStep;
    //endregion

    //region Fragment initialization
    public static NewFeedMeasurementsFragment newInstance(){
        NewFeedMeasurementsFragment fragment = new NewFeedMeasurementsFragment();
        // The fragment reads no arguments, so the shared empty bundle is enough.
        fragment.setArguments(Bundle.EMPTY);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_feed_measurements, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view is looked up once here, and the click listeners and onActivityCreated rely on
        // these fields being set.
        mStepLayout1 = view.findViewById(R.id.step_1);
        mStepLayout2 = view.findViewById(R.id.step_2);
        mBloodPressure = view.findViewById(R.id.blood_pressure_layout);
        mPeakFlow = view.findViewById(R.id.peak_flow_layout);
        mWeight = view.findViewById(R.id.weight_layout);
        mHeight = view.findViewById(R.id.height_layout);
        mHeartRate = view.findViewById(R.id.heart_rate_layout);
        mBloodPressureRadio = view.findViewById(R.id.blood_pressure);
        mPeakFlowRadio = view.findViewById(R.id.peak_flow);
        mWeightRadio = view.findViewById(R.id.weight);
        mHeightRadio = view.findViewById(R.id.height);
        mHeartRateRadio = view.findViewById(R.id.heartbeat);
        Button cancel1Button = view.findViewById(R.id.cancel_1);
        cancel1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel on the first step leaves the whole form by popping the fragment back
                // stack.
                getFragmentManager().popBackStack();
            }
        });

        Button nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mStep is updated along with the visibility so that a configuration change brings
                // the user back to step 2.
                mStepLayout1.setVisibility(View.GONE);
                mStepLayout2.setVisibility(View.VISIBLE);
                mStep = STEP_2;
            }
        });
        Button cancel2Button = view.findViewById(R.id.cancel_2);
        cancel2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel on the second step goes back to step 1 instead of leaving the screen.
                mStepLayout1.setVisibility(View.VISIBLE);
                mStepLayout2.setVisibility(View.GONE);
                mStep = STEP_1;
            }
        });
        RadioGroup radioGroup = view.findViewById(R.id.select_measurement_type);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is resolved to the button itself so the handler can compare it by
                // reference. When the group is cleared, checkedId is -1, no view is found, and no
                // branch in the handler matches.
                RadioButton buttonCheckedButton = group.findViewById(checkedId);
                onRadioGroupSelectionChanged(buttonCheckedButton);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a fresh start there is nothing to restore, and the layout's own default visibility
        // stands.
        if (savedInstanceState == null) {
            return;
        }
        // Any stored value other than STEP_1 shows step 2.
        mStep = savedInstanceState.getInt(ARG_STEP);
        if (mStep == STEP_1){
            mStepLayout1.setVisibility(View.VISIBLE);
            mStepLayout2.setVisibility(View.GONE);
        } else {
            mStepLayout1.setVisibility(View.GONE);
            mStepLayout2.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(ARG_STEP, mStep);
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps exactly one detail layout visible, matched by reference to the checked button. For
     * example, checking the weight radio shows weight_layout and hides the other four. A button
     * that matches none of the five leaves every layout as it was.
     */
    private void onRadioGroupSelectionChanged(RadioButton buttonCheckedButton) {
        if (buttonCheckedButton == mBloodPressureRadio){
            mBloodPressure.setVisibility(View.VISIBLE);
            mPeakFlow.setVisibility(View.GONE);
            mWeight.setVisibility(View.GONE);
            mHeight.setVisibility(View.GONE);
            mHeartRate.setVisibility(View.GONE);
        } else if (buttonCheckedButton == mPeakFlowRadio){
            mBloodPressure.setVisibility(View.GONE);
            mPeakFlow.setVisibility(View.VISIBLE);
            mWeight.setVisibility(View.GONE);
            mHeight.setVisibility(View.GONE);
            mHeartRate.setVisibility(View.GONE);
        } else if (buttonCheckedButton == mWeightRadio){
            mBloodPressure.setVisibility(View.GONE);
            mPeakFlow.setVisibility(View.GONE);
            mWeight.setVisibility(View.VISIBLE);
            mHeight.setVisibility(View.GONE);
            mHeartRate.setVisibility(View.GONE);
        } else if (buttonCheckedButton == mHeightRadio){

            mBloodPressure.setVisibility(View.GONE);
            mPeakFlow.setVisibility(View.GONE);
            mWeight.setVisibility(View.GONE);
            mHeight.setVisibility(View.VISIBLE);
            mHeartRate.setVisibility(View.GONE);
        } else if (buttonCheckedButton == mHeartRateRadio){
            mBloodPressure.setVisibility(View.GONE);
            mPeakFlow.setVisibility(View.GONE);
            mWeight.setVisibility(View.GONE);
            mHeight.setVisibility(View.GONE);
            mHeartRate.setVisibility(View.VISIBLE);
        }
    }
    //endregion
}
