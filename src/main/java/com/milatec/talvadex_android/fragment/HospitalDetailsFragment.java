/*
 * Shows the details of one hospital passed in as an argument: its name, address, contact lines, a
 * map marker and one of two images. Buttons open the dialer, start a direct message, or start a
 * records-release request whose body and subject are filled from the signed-in user's profile. The
 * map is set up asynchronously through the child SupportMapFragment and onMapReady. The loader
 * callbacks return nothing, and no loader is started here.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.HospitalResultModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HospitalDetailsFragment extends Fragment
    implements OnMapReadyCallback, LoaderManager.LoaderCallbacks<Object> {

  public static final String TAG =
      "com.milatec.talvadex_android.fragment.HospitalDetailsFragment";
  public static final String ARG_HOSPITAL = "ARG_HOSPITAL";
    private HospitalResultModel mHospital;

    /**
     * The hospital is stored as a Serializable argument and read back in onCreate; every view
     * method uses it without a null check.
     */
    public static HospitalDetailsFragment newInstance(HospitalResultModel hospital) {
    HospitalDetailsFragment fragment = new HospitalDetailsFragment();
    Bundle args = new Bundle();
        args.putSerializable(ARG_HOSPITAL, hospital);
    fragment.setArguments(args);
    return fragment;
  }

    public HospitalDetailsFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
            mHospital = (HospitalResultModel)getArguments().getSerializable(ARG_HOSPITAL);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    try {
            // If inflation throws, the error is logged and null is returned, so the fragment has
            // no view.
            return inflater.inflate(R.layout.hospital_details_fragment, container, false);
    } catch (Exception e) {
      L.e(e.toString());
    }
    return null;
  }

  @Override
  public void onViewCreated(@NonNull View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);
    FragmentManager fm = getChildFragmentManager();
    if (fm != null) {
      // The map fragment must be declared in this fragment's layout; getMapAsync calls onMapReady
      // once the map is ready.
      SupportMapFragment mapFragment = (SupportMapFragment)fm.findFragmentById(R.id.map);
      mapFragment.getMapAsync(this);
    }

        ((TextView)root.findViewById(R.id.full_name)).setText(mHospital.getLastName());

        ((TextView)root.findViewById(R.id.prof_region)).setText(mHospital.getAddress());

        ((TextView)root.findViewById(R.id.phone_number)).setText(
                String.format(getString(R.string.phone_number_format), mHospital.getPhoneNumber()));
        ((TextView)root.findViewById(R.id.fax)).setText(
                String.format(getString(R.string.fax_format), mHospital.getFax()));
        ((TextView)root.findViewById(R.id.email)).setText(
                String.format(getString(R.string.email_format), mHospital.getEmail()));
        ((TextView)root.findViewById(R.id.website)).setText(
                String.format(getString(R.string.website_format), mHospital.getWebSite()));
        ((TextView)root.findViewById(R.id.request_records_text)).setText(String.format(
                getString(R.string.request_records_description), mHospital.getLastName()));
        OvalAsyncImageView photo = (OvalAsyncImageView)root.findViewById(R.id.photo);

        // A case-insensitive match of the hospital's direct address against one fixed address
        // selects the first image, and any other address gets the generic one; the address must be
        // non-null.
        if (mHospital.getDirectAddress()
              .equalsIgnoreCase("records@hospital.example")) {
            photo.setImageDrawable(UiUtils.getDrawable(R.drawable.nyp));
        } else {
            photo.setImageDrawable(UiUtils.getDrawable(R.drawable.hospital));
        }

    Button callDoctor = (Button)root.findViewById(R.id.call_doctor);
    callDoctor.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ACTION_DIAL only pre-fills the dialer; Uri.encode escapes characters such as spaces or
        // '#' in the stored number.
        Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(
                        Uri.parse("tel:" + Uri.encode(mHospital.getPhoneNumber())));
        // Failures such as having no app to handle the dial intent are caught and printed instead
        // of crashing the screen.
        try {
          getActivity().startActivity(intent);
        } catch (Exception ignored) {
          ignored.printStackTrace();
        }
      }
    });

    ((Button)root.findViewById(R.id.direct_email)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens an empty message addressed to the hospital's direct address.
        UiUtils.showWriteDirectMessage(getActivity(), mHospital.getDirectAddress(), "", "");
      }
    });

    ((Button)root.findViewById(R.id.request_records_button)).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            UserModel user = Application.getInstance().getAuthenticatedUserModel();
            // The arguments fill the placeholders of medical_records_request_body by position,
            // with empty strings in two slots, so their order must match the string resource.
            // Gender 0 yields "Mr." and any other value yields "Ms.".
            String body = String.format(getString(R.string.medical_records_request_body),
                                        mHospital.getLastName(), user.getFullName(),
                                        user.getLastName(), user.getFirstName(), "",
                user.getGenderStr(requireContext()), user.getBirthdayString(),
                                        "", user.getHomePhoneNumber(), user.getHomeAddress(),
                                        user.getHomeZip(), user.getHomeCity(),
                                        user.getUserName() + "@mail.example",
                                        user.getGender() == 0 ? "Mr." : "Ms.");

            // Formats today as six digits: month, day and two-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMddyy", Locale.getDefault());

            // Produces "<hospital>_<user last name>_HIPAARelease_<MMddyy>".
            String subject = mHospital.getLastName() + "_" + user.getLastName() +
                             "_HIPAARelease_" + sdf.format(new Date());
            UiUtils.showWriteDirectMessage(getActivity(), mHospital.getDirectAddress(),
                                           getString(R.string.medical_records_request),
                                           body, mHospital.getNpi(), subject);
          }
        }
    );
  }

  @Override
  public void onMapReady(GoogleMap map) {
        // The camera centres on the marker without changing the zoom level.
        LatLng latLng = new LatLng(mHospital.getLatitude(), mHospital.getLongitude());
        map.addMarker(new MarkerOptions().position(latLng).title(mHospital.getLastName()));
    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
  }

  @Override
  public Loader<Object> onCreateLoader(int id, Bundle args) {
    return null;
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {

  }

  @Override
  public void onLoaderReset(@NonNull Loader<Object> loader) {

  }
}
