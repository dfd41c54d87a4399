/*
 * Builds a navigation drawer panel that shows the signed-in user's email, full name and photo, and
 * turns taps on its entries into action strings sent to the host activity through
 * NavigationDrawerCallbacks. The host must implement that interface. onAttach captures the host
 * and onDetach releases it, so the click handlers reach it only while the fragment is attached.
 * newInstance stores the doctor flag in the arguments, onCreateView reads it, and onViewCreated
 * uses it to choose the child-accounts branch. When there is no authenticated user, onViewCreated
 * logs out and leaves the view unfilled. reloadPhoto can be called again later to refresh the
 * photo once the view exists.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Context;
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

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.MenuAdapter;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.Arrays;

public class NavigationFragment extends Fragment implements MenuAdapter.Listener {
  /**
   * Argument key for the doctor flag, written by newInstance and read in onCreateView.
   */
  public static final String ARG_IS_DOCTOR = "ARG_IS_DOCTOR";

  /**
   * Action strings handed to the host through onNavigationDrawerItemSelected; ACTION_SETTINGS is
   * sent both by the header and by the settings entry.
   */
  public static final String ACTION_SETTINGS = "ACTION_SETTINGS";
  public static final String ACTION_INBOX_MAIL = "ACTION_INBOX_MAIL";
  public static final String ACTION_SENT_MAIL = "ACTION_SENT_MAIL";
  public static final String ACTION_ADD_ACCOUNT = "ACTION_ADD_ACCOUNT";
  public static final String ACTION_PRIVACY = "ACTION_PRIVACY";
  public static final String ACTION_SUPPORT = "ACTION_SUPPORT";
  public static final String ACTION_LOGOUT = "ACTION_LOGOUT";

  /**
   * Stays false when the fragment has no arguments.
   */
  private boolean mIsDoctor;

  /**
   * Host activity, set in onAttach and set back to null in onDetach.
   */
  private NavigationDrawerCallbacks mListener;
  /**
   * Bound in onViewCreated and null before then, which is why reloadPhoto checks it.
   */
  private OvalAsyncImageView mPhoto;

  public static NavigationFragment newInstance(boolean isDoctor) {
    Bundle args = new Bundle();
    args.putBoolean(ARG_IS_DOCTOR, isDoctor);
    NavigationFragment fragment = new NavigationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The position is ignored, so every row of the child-account list sends the same action string.
   */
  @Override
  public void onItemClick(int position) {
    mListener.onNavigationDrawerItemSelected("");
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    // Read here so the flag is ready before onViewCreated, which runs after this method returns.
    if (getArguments() != null) {
      mIsDoctor = getArguments().getBoolean(ARG_IS_DOCTOR);
    }
    return inflater.inflate(R.layout.fragment_navigation, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    UserDetailModel userData = Application.getInstance().getAuthenticatedUser();
    // Without an authenticated user the method returns before any listener is set, so the panel
    // stays inert.
    if (userData == null) {
      Application.getInstance().logout();
      return;
    }
    ((TextView) view.findViewById(R.id.email)).setText(
        userData.getResult().getData().getEmail());
    ((TextView) view.findViewById(R.id.full_name)).setText(
        userData.getResult().getData().getFullName());

    // Assigned before reloadPhoto is called, because reloadPhoto skips the load while mPhoto is
    // null.
    mPhoto = (OvalAsyncImageView) view.findViewById(R.id.photo);
    reloadPhoto();
    RecyclerView otherMails = (RecyclerView) view.findViewById(R.id.child_accounts);
    otherMails.setLayoutManager(new LinearLayoutManager(getContext()));
    View mChildAccountsView = view.findViewById(R.id.child_accounts_view);
    // Both branches hide the child-accounts view; only the non-doctor branch fills the list and
    // wires the add-account entry.
    if (mIsDoctor) {
      mChildAccountsView.setVisibility(View.GONE);
    } else {
      mChildAccountsView.setVisibility(View.GONE);
      otherMails.setAdapter(new MenuAdapter<StaticMenuItem>(
          Arrays.asList(new StaticMenuItem(), new StaticMenuItem()), this));
      ((TextView) view.findViewById(R.id.add_child_account)).setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mListener.onNavigationDrawerItemSelected(ACTION_ADD_ACCOUNT);
            }
          });
    }
    view.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.onNavigationDrawerItemSelected(ACTION_SETTINGS);
      }
    });
    ((TextView) view.findViewById(R.id.privacy)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.onNavigationDrawerItemSelected(ACTION_PRIVACY);
      }
    });
    ((TextView) view.findViewById(R.id.settings)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.onNavigationDrawerItemSelected(ACTION_SETTINGS);
      }
    });
    ((TextView) view.findViewById(R.id.support)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.onNavigationDrawerItemSelected(ACTION_SUPPORT);
      }
    });
    ((TextView) view.findViewById(R.id.sign_out)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Signing out asks for confirmation first, and ACTION_LOGOUT is sent only from the
        // dialog's finish handler.
        UiUtils.showQuestionDialog(
            getActivity(),
            getString(R.string.are_you_sure_to_sign_out),
            new FinishHandler<String>() {
              @Override
              public void onFinish(String message) {
                mListener.onNavigationDrawerItemSelected(ACTION_LOGOUT);
              }
            }
        );
      }
    });
  }

  /**
   * Appends the decimal user id to MedService.IMAGE_URL, so user id 42 loads IMAGE_URL + "42";
   * nothing happens if there is no user model or the view has not been created.
   */
  public void reloadPhoto() {
    UserModel userModel = Application.getInstance().getAuthenticatedUserModel();
    if (userModel != null && mPhoto != null) {
      mPhoto.loadImage(MedService.IMAGE_URL + Integer.toString(userModel.getUserId()));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time if the host cannot receive drawer actions.
    if (context instanceof NavigationDrawerCallbacks) {
      mListener = (NavigationDrawerCallbacks) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement NavigationDrawerCallbacks");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Released so the fragment keeps no reference to the activity it has left.
    mListener = null;
  }

  public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(String action);
  }

  /**
   * Returns the same fixed photo URL, name and birthday from every instance; onViewCreated fills
   * the child-account list with two of them.
   */
  private static class StaticMenuItem implements MenuAdapter.Item {
    @Override
    public String getPhotoUrl() {
      return "http://photo.png";
    }

    @Override
    public String getFullName() {
      return "First name Last name";
    }

    @Override
    public String getBirthday() {
      return "24 August, 2002";
    }
  }
}
