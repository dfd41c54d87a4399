/*
 * Static UI helpers for the app's screens. They show and tear down one shared progress dialog and
 * one shared full-screen overlay dialog, and build alert dialogs whose buttons forward to callback
 * handlers. They also post toasts to the main thread, open the message composer or a
 * membership-expired screen, and run fragment transactions inside the R.id.fragment container. The
 * progress and overlay dialogs live in static fields, so each show call reuses or replaces that
 * one instance, and the matching hide or close call clears it. Fragments are tagged and pushed
 * under their class name, and the visibility and back-stack lookups depend on that.
 */
package com.milatec.talvadex_android.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.MembershipExpiredFragment;
import com.milatec.talvadex_android.model.ErrorModel;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.RetryHandler;
import com.milatec.talvadex_android.service.ShareCcdaHandler;
import com.milatec.talvadex_android.ui.activities.EmptyActivity;
import com.milatec.talvadex_android.ui.dialog.RadarDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every member is static, so the two dialog fields are shared by all callers in the process.
 */
public class UiUtils {
    /**
     * Used with MAX_HEIGHT by resizeBitmap as the fixed short side when a scaled dimension goes
     * past 2048 pixels.
     */
    private static final int MAX_WIDTH = 1200;
    private static final int MAX_HEIGHT = 1200;

    /**
     * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so at most
     * one progress dialog is held at a time.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Bound to the main looper so toast can repost itself from background threads.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each overlay show method closes any previous overlay first, so only one overlay is held.
     */
    private static Dialog mOverlayDialog;

    /**
     * Falls back to the shared loading string as the message.
     */
    public static void showProgressDialog(Context context) {
        showProgressDialog(context, context.getString(R.string.loading));
    }

