/*
 * Shows the signed-in user a paged list of doctors and hands a chosen doctor's direct address back
 * to the calling activity. The first display and each pull-to-refresh request page 1 through a
 * loader, using the session token. Each scroll to the end of the list asks for the next page while
 * the server reports that more pages exist. Each result page is appended to the adapter and the
 * page counter advances, and the list, counter and more-pages flag are saved and restored across
 * recreation. Tapping a doctor, or a successful NPI lookup, sets RESULT_OK with the address under
 * ARG_DIRECT_EMAIL and finishes the activity.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.DoctorListAdapter;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorsLoader;
import com.milatec.talvadex_android.loaders.direct_email.FindDirectByNpiLoader;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.model.DoctorsModelData;
import com.milatec.talvadex_android.model.FindDirectByNpiModel;
import com.milatec.talvadex_android.views.OvalAsyncImageView;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;

public class FragmentSelectDoctorDirect extends BaseMainFragment
    implements LoaderManager.LoaderCallbacks<Object> {

  /**
   * Loader ids select the branch in both onCreateLoader and onLoadFinished, so each id must stay
   * distinct.
   */
  protected static final int LOADER_GET_DIRECT_BY_NPI = 1;
  protected static final int LOADER_GET_DOCTORS = 2;
  public static final String TAG =
      "com.milatec.talvadex_android.fragment.FragmentSelectDoctorDirect";
  public static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";
  public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
  public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";

  public static final String ARG_LIST_DATA = "ARG_LIST_DATA";

  /**
   * Sent as a string with every request, so each page asks for up to 10 doctors.
   */
  private static final int PAGE_SIZE = 10;

  /**
   * Holds the 1-based number of the next page to request: it is reset to 1 on refresh and
   * incremented only after a page is shown, so after two loaded pages it is 3.
   */
  private int mPageNumber = 1;

  private SwipeMenuRecyclerView mListView;
  private DoctorListAdapter mAdapter;
  /**
   * Holds the server's next-page flag from the last result; once false, scroll-triggered loads
   * stop until a refresh resets the list.
   */
  private boolean mHaveData = true;
  private SwipeRefreshLayout mSwipeLayout;

  public FragmentSelectDoctorDirect() {

  }

  public static FragmentSelectDoctorDirect newInstance() {
    FragmentSelectDoctorDirect fragment = new FragmentSelectDoctorDirect();

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_doctor_list, container, false);

    return root;
  }

  @Override
  public void onViewCreated(View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);

    mListView = root.findViewById(R.id.list);
    mListView.setLayoutManager(new LinearLayoutManager(getContext()));
    mSwipeLayout = root.findViewById(R.id.swipe_container);
    mSwipeLayout.setOnRefreshListener(() -> loadData(true));

    setListViewAdapter();

    // Restores the list, page and flag, then destroys the doctors loader so a request started
    // before recreation cannot append a page on top of the restored list.
    if (savedInstanceState != null) {
      mAdapter.setData((ArrayList<DoctorResultModel>) savedInstanceState.getSerializable(
          ARG_LIST_DATA));
      mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
      mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
      LoaderManager.getInstance(this).destroyLoader(LOADER_GET_DOCTORS);
      mSwipeLayout.setRefreshing(false);
    }

    // Loads only when nothing was restored and no page has been shown yet.
    if (mAdapter != null && mAdapter.getItemCount() == 0 && mPageNumber == 1) {
      loadData(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (mAdapter == null) {
      setListViewAdapter();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Requires mAdapter to exist, which onViewCreated guarantees by calling setListViewAdapter
    // first.
    outState.putSerializable(ARG_LIST_DATA, mAdapter.getDataList());
    outState.putInt(ARG_PAGE_NUMBER, mPageNumber);
    outState.putBoolean(ARG_HAVE_DATA, mHaveData);
    super.onSaveInstanceState(outState);
  }

  /**
   * Creates the adapter only once and attaches it to the list. An empty list that is not already
   * refreshing triggers a full reload, and scrolling to the end requests the next page unless a
   * refresh is still running.
   */
  private void setListViewAdapter() {
    if (mAdapter == null) {
      mAdapter = new DoctorListAdapter(R.layout.doctor_list_item);
      mAdapter.setOnScrollChangedListener(() -> {
        if (mSwipeLayout.isRefreshing()) {
          return;
        }
        loadData(false);
      });
      mAdapter.setOnDoctorViewItemClickListener(this::onListItemClicked);
    }
    mListView.setAdapter(mAdapter);
    if (mAdapter.getItemCount() > 0) {
      mAdapter.notifyDataSetChanged();
    } else {
      if (!mSwipeLayout.isRefreshing()) {
        loadData(true);
      }
    }
  }

  /**
   * Does nothing without an authenticated user. A clearing load resets to page 1 and empties the
   * adapter, while a paging load stops and turns off the spinner once no further page exists.
   * restartLoader replaces any running doctors request, so only the latest request delivers.
   */
  private void loadData(boolean clearData) {
    if (Application.getInstance().getAuthenticatedUser() == null) {
      return;
    }
    if (clearData) {
      mPageNumber = 1;
      mAdapter.clearData();
    } else if (!mHaveData) {
      mSwipeLayout.setRefreshing(false);
      return;
    }
    mSwipeLayout.setRefreshing(true);

    Bundle bundle = new Bundle();
    bundle.putString("ARG_SESSION_TOKEN",
                     Application.getInstance().getAuthenticatedUser().getResult()
                         .getSessionToken());
    // The loader receives page number and size as strings, under the keys that onCreateLoader
    // reads back.
    bundle.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
    bundle.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));

    LoaderManager.getInstance(this).restartLoader(LOADER_GET_DOCTORS, bundle, this);
  }

  private void showData(DoctorsModelData doctorsModelData) {
    // With isNextButton true on page 1, mHaveData stays true and mPageNumber becomes 2, so the
    // next scroll requests page 2.
    mHaveData = doctorsModelData.getPageInfo().isNextButton();
    mAdapter.addData(doctorsModelData.getOnlyDoctorsWithDirect(false));

    mPageNumber++;
  }

  @Override
  public Loader<Object> onCreateLoader(int id, Bundle args) {
    switch (id) {
      case LOADER_GET_DIRECT_BY_NPI:
        // The NPI lookup reads its input from the "ARG_DOCTOR" argument; unknown ids fall through
        // to null.
        return new FindDirectByNpiLoader(getActivity(),
                                         args.getString("ARG_DOCTOR"));
      case LOADER_GET_DOCTORS:
        return new GetDoctorsLoader(getActivity(),
                                    args.getString("ARG_SESSION_TOKEN"),
                                    args.getString("ARG_PAGE_NUMBER"),
                                    args.getString("ARG_PAGE_SIZE"), true);

    }

    return null;
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
    // Destroying the loader after each result keeps it from being redelivered when the fragment
    // re-attaches, and lets the next restartLoader start a fresh request.
    LoaderManager.getInstance(this).destroyLoader(loader.getId());

    switch (loader.getId()) {
      case LOADER_GET_DIRECT_BY_NPI:
        getDoctorNpiCompleted((FindDirectByNpiModel) data);
        break;
      case LOADER_GET_DOCTORS:
        getDoctorsCompleted((DoctorsModelData) data);
        break;
    }
  }

  /**
   * Stops the spinner first, then handles the outcomes in order. A null result shows a generic
   * error, and 403 or 401 logs the user out. An unsuccessful result shows the server's error or a
   * fallback text, and only a successful one is appended.
   */
  private void getDoctorsCompleted(DoctorsModelData doctorsModelData) {
    UiUtils.hideProgressDialog();
    mSwipeLayout.setRefreshing(false);

    if (doctorsModelData == null) {
      UiUtils.toast(R.string.something_is_wrong);
      return;
    }

    if (doctorsModelData.getHttpStatus() == HttpStatus.FORBIDDEN ||
        doctorsModelData.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
      UiUtils.hideProgressDialog();

      Application.getInstance().logout();
      return;
    }

    if (!doctorsModelData.getSuccess()) {
      UiUtils.toast(TextUtils.isEmpty(doctorsModelData.getError()) ? Application.getInstance()
          .getString(R.string.invalid_credentials) : doctorsModelData.getError());

      return;
    }

    showData(doctorsModelData);
  }

  /**
   * Follows the same null and 403/401 handling as the doctors result; on success the returned
   * address becomes the activity result, otherwise the server's error is shown.
   */
  private void getDoctorNpiCompleted(final FindDirectByNpiModel findDirectByNpiModel) {
    UiUtils.hideProgressDialog();

    if (findDirectByNpiModel == null) {
      UiUtils.toast(R.string.something_is_wrong);
      return;
    }

    if (findDirectByNpiModel.getHttpStatus() == HttpStatus.FORBIDDEN ||
        findDirectByNpiModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {

      Application.getInstance().logout();
      return;
    }

    if (findDirectByNpiModel.getSuccess()) {
      Intent intent = new Intent();
      intent.putExtra(ARG_DIRECT_EMAIL, findDirectByNpiModel.getResult());
      getActivity().setResult(Activity.RESULT_OK, intent);

      getActivity().supportFinishAfterTransition();
    } else {
      UiUtils.toast(findDirectByNpiModel.getError());
    }
  }

  @Override
  public void onLoaderReset(@NonNull Loader<Object> loader) {

  }

  private void onListItemClicked(DoctorResultModel doctorResultModel) {
    // Taps on doctors with an empty direct address are ignored, so the activity never returns an
    // empty address.
    if (TextUtils.isEmpty(doctorResultModel.getDirectAddress())) {
      return;
    }

    Intent intent = new Intent();
    intent.putExtra(ARG_DIRECT_EMAIL, doctorResultModel.getDirectAddress());
    getActivity().setResult(Activity.RESULT_OK, intent);

    getActivity().supportFinishAfterTransition();
  }

  /**
   * Caches the row's views so recycled rows skip repeated lookups; the call and mail buttons are
   * hidden for every row.
   */
  private static class ViewHolder {
    private TextView mTitle;
    private TextView mDescription;
    private OvalAsyncImageView mPhoto;
    private ImageButton mCallButton;
    private ImageButton mMailButton;

    private DoctorResultModel mDoctorResultModel;

    public ViewHolder(View buttonView) {
      mTitle = (TextView)buttonView.findViewById(R.id.title);
      mDescription = (TextView)buttonView.findViewById(R.id.description);
      mPhoto = (OvalAsyncImageView)buttonView.findViewById(R.id.photo);
      mCallButton = (ImageButton)buttonView.findViewById(R.id.call_button);
      mCallButton.setVisibility(View.GONE);
      mMailButton = (ImageButton)buttonView.findViewById(R.id.mail_button);
      mMailButton.setVisibility(View.GONE);
    }

    public DoctorResultModel getDoctorResultModel() {
      return mDoctorResultModel;
    }

    public void setDoctorResultModel(DoctorResultModel doctorResultModel) {
      this.mDoctorResultModel = doctorResultModel;
    }

    public TextView getTitle() {
      return mTitle;
    }

    public TextView getDescription() {
      return mDescription;
    }

    public OvalAsyncImageView getPhoto() {
      return mPhoto;
    }

    public ImageButton getCallButton() {
      return mCallButton;
    }

    public ImageButton getMailButton() {
      return mMailButton;
    }
  }

  /**
   * Recycles row views by storing a ViewHolder as each row's tag, and the click listener reads the
   * row's current doctor back from that tag.
   */
  private class DoctorsListAdapter extends ArrayAdapter<DoctorResultModel> {

    private Activity activity;

    public DoctorsListAdapter(Activity activity, int resource, int textViewResourceId,
                              List<DoctorResultModel> data) {
      super(activity, resource, textViewResourceId, data);
      this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder h;
      LayoutInflater inflater =
          (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      final DoctorResultModel doctor = getItem(position);

      if (convertView == null) {
        convertView = inflater.inflate(R.layout.doctor_list_item, parent, false);
        h = new ViewHolder(convertView);
        convertView.setTag(h);
      } else {
        h = (ViewHolder)convertView.getTag();
      }

      // The holder must point at this position's doctor because the click listener reads the
      // doctor from the tag at click time, not from this call.
      h.setDoctorResultModel(doctor);

      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onListItemClicked(((ViewHolder)view.getTag()).getDoctorResultModel());
        }
      });

      // Renders as "<first> <last>, <title>", and the next line renders "[<state>] <specialty>".
      h.getTitle().setText(
          String.format("%1$s %2$s, %3$s", doctor.getFirstName(), doctor.getLastName(),
                        doctor.getTitle()));

      h.getDescription().setText(String.format("[%1$s] %2$s", doctor.getStateShort(),
                                               doctor.getSpecialty()));

      // With an empty image URL the photo view is left as it is.
      if (!TextUtils.isEmpty(doctor.getImageUrl())) {
        h.getPhoto().loadImage(doctor.getImageUrl());
      }

      return convertView;
    }
  }
}
