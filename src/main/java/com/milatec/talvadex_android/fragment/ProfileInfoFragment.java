/*
 * Shows a profile-editing screen where the user types specialties and languages into two text
 * fields, and each submitted entry is appended as a row to its own list. The user model arrives
 * through the arguments set by newInstance and is read in onCreate. The two adapters are also
 * created in onCreate, so they exist before onViewCreated attaches them to the RecyclerViews. An
 * editor action in either field hides the keyboard and moves the typed text into the matching
 * adapter, while the back and save buttons both just finish the host activity.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.SimpleAdapter;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.users.UserModel;

public class ProfileInfoFragment extends Fragment {

    public final static String TAG = "com.milatec.talvadex_android.fragment.ProfileInfoFragment";

    public final static String ARG_USER_MODEL = "ARG_USER_MODEL";

    private UserModel mUserModel;

    private RecyclerView mSpecialtiesList;
    private TextView mAddSpeciality;
    private RecyclerView mLanguagesList;
    private TextView mAddLanguage;

    private SimpleAdapter mSpecialtiesAdapter;
    private SimpleAdapter mLanguagesAdapter;

    public static ProfileInfoFragment newInstance(final UserModel userModel) {
        ProfileInfoFragment fragment = new ProfileInfoFragment();
        Bundle args = new Bundle();
        // The model goes in under ARG_USER_MODEL through putSerializable, so UserModel must be
        // Serializable, and onCreate casts it back with the same key.
        args.putSerializable(ARG_USER_MODEL, userModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserModel = (UserModel) getArguments().getSerializable(ARG_USER_MODEL);

        }
        // The adapters are held in fields created with the fragment, not the view, so rows added
        // so far stay with the fragment instance even if its view is inflated again.
        mSpecialtiesAdapter = new SimpleAdapter();
        mLanguagesAdapter = new SimpleAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.save_button).setOnClickListener(v -> requireActivity().finish());

        mSpecialtiesList = view.findViewById(R.id.specialties);
        mSpecialtiesList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpecialtiesList.setAdapter(mSpecialtiesAdapter);

        mAddSpeciality = view.findViewById(R.id.add_speciality);
        // The listener ignores actionId and event, so any editor action, including Enter, submits
        // the field; returning true consumes the action.
        mAddSpeciality.setOnEditorActionListener((v, actionId, event) -> {
            UiUtils.hideKeyboard(mAddSpeciality);
            addSpecialty();
            return true;
        });

        mLanguagesList = view.findViewById(R.id.languages);
        mLanguagesList.setLayoutManager(new LinearLayoutManager(getContext()));
        mLanguagesList.setAdapter(mLanguagesAdapter);

        mAddLanguage = view.findViewById(R.id.add_language);
        mAddLanguage.setOnEditorActionListener((v, actionId, event) -> {
            UiUtils.hideKeyboard(mAddLanguage);
            addLanguage();
            return true;
        });
    }

    /**
     * The typed text is wrapped with id 0 and the field is cleared before the row is appended.
     * Empty text still adds a blank row, and every entry gets the same id 0.
     */
    private void addSpecialty() {
        SimpleAdapter.SimpleAdapterItemModel specialityModel =
                new SimpleAdapter.SimpleAdapterItemModel(
                        0,
                        mAddSpeciality.getText().toString()
                );
        mAddSpeciality.setText("");

        mSpecialtiesAdapter.addData(specialityModel);
    }

    /**
     * Works the same way as addSpecialty but for the language field and adapter: text with id 0,
     * field cleared, row appended.
     */
    private void addLanguage() {
        SimpleAdapter.SimpleAdapterItemModel languageModel =
                new SimpleAdapter.SimpleAdapterItemModel(
                        0,
                        mAddLanguage.getText().toString()
                );
        mAddLanguage.setText("");

        mLanguagesAdapter.addData(languageModel);
    }
}
