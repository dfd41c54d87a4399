/*
 * Shows one feed post: its text, its formatted date and its image, which is fetched from the
 * server with the session token sent both as a header and as a query parameter. The post arrives
 * as a serialized FeedItem in the arguments bundle and is also written to saved state.
 * Attach-to-chat opens MessagesFragment with the post as an image attachment, and the button is
 * shown only when the host implements the interaction listener. Delete asks for confirmation, then
 * runs DeleteActivityFeedLoader; on success it sets RESULT_OK and finishes the host, and a 401 or
 * 403 response logs the user out.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.patient_posts.DeleteActivityFeedLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.activities.ChatActivity;
import com.milatec.talvadex_android.ui.activities.listeners.OnMainFragmentsInteractionListener;
import com.milatec.talvadex_android.views.AsyncImageView;

import java.util.HashMap;

import org.springframework.http.HttpStatus;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The loader is typed Object, so the delete result is cast to SimpleResponseModel when it is
 * delivered.
 */
public class FeedImageDetailsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object>{
    public static final String TAG = "com.milatec.talvadex_android.fragment.FeedImageDetailsFragment";

    // ID for the delete post loader
    private static final int LOADER_DELETE_POST = 0;

    // An argument name for the feed item
    private static final String ARG_FEED_ITEM = "ARG_FEED_ITEM";

    // Feed item
    private FeedItem mFeedItem;

