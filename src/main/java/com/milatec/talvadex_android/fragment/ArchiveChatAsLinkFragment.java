/*
 * Exports a group chat archive as a link that expires after a period the user chooses. The spinner
 * selects the unit (index 0 day, 1 week, 2 month) and a text field gives the count. The export
 * button turns both into an expiry timestamp and starts ChatArchiveLoader with the session token
 * and group id. onLoadFinished passes the result to onArchiveChatCompleted, which logs out on an
 * auth failure, shows ArchiveChatCompletedFragment with the URL and a readable period on success,
 * and otherwise shows a toast.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.DropDownListAdapter;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.chat.ChatArchiveLoader;
import com.milatec.talvadex_android.model.chat.ArchiveChatModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.springframework.http.HttpStatus;

public class ArchiveChatAsLinkFragment extends Fragment implements LoaderManager
        .LoaderCallbacks<Object> {
    public static final String TAG = "com.milatec.talvadex_android.fragment" +
            ".ArchiveChatAsLinkFragment";
    public static final String ARG_GROUP_CHAT_ID = "ARG_GROUP_CHAT_ID";
    private static final String ARG_SELECTED_PERIOD = "ARG_SELECTED_PERIOD";
    /**
     * Index into the chat_archive_period array; it is saved across recreation and drives both the
     * date arithmetic and the period text.
     */
    private int mSelectedPeriod;
    private int mGroupChatId;
    private TextView mPeriodValue;
    private static final int LOADER_ARCHIVE_CHAT = 1;

    public ArchiveChatAsLinkFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment
     *
     * @param groupChatId is chatId which should be saved
     * @return Fragment instance
     */
    public static ArchiveChatAsLinkFragment newInstance(int groupChatId) {
        ArchiveChatAsLinkFragment fragment = new ArchiveChatAsLinkFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GROUP_CHAT_ID, groupChatId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGroupChatId = getArguments().getInt(ARG_GROUP_CHAT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The restored index is applied to the spinner below, before the selection listener is
        // attached.
        if (savedInstanceState != null) {
            mSelectedPeriod = savedInstanceState.getInt(ARG_SELECTED_PERIOD);
        }

        View view = inflater.inflate(R.layout.archive_chat_as_link_fragment,
                container, false);

        final Spinner periodSpinner = view.findViewById(R.id.period);
        final DropDownListAdapter periodAdapter = new DropDownListAdapter();
        periodAdapter.setData(getResources().getStringArray(R.array.chat_archive_period));
        periodSpinner.setAdapter(periodAdapter);
        // The adapter's highlighted index and the spinner's selection are set together so both
        // show the same period.
        periodAdapter.setSelectedIndex(mSelectedPeriod);
        periodSpinner.setSelection(mSelectedPeriod);
        mPeriodValue = view.findViewById(R.id.period_value);

        // attach the selection listener only after the initial selection has been applied
        periodSpinner.post(new Runnable() {
            @Override
            public void run() {
                periodSpinner.setOnItemSelectedListener(new AdapterView
                        .OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long
                            id) {
                        mSelectedPeriod = position;
                        periodAdapter.setSelectedIndex(mSelectedPeriod);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

        Button exportButton = view.findViewById(R.id.export);
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: count 3 with index 1 gives now plus three weeks. Any other index leaves
                // the expiry at the current time.
                int period = getPeriod();
                Calendar cal = Calendar.getInstance();

                switch (mSelectedPeriod) {
                    case 0: { //day
                        cal.add(Calendar.DAY_OF_YEAR, period);
                        break;
                    }
                    case 1: { //week
                        cal.add(Calendar.WEEK_OF_YEAR, period);
                        break;
                    }
                    case 2: { //month
                        cal.add(Calendar.MONTH, period);
                        break;
                    }
                }

                // The Z pattern writes the zone as an offset such as +0000; Locale.US keeps the
                // digits ASCII whatever the device locale.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                String dateExp = new String(df.format(cal.getTime()));
                // The progress dialog is hidden in onArchiveChatCompleted.
                UiUtils.showProgressDialog(getContext());

                Bundle args = new Bundle();
                args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
                args.putString("ARG_EXPIRES_AT", dateExp);
                args.putInt("ARG_GROUP_ID", mGroupChatId);
                LoaderManager.getInstance(ArchiveChatAsLinkFragment.this).restartLoader
                        (LOADER_ARCHIVE_CHAT, args, ArchiveChatAsLinkFragment.this);
            }
        });

        return view;
    }

    /**
     * Empty or non-numeric input falls back to 1. Zero or negative numbers are returned as
     * entered.
     */
    private int getPeriod() {
        int period;
        try {
            period = Integer.parseInt(mPeriodValue.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            period = 1;
        }

        return period;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(ARG_SELECTED_PERIOD, mSelectedPeriod);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        Loader<Object> loader = null;
        switch (id) {
            case LOADER_ARCHIVE_CHAT: {
                loader = new ChatArchiveLoader(getContext(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_EXPIRES_AT"),
                        args.getInt("ARG_GROUP_ID"));
                break;
            }
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        // The loader is destroyed before the result is handled so the result is not delivered a
        // second time.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());

        if (loader.getId() == LOADER_ARCHIVE_CHAT) {
            onArchiveChatCompleted((ArchiveChatModel) data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    /**
     * Joins the count and a unit string with no separator. The singular unit is used only for a
     * count of exactly 1. An index outside 0 to 2 yields an empty string.
     */
    private String getPeriodAsString() {
        int period = getPeriod();
        String periodString = "";
        switch (mSelectedPeriod) {
            case 0: { //day
                if (period == 1) { //if single day
                    periodString = String.valueOf(period) + getString(R.string.day);
                } else {
                    periodString = String.valueOf(period) + getString(R.string.days);
                }
                break;
            }
            case 1: { //week
                if (period == 1) { //week
                    periodString = String.valueOf(period) + getString(R.string.week);
                } else {
                    periodString = String.valueOf(period) + getString(R.string.weeks);
                }
                break;
            }
            case 2: { //month
                if (period == 1) { //month
                    periodString = String.valueOf(period) + getString(R.string.month);
                } else {
                    periodString = String.valueOf(period) + getString(R.string.months);
                }
                break;
            }
        }

        return periodString;
    }

    /**
     * A null model or any unsuccessful result ends with a toast, using the server's error text
     * when present. Auth failures are handled separately by logging out.
     */
    private void onArchiveChatCompleted(final ArchiveChatModel model) {
        UiUtils.hideProgressDialog();
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }
        // Forbidden and unauthorized both end the session; no message is shown.
        if (model.getHttpStatus() == HttpStatus.FORBIDDEN || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else if (model.getSuccess()) {
            // The fragment switch is posted to this fragment's view, so getView must be non-null
            // when the result arrives.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    //TODO add check for fragment is added.
                    ArchiveChatCompletedFragment f = ArchiveChatCompletedFragment.newInstance
                            (model.getResult().getUrl(), getPeriodAsString());
                    UiUtils.showFragment(ArchiveChatAsLinkFragment.this.getFragmentManager(), f,
                            true);
                }
            });
        } else if (!TextUtils.isEmpty(model.getError())) {
            UiUtils.toast(model.getError());
        } else {
            UiUtils.toast(R.string.something_is_wrong);
        }
    }
}
