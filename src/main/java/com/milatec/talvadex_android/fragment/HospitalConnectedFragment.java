/*
 * Shows that the user is connected to one hospital, passed in as an argument, with the user's
 * photo and the hospital's logo side by side. Back finishes the activity, and settings only sets
 * RESULT_OK. "Receive records" shows a progress dialog and runs a sync loader with the session
 * token and hospital id. When the loader finishes, the dialog is hidden and the screen closes with
 * RESULT_OK.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.hospitals.SyncHospitalLoader;
import com.milatec.talvadex_android.model.hospitals.HospitalItem;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public class HospitalConnectedFragment extends Fragment
    implements LoaderManager.LoaderCallbacks<Object> {
  private static final String ARG_HOSPITAL = "ARG_HOSPITAL";
  private static final int LOADER_SYNC_HOSPITAL = 2;
  private static final int REQUEST_CODE_GET_RECORDS = 1;

  private HospitalItem mHospital;

  public static final String TAG =
      "com.milatec.talvadex_android.fragment.HospitalConnectedFragment";

  /**
   * The hospital travels as a Serializable argument; onCreate reads it back, and onViewCreated and
   * syncHospital need it to be present.
   */
  public static HospitalConnectedFragment newInstance(HospitalItem hospital) {
    HospitalConnectedFragment fragment = new HospitalConnectedFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_HOSPITAL, hospital);
    fragment.setArguments(args);

    return fragment;
  }

  public HospitalConnectedFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mHospital = (HospitalItem)getArguments().getSerializable(ARG_HOSPITAL);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_hospital_connected, container, false);

    return root;
  }

  @Override
  public void onViewCreated(View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);
    ((OvalAsyncImageView)root.findViewById(R.id.photo1)).loadImage(MedService.IMAGE_URL +
        Application.getInstance().getAuthenticatedUser().getResult().getData()
        .getUserId());
    ((OvalAsyncImageView)root.findViewById(R.id.photo2)).loadImage(mHospital.getLogo());
    ((ImageButton)root.findViewById(R.id.back)).setOnClickListener(view -> {
      requireActivity().finish();
    });
    ((ImageButton)root.findViewById(R.id.settings)).setOnClickListener(view -> {
      // Sets the result only; the activity stays open.
      requireActivity().setResult(Activity.RESULT_OK);
    });
    ((Button)root.findViewById(R.id.receive_records)).setOnClickListener(view -> {
      syncHospital();
    });
  }

  /**
   * The progress dialog shown here is hidden in onLoadFinished; restartLoader replaces any sync
   * already running.
   */
  private void syncHospital() {
    UiUtils.showProgressDialog(requireActivity());
    Bundle bundle = new Bundle();
    bundle.putString("ARG_SESSION_TOKEN",
                     Application.getInstance().getAuthenticatedUser().getResult()
                     .getSessionToken());
    bundle.putInt("ARG_HOSPITAL_ID", mHospital.getId());
    LoaderManager.getInstance(this).restartLoader(LOADER_SYNC_HOSPITAL, bundle, this);
  }

  @Override
  public Loader<Object> onCreateLoader(int id, Bundle args) {
    switch (id) {
      case LOADER_SYNC_HOSPITAL: {
        return new SyncHospitalLoader(getContext(),
                                      args.getString("ARG_SESSION_TOKEN"),
                                      args.getInt("ARG_HOSPITAL_ID"));
      }
      default:
        return null;
    }
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Object> loader, final Object data) {
    // The loaded data is not inspected, so any completion of the sync loader leads to the success
    // path.
    if (loader.getId() == LOADER_SYNC_HOSPITAL) {
      UiUtils.hideProgressDialog();
      onSuccessSync();
    }
  }

  @Override
  public void onLoaderReset(@NonNull Loader<Object> loader) {

  }

  /**
   * With no view, the screen closes at once; otherwise it closes after 500 ms, posted on the view,
   * unless the user has left it by then.
   */
  private void onSuccessSync() {
    if (getView() == null) {
      requireActivity().setResult(Activity.RESULT_OK);
      requireActivity().onBackPressed();
      return;
    }

    getView().postDelayed(() -> {
      // requireActivity throws once the fragment is detached, so a delay that outlives the
      // fragment ends here.
      if (!isAdded()) {
        return;
      }
      requireActivity().setResult(Activity.RESULT_OK);
      requireActivity().onBackPressed();
    }, 500);
  }
}