    // Handles the fragment's interactions with other fragments/activities
    private OnMainFragmentsInteractionListener mListener;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The feed item is the only input; it is stored as a Serializable under ARG_FEED_ITEM and read
     * back in onCreate.
     */
    public static FeedImageDetailsFragment newInstance(FeedItem feedItem) {
        FeedImageDetailsFragment fragment = new FeedImageDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FEED_ITEM, feedItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept empty so the framework can recreate the fragment; state comes only from the arguments
     * bundle or saved state.
     */
    public FeedImageDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mFeedItem stays unset, and onViewCreated reads it without checking.
        if (getArguments() != null) {

            // Gets feed item from arguments
            mFeedItem = (FeedItem) getArguments().getSerializable(ARG_FEED_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_feed_image_details, container, false);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Changes the status bar color
            getActivity().getWindow().setStatusBarColor(UiUtils.getColor(getContext(), R.color.blue_color));
        }

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Closes fragment
        ImageButton close = (ImageButton) view.findViewById(R.id.back);
        // Delegates to the activity's back handling, so closing pops or finishes according to the
        // host.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Displays feed item description
        TextView description = (TextView) view.findViewById(R.id.description);
        description.setText(mFeedItem.getContent());

        // Displays feed item date
        TextView date = (TextView) view.findViewById(R.id.date);
        date.setText(Utils.getFormattedDate_MonthDateYearHoursMinutesSeconds(mFeedItem.getDatePosted()));

        // Sets headers required for an image downloading
        HashMap<String, String> headers = new HashMap<String, String>();
        // This token comes from the authenticated user's result, while the query parameter below
        // uses Application.getSessionToken(); both are sent with the image request.
        headers.put("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());

        // Loads feed item image
        AsyncImageView imageImageView = (AsyncImageView) view.findViewById(R.id.image);
        // A post ID of 0 means there is nothing to fetch, so the image view is left empty.
        // Otherwise, for post 42 the URL is HOST_URL_2 +
        // "/Data/Home/GetAttachment/42?sessionToken=...", and encode() percent-encodes the token.
        if (mFeedItem.getPostId() != 0) {
            String uri = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Data/Home/GetAttachment/" + mFeedItem.getPostId())
                    .queryParam("sessionToken", Application.getInstance().getSessionToken())
                    .build().encode().toString();
            imageImageView.loadImage(uri, headers, 0);
        }

        // Sets the attach to chat button onClickListener, hidden when there is no listener
        Button attachToChat = (Button) view.findViewById(R.id.attach_to_chat);
        attachToChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachToChat();
            }
        });
        // onAttach has already run by this point, so mListener is null here only when the host
        // does not implement the listener.
        if (mListener == null) {
            attachToChat.setVisibility(View.GONE);
        }

        // Sets a delete button onClickListener
        ImageButton deleteButton = (ImageButton) view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deletePost runs only from the dialog's confirm callback; the callback's string
                // parameter is ignored.
                UiUtils.showQuestionDialog(getContext(), getString(R.string.delete_post_alert), new FinishHandler<String>() {
                    @Override
                    public void onFinish(String nullString) {
                        deletePost();
                    }
                });
            }
        });

        // Inside ChatActivity the post can be viewed and attached but not deleted.
        if (getActivity() instanceof ChatActivity) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Get fragment arguments from savedInstanceState
        if(savedInstanceState!=null) {
            // This runs after onViewCreated, so the views were already filled from the arguments
            // copy; the restored item serves later actions such as delete and attach.
            mFeedItem = (FeedItem) savedInstanceState.getSerializable(ARG_FEED_ITEM);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the feed item in case the fragment is recreated
        outState.putSerializable(ARG_FEED_ITEM, mFeedItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the listener leave mListener null, which hides the attach
        // button.
        if (context instanceof OnMainFragmentsInteractionListener) {
            mListener = (OnMainFragmentsInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        mListener = null;
    }

    /**
     * Replaces the current fragment with MessagesFragment
     * where the current FeedItem will be attached
     */
    private void attachToChat() {
        // The attachment wraps the whole feed item with type "IMAGE"; requireFragmentManager
        // throws if the fragment is not attached.
        Fragment fragment = MessagesFragment.newInstance(0, ChatAttachment.newInstance("IMAGE", mFeedItem));
        UiUtils.showFragment(requireFragmentManager(), fragment, true);
    }

    /**
     * Initialises the loader for deleting the feed item from API
     */
    private void deletePost(){

        // Shows the progress dialog
        UiUtils.showProgressDialog(getContext());

        // Sets the loader arguments
        Bundle args = new Bundle();
        // The session token and post ID travel in the bundle because onCreateLoader receives only
        // these arguments.
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        args.putInt("ARG_POST_ID", mFeedItem.getPostId());

        // Initializes the loader
        LoaderManager.getInstance(this).restartLoader(LOADER_DELETE_POST, args, this);
    }

    /**
     * Executed when the deleting the feed item loader has finished
     *
     * @param deletePostResponse Received data from the server
     */
    private void postImageDeleteLoaderCompleted(SimpleResponseModel deletePostResponse){

        // Hides the progress dialog
        UiUtils.hideProgressDialog();

        // If there is no result
        if (deletePostResponse == null){

            // Toasts 'Something is wrong'
            UiUtils.toast(R.string.something_is_wrong);
            // A null result gets the generic message; the dialog was already hidden above, so
            // every branch ends with it closed.
            return;
        }
        // If user's session is expired or a patient is unauthorized
        else if (deletePostResponse.getHttpStatus() == HttpStatus.FORBIDDEN
                || deletePostResponse.getHttpStatus() == HttpStatus.UNAUTHORIZED){
            // Logouts
            Application.getInstance().logout();
            // Both 403 and 401 are treated as an expired or invalid session and end it at once.
            return;
        }
        // If data is retrieved
        else if (deletePostResponse.getSuccess()){

            // Toasts 'Successfully deleted'
            UiUtils.toast(getString(R.string.post_successfully_deleted));

            // RESULT_OK tells whoever started the host activity that the post is gone;
            // supportFinishAfterTransition plays any exit transition before finishing.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().supportFinishAfterTransition();
        }
        else{

            // Toasts error message
            if (!TextUtils.isEmpty(deletePostResponse.getError())){
                // A server error text is preferred; an empty or null one falls back to the generic
                // message below.
                UiUtils.toast(deletePostResponse.getError());
            }
            else{
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    @Override
    public Loader<Object> onCreateLoader(int loaderID, Bundle args) {
        switch (loaderID){
            case LOADER_DELETE_POST:
                // LOADER_DELETE_POST is the only ID handled; any other ID yields no loader.
                return new DeleteActivityFeedLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getInt("ARG_POST_ID"));
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, final Object deletePostLoader) {

        // Destroying the loader at once stops LoaderManager from delivering the cached result
        // again when the fragment restarts, which would repeat the toast and finish.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());

        switch (loader.getId()){
            case LOADER_DELETE_POST:
                // Posting to the view's queue moves the dialog, toast and finish out of the loader
                // callback; requireView throws if the view no longer exists.
                requireView().post(() -> postImageDeleteLoaderCompleted((SimpleResponseModel) deletePostLoader));
                break;
            default:
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }
}
