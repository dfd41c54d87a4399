/*
 * Searches doctors as the user types and shows them in a paged list, then lets the user open a
 * doctor or add one to their care team. Typing, the keyboard action, the clear button and
 * swipe-to-refresh all call searchDoctors. That method uses oldSearchStr, isSearching and
 * canSearchAgain to allow at most one query in flight and to skip repeats. When a result arrives,
 * onFetchedDoctors calls searchDoctors again, so text typed during a fetch is searched next. Item
 * clicks start loaders; onLoadFinished sends each result to a completion handler that toasts, logs
 * out on 401/403, or sets RESULT_OK on the host activity.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.BetterDoctorSearchPagedAdapter;
import com.milatec.talvadex_android.adapters.datasource.BetterDoctorSearchDataSource;
import com.milatec.talvadex_android.databinding.BetterDoctorSearchFragmentBinding;
import com.milatec.talvadex_android.helpers.SimpleTextWatcher;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.betterDoctors.AddDoctorToCareTeamLoader;
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorByIdLoader;
import com.milatec.talvadex_android.loaders.patients.UserSendNetworkLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.GetDoctorByIdResult;
import com.milatec.talvadex_android.model.users.SendNetworkModel;
import com.milatec.talvadex_android.ui.activities.SearchDoctorActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.springframework.http.HttpStatus;

public class BetterDoctorSearchFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Object> {

    public static final String TAG = "com.milatec.talvadex_android.fragment.BetterDoctorSearchFragment";

    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";

    /**
     * Loader ids are distinct so onCreateLoader and onLoadFinished can tell the three requests
     * apart by id.
     */
    private static final int LOADER_ADD_DOCTOR = 1;
    private static final int LOADER_GET_DOCTOR_BY_ID = 3;
    private static final int LOADER_SEND_NETWORK_REQUEST = 4;

    /**
     * Static, so every instance of this fragment shares one thread and their page fetches run one
     * after another.
     */
    private static final Executor FETCH_EXECUTOR = Executors.newFixedThreadPool(1);

    /**
     * Starts as "", so an empty query counts as already done until a different query has run; the
     * first searchDoctors call with an empty box returns at the equality check.
     */
    private String oldSearchStr;
    private BetterDoctorSearchPagedAdapter mAdapter;
    private BetterDoctorSearchFragmentBinding binding;
    /**
     * Set to false before opening doctor details. The next non-empty text change then skips one
     * search and sets it back to true.
     */
    private boolean canSearchAgain;
    /**
     * True from the start of a query until its first PagedList arrives; while true, new searches
     * and item clicks are ignored.
     */
    private boolean isSearching;

    /**
     * Create a new instance of this fragment.
     */
    public static BetterDoctorSearchFragment newInstance() {
        BetterDoctorSearchFragment fragment = new BetterDoctorSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public and no-arg so the framework can recreate the fragment; use newInstance() otherwise.
     */
    public BetterDoctorSearchFragment() {
        oldSearchStr = "";
        // Built in the constructor rather than in onCreateView, so the adapter and its loaded list
        // outlive a view rebuild while the fragment instance lives.
        mAdapter = new BetterDoctorSearchPagedAdapter(new DoctorsItemListener());
        canSearchAgain = true;
        isSearching = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BetterDoctorSearchFragmentBinding.inflate(inflater, container, false);
        // Keeps the empty state hidden until a result says the list is empty.
        binding.setIsEmpty(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.backBtn.setOnClickListener(v -> requireActivity().onBackPressed());

        binding.clearBtn.setOnClickListener(v -> {
            // Setting "" fires onTextChanged with empty text, which resets the icon and tries a
            // search.
            if (!TextUtils.isEmpty(binding.search.getText().toString())) {
                binding.search.setText("");
            }
        });

        binding.search.requestFocus();

        // Any editor action, whatever its actionId, hides the keyboard and searches; returning
        // true consumes the event.
        binding.search.setOnEditorActionListener((v, actionId, event) -> {
            UiUtils.hideKeyboard(binding.search);
            searchDoctors();
            return true;
        });

        binding.search.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The empty branch does not reset canSearchAgain, so while it is false this
                // searchDoctors call returns at once.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.clearIcon.setImageResource(R.drawable.ic_search_black_24dp);
                    binding.setIsEmpty(false);
                    searchDoctors();
                } else {
                    binding.clearIcon.setImageResource(R.drawable.delete_icon);
                    // Example: canSearchAgain is false and the text becomes "ab". No search runs
                    // and the flag flips to true, so typing "abc" next does search.
                    if (canSearchAgain) {
                        searchDoctors();
                    } else {
                        canSearchAgain = true;
                    }
                }
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.list.setAdapter(mAdapter);

        binding.swipeContainer.setOnRefreshListener(direction -> {
            searchDoctors();
            // If searchDoctors returned early (same text or not allowed), nothing will clear the
            // spinner, so it is turned off here; if a query is in flight, onFetchedDoctors clears
            // it.
            if (!isSearching) {
                binding.swipeContainer.setRefreshing(false);
            }
        });


        searchDoctors();
    }

    private void searchDoctors() {
        final String newSearchStr = binding.search.getText().toString();

        // Example: "a" is being fetched and the user types "ab". This call returns because
        // isSearching is true, and the call at the end of onFetchedDoctors later picks up "ab".
        if (!canSearchAgain || isSearching || TextUtils.equals(oldSearchStr, newSearchStr)) {
            return;
        }

        isSearching = true;
        // Recorded before the fetch, so the same text typed again during or after it makes no new
        // request.
        oldSearchStr = newSearchStr;
        binding.setIsEmpty(false);
        // Posted so setRefreshing runs on a later pass of the main thread's message queue instead
        // of inside the current listener call.
        binding.swipeContainer.post(() -> binding.swipeContainer.setRefreshing(true));

        // The factory holds the query text; the data source it creates makes the page requests for
        // that text.
        BetterDoctorSearchDataSource.Factory doctorFactory = new BetterDoctorSearchDataSource.Factory(newSearchStr);

        // Get the paged list
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .build();

        // Each search builds a new LiveData on a shared single-thread executor; the observer is
        // bound to the view lifecycle, so it stops when the view is destroyed.
        new LivePagedListBuilder<>(doctorFactory, pagedListConfig)
                .setFetchExecutor(FETCH_EXECUTOR)
                .build()
                .observe(getViewLifecycleOwner(), this::onFetchedDoctors);
    }

    /**
     * Called when a LiveData emits a list. Clearing isSearching and then calling searchDoctors
     * runs any query typed meanwhile; if the text is unchanged it returns at once, so this does
     * not loop.
     */
    private void onFetchedDoctors(PagedList<Doctor> doctors) {
        mAdapter.submitList(doctors);
        binding.setIsEmpty(doctors.isEmpty());
        // stop refreshing anyway
        binding.swipeContainer.setRefreshing(false);
        isSearching = false;
        searchDoctors();
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
        // args is used without a null check; every restartLoader call in this class passes a
        // bundle.
        switch (id) {
            case LOADER_ADD_DOCTOR:
                return new AddDoctorToCareTeamLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        (Doctor) args.getSerializable("ARG_DOCTOR"));
            case LOADER_GET_DOCTOR_BY_ID:
                return new GetDoctorByIdLoader(getActivity(), args.getString("ARG_DOCTOR_UID"));
            case LOADER_SEND_NETWORK_REQUEST:
                return new UserSendNetworkLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_DESTINATION_USER_ID"));
        }
        // Any other id gets a plain Loader, which does no loading of its own.
        return new Loader<>(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        switch (loader.getId()) {
            case LOADER_ADD_DOCTOR:
                // The progress dialog is hidden here for the add and send loaders; the by-id path
                // hides it inside getDoctorByIdCompleted.
                UiUtils.hideProgressDialog();
                addDoctorCompleted((SimpleResponseModel) data);
                break;
            case LOADER_GET_DOCTOR_BY_ID:
                getDoctorByIdCompleted((GetDoctorByIdResult) data);
                break;
            case LOADER_SEND_NETWORK_REQUEST:
                UiUtils.hideProgressDialog();
                sendNetworkRequestCompleted((SendNetworkModel) data);
                break;
        }
        // Destroying the loader after its result stops LoaderManager from delivering the same
        // result again when the fragment reattaches, and makes the next restartLoader with this id
        // start a new request.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    /**
     * A null model is treated as a failed request. 403 or 401 ends the session through logout. On
     * success, SearchDoctorActivity is given RESULT_OK. Otherwise the server's error text is
     * shown, or a generic message if that is empty.
     */
    private void sendNetworkRequestCompleted(SendNetworkModel validationModel) {
        if (null == validationModel) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }
        if (validationModel.getHttpStatus() == HttpStatus.FORBIDDEN || validationModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
            return;
        }
        if (validationModel.getSuccess()) {
            UiUtils.toast(R.string.network_sended);
            if (getActivity() instanceof SearchDoctorActivity) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        } else {
            if (!TextUtils.isEmpty(validationModel.getError())) {
                UiUtils.toast(validationModel.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    /**
     * Same flow as sendNetworkRequestCompleted, with the care-team confirmation message on
     * success.
     */
    private void addDoctorCompleted(SimpleResponseModel validationModel) {
        if (null == validationModel) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }
        if (validationModel.getHttpStatus() == HttpStatus.FORBIDDEN || validationModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
            return;
        }
        if (validationModel.getSuccess()) {
            UiUtils.toast(R.string.added_to_care_team);
            if (getActivity() instanceof SearchDoctorActivity) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        } else {
            if (!TextUtils.isEmpty(validationModel.getError())) {
                UiUtils.toast(validationModel.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    private void getDoctorByIdCompleted(final GetDoctorByIdResult doctorsModelData) {
        UiUtils.hideProgressDialog();
        if (null == doctorsModelData) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }
        // A metadata error wins over any doctor in the result, and its message is shown as the
        // toast.
        if (null != doctorsModelData.getMetadata() && doctorsModelData.getMetadata().isError()) {
            UiUtils.toast(doctorsModelData.getMetadata().getMessage());
            return;
        }
        if (null == doctorsModelData.getDoctor()) {
            UiUtils.toast(R.string.something_is_wrong);
        } else {
            // show details
            final Activity activity = getActivity();
            if (activity instanceof SearchDoctorActivity) {
                // If the view is gone the fragment has been torn down, so details are not opened.
                if (null == getView()) {
                    return;
                }
                // Posted so the details screen opens from the view's message queue instead of from
                // inside the loader callback.
                getView().post(() -> {
                    canSearchAgain = false;
                    ((SearchDoctorActivity) activity).showDoctorDetailsFragment(doctorsModelData.getDoctor());
                });
            }
        }
    }

    /**
     * Both callbacks ignore taps while isSearching is true, so no loader starts while a query is
     * still in flight.
     */
    private class DoctorsItemListener implements BetterDoctorSearchPagedAdapter.Callback {

        @Override
        public void onDoctorItemClick(Doctor item) {
            if (isSearching) {
                return;
            }
            // Doctors with the isTalvadexDoctor flag open details straight from the list item.
            // Other doctors are first fetched by uid, and getDoctorByIdCompleted opens their
            // details.
            if (item.isTalvadexDoctor()) {
                final FragmentActivity activity = requireActivity();
                if (activity instanceof SearchDoctorActivity) {
                    if (null == getView()) {
                        return;
                    }
                    canSearchAgain = false;
                    ((SearchDoctorActivity) activity).showDoctorDetailsFragment(item);
                }
            } else {
                UiUtils.showProgressDialog(requireActivity());
                final Bundle bundle = new Bundle();
                bundle.putString("ARG_DOCTOR_UID", item.getUid());
                LoaderManager.getInstance(BetterDoctorSearchFragment.this).restartLoader(LOADER_GET_DOCTOR_BY_ID, bundle, BetterDoctorSearchFragment.this);
            }
        }

        @Override
        public void onAddDoctorClicked(Doctor item) {
            if (isSearching) {
                return;
            }
            UiUtils.showProgressDialog(getContext(), getString(R.string.adding_to_care_team));
            final Bundle bundle = new Bundle();
            // Doctors with the isTalvadexDoctor flag get a network request addressed to their uid.
            // Others are sent whole, serialized, to be added to the care team. Both paths read the
            // session token from the authenticated user, so a signed-in user is required.
            if (item.isTalvadexDoctor()) {
                bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
                bundle.putString("ARG_DESTINATION_USER_ID", item.getUid());
                LoaderManager.getInstance(BetterDoctorSearchFragment.this).restartLoader(LOADER_SEND_NETWORK_REQUEST, bundle, BetterDoctorSearchFragment.this);
            } else {
                bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
                bundle.putSerializable("ARG_DOCTOR", item);
                LoaderManager.getInstance(BetterDoctorSearchFragment.this).restartLoader(LOADER_ADD_DOCTOR, bundle, BetterDoctorSearchFragment.this);
            }
        }
    }
}
