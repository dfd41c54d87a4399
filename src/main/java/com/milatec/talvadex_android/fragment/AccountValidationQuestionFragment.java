/*
 * Shows one knowledge-based validation question as a radio list and records the picked answer on
 * the shared question object. On every question but the last, Next opens a new instance of this
 * fragment for the following question with the same questions list. On the last question, Submit
 * sends the answers through loader 0; on success it polls validation status through loader 1.
 * Polling re-runs every 5 seconds while the result is pending and stops on a final answer, on 5
 * consecutive null results or after 60 requests. A 401 or 403 from either loader logs the user
 * out.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.direct_email.SubmitKbaLoader;
import com.milatec.talvadex_android.loaders.direct_email.ValidationStatusLoader;
import com.milatec.talvadex_android.model.directEmail.AccountValidationQuestion;
import com.milatec.talvadex_android.model.directEmail.AccountValidationQuestions;
import com.milatec.talvadex_android.model.directEmail.SubmitKbaResultModel;
import com.milatec.talvadex_android.model.directEmail.ValidationStatusResultModel;

import org.springframework.http.HttpStatus;

public class AccountValidationQuestionFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {


    public static final String TAG = "com.milatec.talvadex_android.fragment.AccountValidationQuestionFragment";
    private static final String ARG_QUESTIONS = "ARG_QUESTIONS";
    private static final String ARG_CURRENT_QUESTION = "ARG_CURRENT_QUESTION";
    private static final String ARG_CURRENT_INDEX = "ARG_CURRENT_INDEX";
    private static final String ARG_IS_PROVIDER = "ARG_IS_PROVIDER";
    /**
     * Loader ids are scoped to this fragment's LoaderManager; both ids share the one callbacks
     * implementation below.
     */
    private static final int LOADER_SUBMIT_KBA = 0;
    private static final int LOADER_VALIDATION_STATUS = 1;
    /**
     * Limit on consecutive null status results; it is reset whenever a pending result triggers a
     * re-poll.
     */
    private static final int NOT_INTERNET_TOTAL_ATTEMPTS = 5;
    /**
     * Limit on status requests issued since the submit succeeded; never reset by re-polls.
     */
    private static final int TOTAL_ATTEMPTS = 60;
    /**
     * The list whose items carry the user's answers; its JSON form is what the submit loader
     * sends.
     */
    private AccountValidationQuestions mQuestions;
    private AccountValidationQuestion mQuestion;
    private RadioGroup mAnswersRadioGroup;
    private boolean mIsProvider;
    /**
     * Counts status requests since the last reset; both counters are incremented in
     * loadValidationStatus after the loader starts.
     */
    private int mNotInternetAttempts = 0;
    private int mTotalAttempts = 0;

    public AccountValidationQuestionFragment() {

    }

    /**
     * The current index is not stored here; it is only written by onSaveInstanceState, and the
     * question object itself is enough on a first start.
     */
    public static AccountValidationQuestionFragment newInstance(AccountValidationQuestions questions,
                                                                AccountValidationQuestion currentQuestion,
                                                                boolean isProvider) {
        AccountValidationQuestionFragment fragment = new AccountValidationQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTIONS, questions);
        args.putSerializable(ARG_CURRENT_QUESTION, currentQuestion);
        args.putBoolean(ARG_IS_PROVIDER, isProvider);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQuestions = (AccountValidationQuestions) getArguments().getSerializable(ARG_QUESTIONS);
            mQuestion = (AccountValidationQuestion) getArguments().getSerializable(ARG_CURRENT_QUESTION);
            mIsProvider = getArguments().getBoolean(ARG_IS_PROVIDER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.account_validation_question_fragment, container, false);
        if (savedInstanceState != null) {
            mQuestions = (AccountValidationQuestions) savedInstanceState.getSerializable(ARG_QUESTIONS);
            mQuestion = (AccountValidationQuestion) savedInstanceState.getSerializable(ARG_CURRENT_QUESTION);
            // When the saved index is valid, the current question is re-taken from the restored
            // list. Answers set through mQuestion then land on the list item that indexOf finds
            // and that gets submitted. An index of -1 or out of range keeps the separately
            // restored question.
            int currentIndex = savedInstanceState.getInt(ARG_CURRENT_INDEX, -1);
            if (mQuestions != null && currentIndex >= 0 && currentIndex < mQuestions.size()) {
                mQuestion = mQuestions.get(currentIndex);
            }
            mIsProvider = savedInstanceState.getBoolean(ARG_IS_PROVIDER);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView question = view.findViewById(R.id.question);
        // Requires mQuestion and mQuestions to be set by arguments or saved state; there is no
        // null check here.
        question.setText(mQuestion.getPrompt());
        mAnswersRadioGroup = view.findViewById(R.id.select_answer);
        fillAnswers();
        Button btnGo = view.findViewById(R.id.submit);
        // The last question gets Submit; for example, with 3 questions, index 2 equals size 3
        // minus 1.
        if (mQuestions.indexOf(mQuestion) == mQuestions.size() - 1) {
            btnGo.setText(getString(R.string.submit));
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting is blocked until a radio button has stored an answer on this
                    // question.
                    if (TextUtils.isEmpty(mQuestion.getUserAnswer())) {
                        UiUtils.toast(R.string.select_answer);
                    } else {
                        UiUtils.showProgressDialog(getContext());
                        Bundle bundle = new Bundle();
                        // Both bundle keys are read back in onCreateLoader to build the submit
                        // loader.
                        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
                        bundle.putString("ARG_ANSWERS", mQuestions.getJson().toString());
                        // restartLoader replaces any previous submit loader, so a repeated tap
                        // starts a new request rather than reusing an old result.
                        LoaderManager.getInstance(AccountValidationQuestionFragment.this).restartLoader(LOADER_SUBMIT_KBA, bundle, AccountValidationQuestionFragment.this);
                    }
                }
            });
        } else {
            btnGo.setText(getString(R.string.next));
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mQuestion.getUserAnswer())) {
                        UiUtils.toast(R.string.select_answer);
                    } else {
                        // The next fragment receives the same list, so answers chosen on earlier
                        // questions travel with it to the final submit.
                        int currentIndex = mQuestions.indexOf(mQuestion);
                        AccountValidationQuestion nextQuestion = mQuestions.get(currentIndex + 1);
                        AccountValidationQuestionFragment fragment = newInstance(mQuestions, nextQuestion, mIsProvider);
                        UiUtils.showFragment(getFragmentManager(), fragment, true);
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(ARG_QUESTIONS, mQuestions);
        outState.putSerializable(ARG_CURRENT_QUESTION, mQuestion);
        // Saves -1 when there is no list, which onCreateView treats as no usable index.
        outState.putInt(ARG_CURRENT_INDEX, mQuestions != null ? mQuestions.indexOf(mQuestion) : -1);
        outState.putBoolean(ARG_IS_PROVIDER, mIsProvider);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds one radio button and one separator view per answer, so the group holds twice as many
     * children as answers. A stored answer is pre-checked with a case-insensitive match, which
     * restores the selection when the user comes back to this question. Each click writes the
     * button's answer text onto the question.
     */
    private void fillAnswers() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (final String answer : mQuestion.getAnswers()) {
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.direct_validation_radio, mAnswersRadioGroup, false);
            radioButton.setText(answer);
            if (mQuestion.getUserAnswer() != null && mQuestion.getUserAnswer().equalsIgnoreCase(answer)) {
                radioButton.setChecked(true);
            }
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuestion.setUserAnswer(answer);
                }
            });
            mAnswersRadioGroup.addView(radioButton);
            View separator = layoutInflater.inflate(R.layout.gray_delimeter, mAnswersRadioGroup, false);
            mAnswersRadioGroup.addView(separator);
        }
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {

        switch (id) {
            case LOADER_SUBMIT_KBA:
                // Reads the token and answers JSON put in the bundle by the Submit click handler.
                return new SubmitKbaLoader(getContext(), args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_ANSWERS"));
            case LOADER_VALIDATION_STATUS:
                return new ValidationStatusLoader(getContext());
        }
        // Unknown ids yield null despite the @NonNull annotation.
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, final Object data) {
        switch (loader.getId()) {
            case LOADER_SUBMIT_KBA:
                requireView().post(new Runnable() {
                    @Override
                    public void run() {
                        SubmitKbaLoaderCompleted((SubmitKbaResultModel) data);
                    }
                });
                break;
            case LOADER_VALIDATION_STATUS:
                requireView().post(new Runnable() {
                    @Override
                    public void run() {
                        validationLoaderCompleted((ValidationStatusResultModel) data);
                    }
                });
                break;
        }
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    /**
     * On success the progress dialog stays up and polling starts with both counters reset; every
     * other branch hides it. An error message from the server is preferred over the generic text.
     */
    private void SubmitKbaLoaderCompleted(SubmitKbaResultModel result) {
        if (result == null) {
            UiUtils.hideProgressDialog();
            UiUtils.toast(R.string.something_is_wrong);
        } else if (result.getHttpStatus() == HttpStatus.FORBIDDEN || result.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            UiUtils.hideProgressDialog();
            Application.getInstance().logout();
        } else if (result.getSuccess()) {
            loadValidationStatus(true, true);
        } else {
            if (!TextUtils.isEmpty(result.getError())) {
                UiUtils.hideProgressDialog();
                UiUtils.toast(result.getError());
            } else {
                UiUtils.hideProgressDialog();
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    /**
     * Handles one status result. A null result retries while fewer than 5 consecutive nulls were
     * seen; after the fifth it only hides the dialog and stays on this screen. A 401 or 403 logs
     * out. Otherwise, below 60 requests, a result with true opens the direct email screen, false
     * goes back to the account validation screen, and null schedules another poll. Once the total
     * reaches 60, any non-null, non-auth result counts as failed validation.
     */
    private void validationLoaderCompleted(ValidationStatusResultModel result) {
        if (result == null) {
            UiUtils.toast(R.string.something_is_wrong);
            if (mNotInternetAttempts < NOT_INTERNET_TOTAL_ATTEMPTS) {
                loadValidationStatus(false, false);
            } else {
                UiUtils.hideProgressDialog();
            }
        } else if (result.getHttpStatus() == HttpStatus.FORBIDDEN || result.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            UiUtils.hideProgressDialog();
            Application.getInstance().logout();
        } else if (mTotalAttempts < TOTAL_ATTEMPTS) {
            if (result.getSuccess()) {
                Boolean isSuccess = result.isAllResultsIsSuccess();
                if (isSuccess == null) {
                    // Validation still pending: poll the status again after a delay
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Passing true resets the null counter, so only consecutive null
                            // results count toward the limit of 5, while the total keeps growing.
                            loadValidationStatus(true, false);
                        }
                    }, 5000);
                } else {
                    if (isSuccess) {
                        UiUtils.hideProgressDialog();
                        CreateDirectEmailFragment createDirectEmailFragment = CreateDirectEmailFragment.newInstance();
                        UiUtils.showFragment(getFragmentManager(), createDirectEmailFragment, true);
                    } else {
                        // The server's message is shown when present; otherwise the generic
                        // validation-failed text is shown.
                        String message = result.getErrorMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = getString(R.string.id_validation_failed);
                        }
                        UiUtils.hideProgressDialog();
                        UiUtils.toast(message);
                        UiUtils.backToFragment(AccountValidationFragment.class.getName(), getFragmentManager());

                    }
                }
            } else {
                // The status request itself reported failure, as opposed to a completed validation
                // that failed.
                UiUtils.hideProgressDialog();
                String message = result.getError();
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.something_is_wrong);
                }
                UiUtils.toast(message);
                UiUtils.backToFragment(AccountValidationFragment.TAG, getFragmentManager());
            }
        } else {
            // Reached when the 60th request's result arrives, because the counter already equals
            // 60 when that result is checked.
            UiUtils.hideProgressDialog();
            UiUtils.toast(R.string.id_validation_failed);
            UiUtils.backToFragment(AccountValidationFragment.class.getName(), getFragmentManager());

        }
    }

    /**
     * Example: after a successful submit the call (true, true) leaves both counters at 1. Two
     * pending results make the total 3. A null result then makes the null counter 2 and the total
     * 4.
     */
    private void loadValidationStatus(boolean resetNotInternetCounter, boolean resetTotalCounter) {
        if (resetNotInternetCounter) {
            mNotInternetAttempts = 0;
        }
        if (resetTotalCounter) {
            mTotalAttempts = 0;
        }
        Bundle bundle = new Bundle();
        LoaderManager.getInstance(AccountValidationQuestionFragment.this).restartLoader(LOADER_VALIDATION_STATUS, bundle, AccountValidationQuestionFragment.this);
        mNotInternetAttempts++;
        mTotalAttempts++;
    }
}
