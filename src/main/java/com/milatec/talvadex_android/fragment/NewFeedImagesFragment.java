/*
 * Lets the user pick one image from the gallery or take one with the camera, add a required
 * comment, and post both through PostImageToFeedLoader. An attach button opens a bottom sheet with
 * the image sources. Each source closes the sheet, requests permissions through
 * PermissionRequestUtils and starts an activity for a result. onActivityResult fills the preview
 * and one of two shared fields: mPhotoBase64Data for a gallery pick, or mOutputPhotoPath for a
 * camera shot, that path having been set earlier by createImageFile. postImageToFeed encodes a
 * pending camera file and restarts the loader. onCreateLoader takes the token and comment from the
 * bundle and the image from the field. onLoadFinished destroys the loader and posts the result
 * handling to the view.
 */
package com.milatec.talvadex_android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.FileUtilV2;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.helpers.PermissionRequestUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.patient_posts.PostImageToFeedLoader;
import com.milatec.talvadex_android.model.patient_posts.PostFeedItemResultModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.springframework.http.HttpStatus;

import timber.log.Timber;

public class NewFeedImagesFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {
	public static final String TAG = NewFeedImagesFragment.class.getName();

	/**
	 * Only loader id this fragment builds or handles.
	 */
	private static final int LOADER_POST_IMAGE  = 0;

	/**
	 * Request codes that tell onActivityResult whether a result came from the gallery chooser or
	 * the camera.
	 */
	private static final int SELECT_PICTURE     = 1;
	private static final int TAKE_PHOTO         = 2;

	/**
	 * Controls the bottom_sheet layout; its peek height is set to 0, so the collapsed state hides
	 * the sheet completely.
	 */
	BottomSheetBehavior sheetBehavior;
	/**
	 * Dimming overlay whose alpha follows the sheet's slide offset.
	 */
	FrameLayout backdrop;

	private int mCurrentSelectedTabIndex;
	private EditText mCommentsEditText;
	private CardView mAttachFileBtn;

	private TextView mImageDescription;

	private File mOutputPhotoFile;
	/**
	 * Absolute path of the camera target file, set by createImageFile before the camera starts and
	 * read both in onActivityResult and in postImageToFeed.
	 */
	private String mOutputPhotoPath;
	/**
	 * Encoded image handed to the loader: filled from the gallery when the result arrives, or from
	 * the camera file when the post is made; reset on each OK result and on delete.
	 */
	private String mPhotoBase64Data;
	private LinearLayout bottomSheet;
	private ImageView uploadImage;
	private ImageView deleteImage;
	private TextView uploadPdf;
	private TextView addRecord;
	private TextView addFile;
	private LinearLayout fileDataLayout;

	public static NewFeedImagesFragment newInstance() {
		NewFeedImagesFragment fragment = new NewFeedImagesFragment();
		fragment.setArguments(Bundle.EMPTY);
		return fragment;
	}

	public NewFeedImagesFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		return inflater.inflate(R.layout.fragment_new_feed_images, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bottomSheet = view.findViewById(R.id.bottom_sheet);
		fileDataLayout = view.findViewById(R.id.fileDataLayout);
		fileDataLayout.setVisibility(View.GONE);
		sheetBehavior = BottomSheetBehavior.from(bottomSheet);

		// With no peek height the attach button is the only control in this class that opens the
		// sheet.
		sheetBehavior.setPeekHeight(0);
		sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

		uploadImage = view.findViewById(R.id.upload_image);
		deleteImage = view.findViewById(R.id.arrowImage);
		mImageDescription = (TextView) view.findViewById(R.id.image_description);
		mCommentsEditText = (EditText) view.findViewById(R.id.comments);
		mAttachFileBtn = (CardView) view.findViewById(R.id.attachFileBtn);
		uploadPdf = view.findViewById(R.id.uploadPdf);
		addRecord = view.findViewById(R.id.addRecord);
		addRecord.setVisibility(View.GONE);
		addFile = view.findViewById(R.id.addFile);
		addFile.setVisibility(View.GONE);

		// Hides the keyboard before toggling so the sheet is not covered by it.
		mAttachFileBtn.setOnClickListener(v -> {
			hideKeyboard();
			if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
				sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			} else {
				sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			}
		});