    /**
     * The context is used only when no dialog exists yet. If the dialog is already showing, the
     * new message is ignored, so use setProgressDialogText to change its text.
     */
    public static void showProgressDialog(Context context, String mess) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context, R.style.progressDialog);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(mess);
            // Back and outside taps cannot dismiss it, so callers must call hideProgressDialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no progress dialog is held.
     */
    public static void setProgressDialogText(String mess) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(mess);
        }
    }

    public static void hideProgressDialog() {
        if (mProgressDialog == null) return;
        // Any exception from dismiss is logged. The field is cleared either way, so the next show
        // builds a fresh dialog.
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            L.e(e.getMessage());
        }
        mProgressDialog = null;
    }

    /**
     * The negative button only closes the dialog. The positive button calls onFinish with an empty
     * string, and the handler is not null-checked here.
     */
    public static void showQuestionDialog(Context context, String message, final FinishHandler<String> onYesClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(context.getString(R.string.no), (dialog, which) -> {

                })
                .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> {
                    onYesClicked.onFinish("");
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        AlertDialog dialog = builder.show();
        // Button colors are set after show because AlertDialog only creates its buttons once the
        // dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
    }

    /**
     * Offers a single OK button. A null handler is allowed and just closes the dialog.
     */
    public static void showInfoDialog(Context context, String message, final FinishHandler<String> onYesClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                    if (onYesClicked != null) {
                        onYesClicked.onFinish("");
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
    }

    /**
     * Maps each button to one handler action: negative forwards as CCDA, positive forwards as PDF,
     * and neutral downloads a PDF. The neutral button keeps its default text color.
     */
    public static void showShareCcdaDialog(Context context, String message, final ShareCcdaHandler shareCcdaHandler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(context.getString(R.string.forward_as_ccda), (dialog, which) -> {
                    shareCcdaHandler.onForwardAsCcdaClicked();
                })
                .setPositiveButton(context.getString(R.string.forward_as_pdf), (dialog, which) -> {
                    shareCcdaHandler.onForwardAsPdfClicked();
                })
                .setNeutralButton(context.getString(R.string.download_as_pdf), (dialog, which) -> {
                    shareCcdaHandler.onDownloadAsPdfClicked();
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
    }

    /**
     * The dialog is not cancelable, so the user must pick one of the two buttons, and each choice
     * is forwarded to the handler.
     */
    public static void showAlertDialog(Context context, String message, String positiveButton, String negativeButton, final RetryHandler onRetryClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveButton, (dialog, which) -> onRetryClicked.onPositiveButtonClicked())
                .setNegativeButton(negativeButton, (dialog, which) -> onRetryClicked.onNegativeButtonClicked())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false);
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black_text_color));
    }

    /**
     * A button is added only when its label is non-empty. If both labels are empty and cancelable
     * is false, no user action closes the dialog.
     */
    public static void showQuestionDialog(Context context, String message, String positiveButton, String negativeButton, final RetryHandler onRetryClicked, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        if (!TextUtils.isEmpty(positiveButton))
            builder.setPositiveButton(positiveButton, (dialog, which) -> onRetryClicked.onPositiveButtonClicked());
        if (!TextUtils.isEmpty(negativeButton))
            builder.setNegativeButton(negativeButton, (dialog, which) -> onRetryClicked.onNegativeButtonClicked());
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(cancelable);
        builder.show();
    }

    public static void showPayPatientSubscriptionOverlayDialog(Context context, final RetryHandler onRetryClicked) {
        // Closes any earlier overlay so the static field never loses track of a shown dialog.
        closeOverlayDialog();
        // The layout is inflated without a parent, so the full-screen size is forced on the window
        // after setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.membership_extend, null);
        mOverlayDialog = new AppCompatDialog(context, R.style.FullscreenDialog);
        mOverlayDialog.setContentView(view);
        mOverlayDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A pay tap maps to the positive callback and a sign-out tap to the negative callback.
        // Neither tap dismisses the overlay, so the handler must call closeOverlayDialog.
        mOverlayDialog.findViewById(R.id.pay_subscription).setOnClickListener(createCannelSharedListener -> onRetryClicked.onPositiveButtonClicked());
        mOverlayDialog.findViewById(R.id.sign_out).setOnClickListener(createCannelSharedListener -> onRetryClicked.onNegativeButtonClicked());
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = UiUtils.getColor(context, R.color.pay_subscription_color);
            mOverlayDialog.getWindow().setStatusBarColor(color);
        }
        // Not cancelable, so back presses leave the overlay up.
        mOverlayDialog.setCancelable(false);
        mOverlayDialog.show();
    }

    /**
     * Has no buttons wired, so only closeOverlayDialog removes this overlay.
     */
    public static void showDirectCreationOverlayDialog(Context context) {
        closeOverlayDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_direct_creation, null);
        mOverlayDialog = new AppCompatDialog(context, R.style.FullscreenDialog);
        mOverlayDialog.setContentView(view);
        mOverlayDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = UiUtils.getColor(context, R.color.dim);
            mOverlayDialog.getWindow().setStatusBarColor(color);
        }
        mOverlayDialog.setCancelable(false);
        mOverlayDialog.show();
    }

    /**
     * Safe to call when nothing is shown. The field is cleared even if dismiss throws.
     */
    public static void closeOverlayDialog() {
        if (mOverlayDialog != null) {
            try {
                mOverlayDialog.dismiss();
            } catch (Exception e) {
                L.e(e.getMessage());
            }
            mOverlayDialog = null;
        }
    }

    /**
     * When called off the main thread, the call is reposted through the main-looper handler and
     * runs again there. The application context is used, so no activity is needed, and the toast
     * uses the long duration.
     */
    public static void toast(final String text) {
        if (!isUIThread()) {
            handler.post(() -> toast(text));
        } else {
            Toast.makeText(Application.getInstance(), text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves the string resource through the application instance, then follows the same thread
     * handling.
     */
    public static void toast(final int stringRes) {
        toast(Application.getInstance().getString(stringRes));
    }

    /**
     * Compares the current thread with the thread owning the main looper.
     */
    public static boolean isUIThread() {
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }

    /**
     * When the membership has expired, the back stack is replaced with the membership-expired
     * fragment instead of opening the composer. Otherwise EmptyActivity opens on the
     * write-direct-email fragment with empty NPI, file name, SMTP and direct id extras.
     */
    public static void showWriteDirectMessage(final FragmentActivity context, final String emailTo, final String subject, final String body) {
        if (Application.getInstance().isMembershipExpired()) {
            MembershipExpiredFragment membershipExpiredFragment = MembershipExpiredFragment.newInstance();
            UiUtils.showRootFragment(context.getSupportFragmentManager(), membershipExpiredFragment);
        }
        else{
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_WRITE_DIRECT_EMAIL);
            intent.putExtra("ARG_EMAIL_TO", emailTo);
            intent.putExtra("ARG_SUBJECT", subject);
            intent.putExtra("ARG_BODY", body);
            intent.putExtra("ARG_NPI", "");
            intent.putExtra("ARG_FILE_NAME", "");
            intent.putExtra("ARG_SMTP_ID_NAME", "");
            intent.putExtra("ARG_DIRECT_ID_NAME", "");
            context.startActivity(intent);
        }
    }

    /**
     * Same flow as the simpler overload, but also passes the SMTP and direct id names. NPI and
     * file name stay empty.
     */
    public static void showWriteDirectMessage(final FragmentActivity context, final String emailTo, final String subject, final String body, final String smtpIdName, final String directIdName, final boolean isForward) {
        if (Application.getInstance().isMembershipExpired()) {
            MembershipExpiredFragment membershipExpiredFragment = MembershipExpiredFragment.newInstance();
            UiUtils.showRootFragment(context.getSupportFragmentManager(), membershipExpiredFragment);
        }
        else{
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_WRITE_DIRECT_EMAIL);
            intent.putExtra("ARG_EMAIL_TO", emailTo);
            intent.putExtra("ARG_SUBJECT", subject);
            intent.putExtra("ARG_BODY", body);
            intent.putExtra("ARG_NPI", "");
            intent.putExtra("ARG_FILE_NAME", "");
            intent.putExtra("ARG_SMTP_ID_NAME", smtpIdName);
            intent.putExtra("ARG_DIRECT_ID_NAME", directIdName);
            context.startActivity(intent);
        }
    }

    /**
     * Instead of starting the composer directly, the launch is handed as a callback to
     * PermissionRequestUtils.makeActionWithPermissions along with the read and write
     * external-storage permissions. This overload carries the NPI and file name, and leaves the
     * SMTP and direct ids empty.
     */
    public static void showWriteDirectMessage(final FragmentActivity context, final String emailTo, final String subject, final String body, final String npi, final String fileName) {
        if (Application.getInstance().isMembershipExpired()) {
            MembershipExpiredFragment membershipExpiredFragment = MembershipExpiredFragment.newInstance();
            UiUtils.showRootFragment(context.getSupportFragmentManager(), membershipExpiredFragment);
        }
        else{
            PermissionRequestUtils.makeActionWithPermissions(context, () -> {
                Intent intent = new Intent(context, EmptyActivity.class);
                intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_WRITE_DIRECT_EMAIL);
                intent.putExtra("ARG_EMAIL_TO", emailTo);
                intent.putExtra("ARG_SUBJECT", subject);
                intent.putExtra("ARG_BODY", body);
                intent.putExtra("ARG_NPI", npi);
                intent.putExtra("ARG_FILE_NAME", fileName);
                intent.putExtra("ARG_SMTP_ID_NAME", "");
                intent.putExtra("ARG_DIRECT_ID_NAME", "");
                context.startActivity(intent);
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Returns true only for error code 411, and a null model gives false.
     */
    public static boolean checkErrorModelOnSessionExpired(ErrorModel errorModel) {
        if (errorModel == null) return false;
        boolean isExpired = errorModel.getCode() == 411;

        return isExpired;
    }

    /**
     * The class name serves as both the fragment tag and the back-stack entry name, which is what
     * backToFragment, getActiveFragment and isVisible match against.
     */
    public static void showFragment(FragmentManager fm, Fragment fragment, boolean addToBackStack)
    {
        FragmentTransaction transaction = fm.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.replace(R.id.fragment, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    public static void showRootFragment(FragmentManager fm, Fragment rootFragment)
    {
        FragmentTransaction transaction = fm.beginTransaction();
        // The pop of every back-stack entry is queued before this transaction commits. The root is
        // then pushed as an entry itself, so it becomes the only entry.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.replace(R.id.fragment, rootFragment, rootFragment.getClass().getName());
        transaction.addToBackStack(rootFragment.getClass().getName());
        transaction.commit();
    }

    /**
     * Walks from the top entry down to index 1, popping each entry until one whose name matches
     * the tag ignoring case. Entry 0 is never checked or popped. For example, with [A,B,C,D] and
     * "b", D and C are popped and [A,B] remains. If no entry matches, only [A] is left. A null tag
     * throws, and the exception is printed.
     */
    public static void backToFragment(String fragmentTag, FragmentManager fm) {
        try {
            for (int i = fm.getBackStackEntryCount() - 1; i > 0; i--) {
                if (fragmentTag.equalsIgnoreCase(fm.getBackStackEntryAt(i).getName())) {
                    break;
                } else {
                    fm.popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty back stack. Otherwise the top entry's name is used as a fragment
     * tag, which works only for fragments pushed with their class name as both tag and entry name.
     */
    public static Fragment getActiveFragment(FragmentActivity fragmentActivity) {
        if (fragmentActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        String tag = fragmentActivity.getSupportFragmentManager().
                getBackStackEntryAt(fragmentActivity.getSupportFragmentManager().
                        getBackStackEntryCount() - 1).getName();
        return fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static boolean isNotVisible(FragmentManager fragmentManager, Class<? extends Fragment> fragmentClass) {
        return !isVisible(fragmentManager, fragmentClass);
    }

    /**
     * A null manager gives false. The fragment is found by its class-name tag, so fragments added
     * under another tag are never reported visible.
     */
    public static boolean isVisible(FragmentManager fragmentManager, Class<? extends Fragment> fragmentClass) {
        if (fragmentManager == null) return false;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        return fragment != null && fragment.isVisible();
    }

    /**
     * A null view is ignored, and any failure while hiding the keyboard is swallowed.
     */
    public static void hideKeyboard(final View v) {
        if (v == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Resolved against the application context, so it needs no activity.
     */
    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(Application.getInstance(), drawableId);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * A null type is treated as an empty string. When the enum lookup yields OTHER, the raw type
     * string picks the icon: "HippaRelease", "1", "PDF" and "2" give the PDF icon, and "CCDAFILE"
     * gives the CCDA icon. For these, the light variant is used for the user's own messages and
     * the dark one otherwise. Any other string gets the dark CCDA icon whatever the sender. All
     * other enum values supply their own drawable.
     */
    public static Drawable getChatRecordIconByRecordType(boolean isMyMessage, String type) {
        if (type == null) type = "";
        RecordTypeEnum recordTypeEnum = RecordTypeEnum.getByCode(type);

        if (recordTypeEnum == RecordTypeEnum.OTHER) {
            switch (type) {
                case "HippaRelease":
                case "1":
                case "PDF":
                case "2":
                    return getDrawable(isMyMessage ? R.drawable.ic_pdf_light_icon : R.drawable.ic_pdf_dark_icon);
                case "CCDAFILE":
                    return getDrawable(isMyMessage ? R.drawable.ic_ccda_light_icon : R.drawable.ic_ccda_dark_icon);
                default:
                    return getDrawable(R.drawable.ic_ccda_dark_icon);
            }
        } else {
            return recordTypeEnum.getDrawable(Application.getInstance());
        }
    }


    /**
     * Decodes in two passes: a bounds-only read, then a sampled decode. BitmapFactory returns null
     * if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path,
                                                         int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are allocated, and only outWidth and outHeight
        // are filled for calculateInSampleSize.
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel instead of four and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a power of two that keeps both sampled dimensions at or above the request. For a
     * 4000x3000 image and a 1000x1000 request, the halves are 2000x1500. At 1 both exceed 1000, so
     * the size becomes 2. Then 2000/2 is 1000, which is not above 1000, so the result is 2 and the
     * decode is 2000x1500.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than the request on both sides keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns the input unchanged, writing nothing, when its width already exceeds newWidth.
     * Otherwise the aspect ratio is kept: landscape keeps newHeight and derives the width, while
     * portrait or square keeps newWidth and derives the height. For example, 800x600 with
     * 1000x1000 gives a ratio of 1.333, so the target is 1333x1000.
     */
    public static Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight, File file) {
        if (bm == null) return null;
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (width > newWidth) return bm;
        if (width > height) {
            float ratio = ((float) width / height);
            newWidth = (int) (newHeight * ratio);
        } else {
            float ratio = ((float) height / width);
            newHeight = (int) (newWidth * ratio);
        }
        // Past 2048 on the derived side, the short side becomes 1200 and the long side 1200 times
        // the ratio. A 500x1500 bitmap with 1000x1000 first gives 1000x3000, then 1200x3600.
        if (newHeight > 2048) {
            float ratio = ((float) height / width);
            newHeight = (int) (MAX_HEIGHT * ratio);
            newWidth = MAX_WIDTH;
        } else if (newWidth > 2048) {
            float ratio = ((float) width / height);
            newWidth = (int) (MAX_WIDTH * ratio);
            newHeight = MAX_HEIGHT;
        }
        // Filtering is on for smoother scaling. The result is encoded as quality-100 JPEG in
        // memory and then written to the file in one call.
        Bitmap val = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        val.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        FileOutputStream fo = null;
        // Write failures are only logged, so the scaled bitmap is returned even when the file was
        // not saved.
        try {
            fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
        } catch (Exception e) {
            L.e(e.getMessage());
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    L.e(e.getMessage());
                }
            }
        }
        return val;
    }

    /**
     * On API levels above HONEYCOMB_MR2, the initial 90-degree matrix is replaced by a mirror
     * across the Y axis, with a 270-degree rotation pre-applied before the mirror.
     */
    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) {
        Matrix matrix = new Matrix();
        matrix.preRotate(90);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            matrix = new Matrix();
            float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};//Mirror across the Y axis (scale X by -100%)
            Matrix matrixMirrorY = new Matrix();
            matrixMirrorY.setValues(mirrorY);
            matrix.postConcat(matrixMirrorY);
            matrix.preRotate(270);
        }

        // Builds a new bitmap of the whole source through the matrix, with filtering on.
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }

    /**
     * Reads the orientation column of the most recently added image in external storage, sorting
     * by date_added descending and taking the first row. Returns 0 when the query returns null or
     * no rows, and the cursor is closed in both cases.
     */
    private static int getRotation(Context context, Uri imageUri) {
        int rotation = 0;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "orientation", "date_added" },
                null, null, "date_added desc");
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
            rotation = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return rotation;
    }

    /**
     * Exposes the file through the FileProvider authority and grants the viewer read access, with
     * request code 1000. A file outside the provider's configured paths or a missing viewer app
     * raises an exception that is only logged.
     */
    public static void openFile(Activity activity, File file) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(FileProvider.getUriForFile(activity, "com.talvadex.general.provider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e) { L.e(e.toString());}
    }

    /**
     * The fragment overload also fails into the log when requireContext throws because the
     * fragment is not attached.
     */
    public static void openFile(Fragment activity, File file) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(FileProvider.getUriForFile(activity.requireContext(), "com.talvadex.general.provider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e) {
            L.e(e.toString());
        }
    }

    /**
     * Reads the width in pixels from the context's resource display metrics, which reflects the
     * current orientation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        return width;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Uses the system display density and truncates. At density 2.625, 100 px gives 38 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Truncates as well. At density 2.625, 16 dp gives 42 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the visibility of the first fragment whose class is RadarDialog or a supertype of
     * it. Later matches are not checked, and the result is false when nothing matches.
     */
    public static boolean isVisibleDialog(FragmentManager fm, Class<RadarDialog> dialog)
    {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getClass().isAssignableFrom(dialog)) {
                return fragment.isVisible();
            }
        }
        return false;
    }
}