		backdrop = view.findViewById(R.id.backdrop);
		// Tapping the overlay dismisses the sheet.
		backdrop.setOnClickListener(v -> {
			backdrop.setVisibility(View.GONE);
			sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		});
		sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View view, int state) {

			}

			// Between collapsed and expanded the offset runs from 0 to 1, so at the halfway point
			// the overlay is drawn at alpha 0.5.
			@Override
			public void onSlide(@NonNull View view, float v) {
				backdrop.setVisibility(View.VISIBLE);
				backdrop.setAlpha(v);
			}
		});

		((TextView) view.findViewById(R.id.uploadPhoto)).setOnClickListener(v -> {
			// The sheet and overlay are cleared before the permission request, so they are closed
			// when the picker returns.
			backdrop.setVisibility(View.GONE);
			sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			backdrop.setAlpha(0);
			PermissionRequestUtils.makeActionWithPermissions(
					getActivity(),
					new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// Replaces ACTION_PICK with ACTION_GET_CONTENT while keeping the
							// images content URI as data; the chooser result comes back with
							// SELECT_PICTURE.
							intent.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(
									Intent.createChooser(
											intent,
											getString(R.string.select_profile_picture)
									),
									SELECT_PICTURE
							);
						}
					},
					Manifest.permission.READ_EXTERNAL_STORAGE
			);
		});
		((TextView) view.findViewById(R.id.takePhoto)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backdrop.setVisibility(View.GONE);
				sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				backdrop.setAlpha(0);
				PermissionRequestUtils.makeActionWithPermissions(
						getActivity(),
						new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								File photoFile;
								try {
									// createImageFile also sets mOutputPhotoPath, which
									// onActivityResult needs because the camera result carries no
									// path; FileProvider turns the file into a content URI the
									// camera app can write to, and the authority must match a
									// provider declared in the manifest.
									if ((photoFile = createImageFile()) != null) {
										Uri photoUri = FileProvider.getUriForFile(requireActivity(),
												"com.talvadex.general.provider", photoFile);

										intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
										startActivityForResult(intent, TAKE_PHOTO);
									}
								} catch (IOException e) {
								}
							}
						},
						Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE
				);
			}
		});
		((RelativeLayout) view.findViewById(R.id.postBtn)).setOnClickListener(v -> postImageToFeed());
		// The back control hands off to the activity's own back handling.
		view.findViewById(com.talvadex.general.R.id.backBtn).setOnClickListener(v -> getActivity().onBackPressed());

		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d("deleteImage", "deleteImage");
				fileDataLayout.setVisibility(View.GONE);
				// Clearing the preview text and drawable, together with the data below, returns
				// the screen to its no-image state.
				mImageDescription.setText("");
				// Clearing the base64 data and the camera path leaves postImageToFeed with no image
				// to send.
				mPhotoBase64Data = "";
				mOutputPhotoPath = null;
				uploadImage.setImageDrawable(null);
			}
		});

	}

	/**
	 * The prefix is "photo_" plus a yyyyMMdd_HHmmss timestamp, and createTempFile appends a unique
	 * part and ".jpg"; Locale.US keeps the digits ASCII whatever the device locale.
	 */
	private File createImageFile() throws IOException {
		String timeStamp =
				new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		String imageFileName = String.format("photo_%s_", timeStamp);
		File storageDir = new File(FileUtils.getPicturesDirectory(), "Talvadex");
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
		File image = File.createTempFile(
				imageFileName,
				".jpg",
				storageDir
		);
		// Stored as a side effect, so callers must not start the camera without calling this
		// first.
		mOutputPhotoPath = image.getAbsolutePath();
		return image;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Records the return from the external picker or camera as activity for the app lock.
		if (LockManager.getInstance().getAppLock() != null) {
			LockManager.getInstance().getAppLock().setLastActiveMillis();
		}

		// A cancelled or failed result leaves the previous selection untouched.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Cleared before either branch so an earlier gallery image is not posted with a new camera
		// shot; the camera branch leaves it empty for postImageToFeed to fill.
		mPhotoBase64Data = "";

		if (requestCode == SELECT_PICTURE) {
			backdrop.setVisibility(View.GONE);
			sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			Uri selectedImageUri = data.getData();
			try {
				fileDataLayout.setVisibility(View.VISIBLE);
				// The gallery image is decoded and encoded at once; if that throws, the exception
				// is printed and the file layout stays visible with its old text.
				mPhotoBase64Data = FileUtils.toBase64(FileUtils.getBitmap(getContext(), selectedImageUri));
				String filename = FileUtilV2.getName(requireContext().getContentResolver(), selectedImageUri);

				mImageDescription.setText(String.format(getString(R.string.image_selected_2), filename));
				uploadImage.setImageURI(selectedImageUri);
				uploadImage.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == TAKE_PHOTO) {
			backdrop.setVisibility(View.GONE);
			sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			fileDataLayout.setVisibility(View.VISIBLE);
			// mOutputPhotoPath is a plain path with no scheme, so getPath returns it unchanged.
			Uri resultUri = Uri.parse(mOutputPhotoPath);
			String filePath = Objects.requireNonNull(resultUri.getPath());
			File file = new File(filePath);
			// The file's modification time is shown as its capture time in the description.
			long modificationTime = file.lastModified();
			Date modificationDate = new Date(modificationTime);
			String modificationDateString =
					Utils.getFormattedDate_MonthDateYearHoursMinutesSeconds(modificationDate);
			mImageDescription.setText(
					String.format(
							getString(R.string.image_selected),
							file.getName(),
							modificationDateString
					)
			);
			uploadImage.setImageURI(resultUri);
			uploadImage.setVisibility(View.VISIBLE);
		}
	}

	private void postImageToFeed() {
		String commentString = mCommentsEditText.getText().toString();
		// A comment is required, but an image is not; with neither field set the post goes out
		// with whatever mPhotoBase64Data holds.
		if (TextUtils.isEmpty(commentString)) {
			UiUtils.toast(R.string.please_enter_comment);
			return;
		}
		// The progress dialog stays up until postImageLoaderCompleted hides it.
		UiUtils.showProgressDialog(getContext());
		Bundle bundle = new Bundle();
		bundle.putString(
				"ARG_SESSION_TOKEN",
				Application.getInstance().getAuthenticatedUser().getResult().getSessionToken()
		);
		bundle.putString("ARG_IMAGE_COMMENTS", commentString);
		// A camera image is encoded only here and only when no gallery data exists; NO_WRAP keeps
		// the Base64 text free of line breaks.
		if (TextUtils.isEmpty(mPhotoBase64Data) && !TextUtils.isEmpty(mOutputPhotoPath)) {
			String resultPath = Objects.requireNonNull(Uri.parse(mOutputPhotoPath).getPath());
			File file = new File(resultPath);
			mPhotoBase64Data = Base64.encodeToString(
					FileUtils.getFileByteArray(file.getAbsolutePath()),
					Base64.NO_WRAP
			);
		}
		// onCreateLoader never reads this key and takes the image from mPhotoBase64Data instead.
		bundle.putString("ARG_IMAGE_DATA", "");
		// restartLoader discards any earlier loader with this id, so each tap starts a new
		// request.
		LoaderManager.getInstance(this).restartLoader(LOADER_POST_IMAGE, bundle, this);
	}

	/**
	 * Checks in order: no result, then 403 or 401 (which logs out), then success (which returns
	 * RESULT_OK and leaves the screen), then a logged error text; every other failure shows the
	 * same generic toast.
	 */
	private void postImageLoaderCompleted(PostFeedItemResultModel data) {
		UiUtils.hideProgressDialog();
		if (data == null) {
			UiUtils.toast(R.string.something_is_wrong);
		} else if (data.getHttpStatus() == HttpStatus.FORBIDDEN ||
				data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
			Application.getInstance().logout();
		} else if (data.getSuccess()) {
			UiUtils.toast(getString(R.string.post_successfully_submitted));
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().onBackPressed();
		} else if (!TextUtils.isEmpty(data.getError())) {
			Timber.e(data.getError());
			UiUtils.toast(R.string.something_is_wrong);
		} else {
			UiUtils.toast(R.string.something_is_wrong);
		}
	}

	/**
	 * When the fragment is detached, getActivity returns null and the resulting exception is
	 * caught and printed.
	 */
	private void hideKeyboard() {
		try {
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@NonNull
	@Override
	public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
		// Only LOADER_POST_IMAGE is built, and the image comes from the field as it stands when
		// the loader is created.
		switch (id) {
			case LOADER_POST_IMAGE: return new PostImageToFeedLoader(
					getActivity(),
					args.getString("ARG_SESSION_TOKEN"),
					args.getString("ARG_IMAGE_COMMENTS"),
					mPhotoBase64Data
			);
			default:                return null;
		}
	}

	@Override
	public void onLoadFinished(@NonNull Loader<Object> loader, final Object data) {
		// Destroyed at once so the same result is not delivered again, for example when the
		// fragment is attached anew.
		LoaderManager.getInstance(this).destroyLoader(loader.getId());
		switch (loader.getId()) {
			case LOADER_POST_IMAGE:
				// Deferred to the view's message queue so the handling runs after this callback
				// returns; requireView throws if the view is already gone.
				requireView().post(() -> postImageLoaderCompleted((PostFeedItemResultModel) data));
				break;
		}
	}

	/**
	 * Nothing is held from the loader, so there is nothing to release.
	 */
	@Override
	public void onLoaderReset(@NonNull Loader<Object> loader) {
	}
}
