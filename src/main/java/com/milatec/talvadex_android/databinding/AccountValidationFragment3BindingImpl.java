/*
 * Binds a three-section scan screen (front, back, selfie) to six variables: a fragment, three
 * scanned flags, a next-available flag and a step number. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * works out visibilities, texts, drawables and colors only for the sections whose inputs changed,
 * and writes them to the views. A scanned section gets its scanned image, a green-bordered button,
 * "scanned" text and a green step frame with white text, while the unscanned section that matches
 * step gets a blue frame. Seven click listeners go through _internalCallbackOnClick to whatever
 * fragment is set when the click happens.
 */
package com.milatec.talvadex_android.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.account.AccountValidationFragment3;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class AccountValidationFragment3BindingImpl extends AccountValidationFragment3Binding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings has nothing of that kind to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expressions get the fixed slots 20 to 24 in the
        // bindings array, and mapBindings stores each view it finds at its slot. These indexes
        // must match the casts in the private constructor; for example, the ImageButton cast from
        // slot 21 is the backBtn view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_action_bar, 20);
        sViewsWithIds.put(com.talvadex.general.R.id.backBtn, 21);
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(R.id.text, 23);
        sViewsWithIds.put(R.id.nsLayout, 24);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final Button mboundView12;
    @NonNull
    private final FrameLayout mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final ImageView mboundView17;
    @NonNull
    private final Button mboundView18;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final Button mboundView6;
    @NonNull
    private final FrameLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback188;
    /**
     * The id given to each OnClickListener (1 to 7), not the field name, picks the branch in
     * _internalCallbackOnClick: 188 is 1, 189 is 2, 190 is 3, 191 is 4, 192 is 5, 193 is 6 and 194
     * is 7.
     */
    @Nullable
    private final View.OnClickListener mCallback192;
    @Nullable
    private final View.OnClickListener mCallback189;
    @Nullable
    private final View.OnClickListener mCallback193;
    @Nullable
    private final View.OnClickListener mCallback194;
    @Nullable
    private final View.OnClickListener mCallback191;
    @Nullable
    private final View.OnClickListener mCallback190;

    /**
     * One bit per input, as listed in the mapping at the end, plus many derived bits that exist
     * only in the local copy inside executeBindings. It is read and written only under the lock on
     * this. The starting value of -1 is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * 25 is the total number of slots: bound views use 0 to 19 and the id-only views use 20 to 24.
     */
    public AccountValidationFragment3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private AccountValidationFragment3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[21]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[20]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[13]
                , (FrameLayout) bindings[19]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
        );
        // The expand layouts get fixed string tags here: front "false", back and selfie "true".
        // executeBindings never changes these tags, so they keep these values unless other code
        // sets them.
        this.backExpandLayout.setTag("true");
        this.frontExpandLayout.setTag("false");
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the bound views leaves them free once
        // the views are held in final fields.
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.selfieExpandLayout.setTag("true");
        this.submit.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback188 = new OnClickListener(this, 1);
        // Each listener keeps its numeric id and this binding, so one dispatch method can serve
        // all seven views.
        mCallback192 = new OnClickListener(this, 5);
        mCallback189 = new OnClickListener(this, 2);
        mCallback193 = new OnClickListener(this, 6);
        mCallback194 = new OnClickListener(this, 7);
        mCallback191 = new OnClickListener(this, 4);
        mCallback190 = new OnClickListener(this, 3);
        // Called last, so the first binding pass runs only after every view field and listener
        // exists. It schedules a full pass driven by bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full-pass bit. Every mask tested on the input bits in executeBindings
            // (0x42, 0x44, 0x48, 0x50, 0x62, 0x68, 0x70, 0x40) includes it, so this one bit
            // refreshes every view and attaches the listeners. Plain assignment drops any pending
            // input bits, and 0x40 already covers them.
            mDirtyFlags = 0x40L;
        }
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, input or full-pass, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setFragment((AccountValidationFragment3) variable);
        }
        else if (53 == variableId) {
            setIsBackendScanned((Boolean) variable);
        }
        else if (61 == variableId) {
            setIsNextAvailable((Boolean) variable);
        }
        else if (59 == variableId) {
            setIsFrontScanned((Boolean) variable);
        }
        else if (63 == variableId) {
            setIsSelfieScanned((Boolean) variable);
        }
        else if (114 == variableId) {
            setStep((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable AccountValidationFragment3 Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsBackendScanned(@Nullable Boolean IsBackendScanned) {
        // The field is written before the bit is set, so the pass that clears the bit reads the
        // new value. notifyPropertyChanged then tells property listeners using the same id that
        // setVariable matches.
        this.mIsBackendScanned = IsBackendScanned;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setIsNextAvailable(@Nullable Boolean IsNextAvailable) {
        // Bit 0x4 only controls whether submit is shown.
        this.mIsNextAvailable = IsNextAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsFrontScanned(@Nullable Boolean IsFrontScanned) {
        // Bit 0x8 refreshes the front section views and the front step frame.
        this.mIsFrontScanned = IsFrontScanned;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setIsSelfieScanned(@Nullable Boolean IsSelfieScanned) {
        // Bit 0x10 refreshes the selfie section views and the selfie step frame.
        this.mIsSelfieScanned = IsSelfieScanned;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setStep(@Nullable Integer Step) {
        // A null step unboxes to 0, which matches none of 1, 2 or 3, so no section gets the blue
        // highlight.
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are never field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A setter that runs during
            // the pass sets its bit again and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountValidationFragment3 Fragment = mFragment;
        Boolean IsBackendScanned = mIsBackendScanned;
        Boolean IsNextAvailable = mIsNextAvailable;
        Boolean IsFrontScanned = mIsFrontScanned;
        Boolean IsSelfieScanned = mIsSelfieScanned;
        Integer Step = mStep;
        // Starts as GONE and changes only to VISIBLE when the selfie is scanned. The unscanned
        // path relies on this default.
        int selfieScannedImageVisibility = View.GONE;

        boolean isBackendScanned;
        int backLabelVisibility;
        int backScannedImageVisibility;
        String backScanText;
        Drawable backScanBackground;
        Drawable backImage;
        // Mask 0x62 covers the back flag, the step flag and a full pass. A change to step alone
        // still unboxes the back flag, because the step highlight and the green override below
        // depend on it.
        if ((dirtyFlags & 0x62L) != 0) {
            // safeUnbox turns null into false, so an unset flag behaves as not scanned.
            isBackendScanned = ViewDataBinding.safeUnbox(IsBackendScanned);
            if ((dirtyFlags & 0x42L) != 0) {
                if (isBackendScanned) {
                    // Branch bits are OR-ed only into the local copy. Later code tests only some
                    // of them, so a new condition that needs a branch must use a bit that is
                    // actually set here.
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000000000L;
                    dirtyFlags |= 0x400000000000L;
                    dirtyFlags |= 0x100000000000000L;
                    dirtyFlags |= 0x1000000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x200000000000L;
                    dirtyFlags |= 0x80000000000000L;
                    dirtyFlags |= 0x800000000000000L;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // 0x20000 and 0x80000000000 mean the back is not scanned. The step block uses them
                // to decide whether to work out the back step text color and background.
                if (isBackendScanned) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000000000L;
                }
            }
            // Only a change to the back flag, or a full pass, recomputes views 9 to 12. A change
            // to step alone leaves them untouched, so the zero and null placeholders below are
            // never written.
            if ((dirtyFlags & 0x42L) != 0) {
                backLabelVisibility = isBackendScanned ? View.GONE : View.VISIBLE;
                backScannedImageVisibility = isBackendScanned ? View.VISIBLE : View.GONE;
                // Strings and drawables are looked up through the target view's own resources and
                // context, so they follow that view's configuration and theme.
                Resources resources = mboundView12.getResources();
                backScanText = isBackendScanned ? resources.getString(R.string.scanned) : resources.getString(R.string.scan);
                Context context = mboundView12.getContext();
                // Example: isBackendScanned true gives the green-bordered background, "scanned"
                // text, a hidden label and a visible scanned image. false gives the blue-bordered
                // background and "scan" text.
                backScanBackground = isBackendScanned
                        ? AppCompatResources.getDrawable(context, R.drawable.rounded_white_bg_green_borders)
                        : AppCompatResources.getDrawable(context, R.drawable.rounded_white_bg_blue_borders);
                backImage = AppCompatResources.getDrawable(mboundView11.getContext(),
                        isBackendScanned ? R.drawable.ic_id_image_scanned : R.drawable.ic_id_image_back);
            }
            else {
                backScanText = null;
                backScanBackground = null;
                backImage = null;
                backLabelVisibility = 0;
                backScannedImageVisibility = 0;
            }
        }
        else {
            backScanText = null;
            backScanBackground = null;
            backImage = null;
            isBackendScanned = false;
            backLabelVisibility = 0;
            backScannedImageVisibility = 0;
        }

        // Mask 0x44 covers the next-available flag or a full pass.
        long nextDirty = dirtyFlags & 0x44L;
        int submitVisibility;
        if (nextDirty != 0) {
            boolean isNextAvailable = ViewDataBinding.safeUnbox(IsNextAvailable);
            if (nextDirty != 0) {
                dirtyFlags |= isNextAvailable ? 0x100000L : 0x80000L;
            }
            // Example: a null IsNextAvailable unboxes to false, so submit becomes GONE. Only true
            // shows it.
            submitVisibility = isNextAvailable ? View.VISIBLE : View.GONE;
        }
        else {
            submitVisibility = 0;
        }

        boolean isFrontScanned;
        String frontScanText;
        int frontScannedImageVisibility;
        Drawable frontScanBackground;
        int frontLabelVisibility;
        Drawable frontImage;
        // Mirrors the back section with mask 0x68 and views 2 to 6. Its not-scanned bits are 0x200
        // and 0x20000000000000.
        if ((dirtyFlags & 0x68L) != 0) {
            isFrontScanned = ViewDataBinding.safeUnbox(IsFrontScanned);
            if ((dirtyFlags & 0x48L) != 0) {
                if (isFrontScanned) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags |= 0x1000000000000L;
                    dirtyFlags |= 0x10000000000000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x800000000000L;
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (isFrontScanned) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x40000000000000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0) {
                // Example: after setIsFrontScanned(true), label 3 becomes GONE, image 4 becomes
                // VISIBLE, image 5 shows the scanned drawable, and button 6 gets green borders
                // with "scanned" text.
                frontLabelVisibility = isFrontScanned ? View.GONE : View.VISIBLE;
                frontScannedImageVisibility = isFrontScanned ? View.VISIBLE : View.GONE;
                frontScanText = mboundView6.getResources().getString(isFrontScanned ? R.string.scanned : R.string.scan);
                if (isFrontScanned) {
                    frontImage = AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_id_image_scanned);
                }
                else {
                    frontImage = AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_id_image_front);
                }
                frontScanBackground = AppCompatResources.getDrawable(mboundView6.getContext(),
                        isFrontScanned ? R.drawable.rounded_white_bg_green_borders
                        : R.drawable.rounded_white_bg_blue_borders);
            }
            else {
                frontImage = null;
                frontScanBackground = null;
                frontScanText = null;
                frontLabelVisibility = 0;
                frontScannedImageVisibility = 0;
            }
        }
        else {
            frontImage = null;
            frontScanBackground = null;
            frontScanText = null;
            frontLabelVisibility = 0;
            frontScannedImageVisibility = 0;
            isFrontScanned = false;
        }

        int selfieLabelVisibility;
        boolean isSelfieScanned;
        String selfieScanText;
        Drawable selfieScanBackground;
        Drawable selfieImage;
        // Mirrors the other sections with mask 0x70 and views 14 to 18. Its not-scanned bits are
        // 0x800000 and 0x200000000.
        if ((dirtyFlags & 0x70L) != 0) {
            isSelfieScanned = ViewDataBinding.safeUnbox(IsSelfieScanned);
            if ((dirtyFlags & 0x50L) != 0) {
                if (isSelfieScanned) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x400000000000000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (isSelfieScanned) {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                selfieScanBackground = AppCompatResources.getDrawable(mboundView18.getContext(),
                        isSelfieScanned ? R.drawable.rounded_white_bg_green_borders
                        : R.drawable.rounded_white_bg_blue_borders);
                selfieLabelVisibility = isSelfieScanned ? View.GONE : View.VISIBLE;
                if (isSelfieScanned) {
                    // There is no else branch: the GONE default from the top of the method covers
                    // the unscanned case.
                    selfieScannedImageVisibility = View.VISIBLE;
                }
                Context context = mboundView17.getContext();
                int selfieImageId = isSelfieScanned ? R.drawable.ic_selfie_image_scanned : R.drawable.ic_selfie_image;
                selfieImage = AppCompatResources.getDrawable(context, selfieImageId);
                if (isSelfieScanned) {
                    selfieScanText = mboundView18.getResources().getString(R.string.scanned);
                }
                else {
                    selfieScanText = mboundView18.getResources().getString(R.string.scan);
                }
            }
            else {
                selfieScanText = null;
                selfieImage = null;
                selfieScanBackground = null;
                selfieLabelVisibility = 0;
                selfieScannedImageVisibility = 0;
            }
        }
        else {
            selfieScanText = null;
            selfieImage = null;
            selfieScanBackground = null;
            selfieScannedImageVisibility = 0;
            selfieLabelVisibility = 0;
            isSelfieScanned = false;
        }

        Drawable frontStepBackground;
        int selfieStepTextColor;
        int frontStepTextColor;
        Drawable selfieStepBackground;
        int backStepTextColor;
        Drawable backStepBackground;
        // Runs only when at least one of the six not-scanned bits set above is present, that is,
        // when some section evaluated in this pass is unscanned. If every evaluated section is
        // scanned, the step values stay 0 or null and the green override supplies what is written.
        if ((dirtyFlags & 0x20080200820200L) != 0) {
            // A null step becomes 0 and matches no section.
            int step = ViewDataBinding.safeUnbox(Step);
            // The front pair 0x200 (text color) and 0x20000000000000 (background) are always set
            // together in the same branch, so both front step values are computed together.
            if ((dirtyFlags & 0x20000000000200L) != 0) {
                boolean isStep1 = step == 1;
                if ((dirtyFlags & 0x200L) != 0) {
                    dirtyFlags |= isStep1 ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x20000000000000L) != 0) {
                    dirtyFlags |= isStep1 ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    // The current step gets white text and every other step gets black text. The
                    // colors are resolved against the label's own context.
                    frontStepTextColor = getColorFromResource(mboundView3,
                            isStep1 ? R.color.white : R.color.black_text_color);
                }
                else {
                    frontStepTextColor = 0;
                }
                // A section that is not the current step gets a null background, which clears its
                // frame background when it is written.
                if ((dirtyFlags & 0x20000000000000L) != 0 && isStep1) {
                    frontStepBackground = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.round_blue_bg);
                }
                else {
                    frontStepBackground = null;
                }
            }
            else {
                frontStepBackground = null;
                frontStepTextColor = 0;
            }
            // The selfie highlight applies when step is 3, gated by its not-scanned pair 0x800000
            // and 0x200000000.
            if ((dirtyFlags & 0x200800000L) != 0) {
                boolean isStep3 = step == 3;
                if ((dirtyFlags & 0x800000L) != 0) {
                    dirtyFlags |= isStep3 ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x200000000L) != 0) {
                    dirtyFlags |= isStep3 ? 0x4000000000000L : 0x2000000000000L;
                }
                if ((dirtyFlags & 0x800000L) != 0 && isStep3) {
                    selfieStepBackground = AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.round_blue_bg);
                }
                else {
                    selfieStepBackground = null;
                }
                if ((dirtyFlags & 0x200000000L) != 0) {
                    selfieStepTextColor = getColorFromResource(mboundView15,
                            isStep3 ? R.color.white : R.color.black_text_color);
                }
                else {
                    selfieStepTextColor = 0;
                }
            }
            else {
                selfieStepBackground = null;
                selfieStepTextColor = 0;
            }
            // Example with setStep(2) only, nothing scanned: bit 0x20 passes 0x62, 0x68 and 0x70,
            // so all three not-scanned pairs are set. The back frame gets round_blue_bg and label
            // 9 gets white text. The front and selfie frames get null backgrounds and black text.
            if ((dirtyFlags & 0x80000020000L) != 0) {
                boolean isStep2 = step == 2;
                if ((dirtyFlags & 0x20000L) != 0) {
                    dirtyFlags |= isStep2 ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x80000000000L) != 0) {
                    dirtyFlags |= isStep2 ? 0x4000000000000000L : 0x2000000000000000L;
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    backStepTextColor = getColorFromResource(mboundView9,
                            isStep2 ? R.color.white : R.color.black_text_color);
                }
                else {
                    backStepTextColor = 0;
                }
                if ((dirtyFlags & 0x80000000000L) != 0 && isStep2) {
                    backStepBackground = AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.round_blue_bg);
                }
                else {
                    backStepBackground = null;
                }
            }
            else {
                backStepTextColor = 0;
                backStepBackground = null;
            }
        }
        else {
            backStepBackground = null;
            selfieStepBackground = null;
            frontStepBackground = null;
            selfieStepTextColor = 0;
            backStepTextColor = 0;
            frontStepTextColor = 0;
        }

        // a scanned side overrides the step highlight with green
        long frontDirty = dirtyFlags & 0x68L;
        // When the front is not scanned, its not-scanned bits guaranteed that the step block
        // computed frontStepBackground and frontStepTextColor, so these pass through unchanged.
        // When it is scanned, green and white replace them. Example: setIsFrontScanned(true) alone
        // skips the step block entirely, and this branch alone supplies round_green_bg and white.
        Drawable frontStepFinalBackground;
        if (frontDirty != 0) {
            if (isFrontScanned) {
                frontStepTextColor = getColorFromResource(mboundView3, R.color.white);
            }
            frontStepFinalBackground = isFrontScanned
                    ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.round_green_bg)
                    : frontStepBackground;
        }
        else {
            // When the front inputs did not change, views 2 and 3 are not written, so these zeros
            // never reach them.
            frontStepFinalBackground = null;
            frontStepTextColor = 0;
        }
        // Same rule as the front section. The value from the step block is kept unless the back is
        // scanned, in which case green and white overwrite it.
        boolean backDirty = (dirtyFlags & 0x62L) != 0;
        if (backDirty) {
            if (isBackendScanned) {
                backStepTextColor = getColorFromResource(mboundView9, R.color.white);
            }
            if (isBackendScanned) {
                backStepBackground = AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.round_green_bg);
            }
        }
        else {
            backStepBackground = null;
            backStepTextColor = 0;
        }
        // Same rule again for the selfie. The scanned choice wins over the step-3 highlight.
        long selfieDirty = dirtyFlags & 0x70L;
        Drawable selfieStepFinalBackground;
        int selfieStepFinalTextColor;
        if (selfieDirty != 0) {
            selfieStepFinalBackground = isSelfieScanned
                    ? AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.round_green_bg)
                    : selfieStepBackground;
            selfieStepFinalTextColor = isSelfieScanned
                    ? getColorFromResource(mboundView15, R.color.white)
                    : selfieStepTextColor;
        }
        else {
            selfieStepFinalBackground = null;
            selfieStepFinalTextColor = 0;
        }

        // Attached only on a full pass. The listeners never need rebinding because they look up
        // mFragment when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.backExpandLayout.setOnClickListener(mCallback190);
            this.frontExpandLayout.setOnClickListener(mCallback188);
            this.mboundView12.setOnClickListener(mCallback191);
            this.mboundView18.setOnClickListener(mCallback193);
            this.mboundView6.setOnClickListener(mCallback189);
            this.selfieExpandLayout.setOnClickListener(mCallback192);
            this.submit.setOnClickListener(mCallback194);
        }
        // Each write below is guarded by the same mask that guarded its computation, so a
        // placeholder value never reaches a view.
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView10.setVisibility(backScannedImageVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, backImage);
            ViewBindingAdapter.setBackground(this.mboundView12, backScanBackground);
            TextViewBindingAdapter.setText(this.mboundView12, backScanText);
            this.mboundView9.setVisibility(backLabelVisibility);
        }
        if (selfieDirty != 0) {
            // Label 15 gets its color here and its visibility in the next block. The two are
            // guarded separately, so a step-only change recolors it without touching its
            // visibility.
            ViewBindingAdapter.setBackground(this.mboundView14, selfieStepFinalBackground);
            this.mboundView15.setTextColor(selfieStepFinalTextColor);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView15.setVisibility(selfieLabelVisibility);
            this.mboundView16.setVisibility(selfieScannedImageVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView17, selfieImage);
            ViewBindingAdapter.setBackground(this.mboundView18, selfieScanBackground);
            TextViewBindingAdapter.setText(this.mboundView18, selfieScanText);
        }
        if (frontDirty != 0) {
            // The front frame and label color are refreshed for front, step or full-pass changes.
            ViewBindingAdapter.setBackground(this.mboundView2, frontStepFinalBackground);
            this.mboundView3.setTextColor(frontStepTextColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView3.setVisibility(frontLabelVisibility);
            this.mboundView4.setVisibility(frontScannedImageVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, frontImage);
            ViewBindingAdapter.setBackground(this.mboundView6, frontScanBackground);
            TextViewBindingAdapter.setText(this.mboundView6, frontScanText);
        }
        if (backDirty) {
            // The back frame and label color are refreshed for back, step or full-pass changes.
            ViewBindingAdapter.setBackground(this.mboundView8, backStepBackground);
            this.mboundView9.setTextColor(backStepTextColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Submit visibility depends only on the next-available flag.
            this.submit.setVisibility(submitVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // locals
        boolean fragmentJavaLangObjectNull = false;
        // The ids come from the constructor: 1 front expand layout, 2 front scan button (6), 3
        // back expand layout, 4 back scan button (12), 5 selfie expand layout, 6 selfie scan
        // button (18), 7 submit. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // The fragment is read at click time, so a later setFragment takes effect without
                // rebinding. While it is null, the click is dropped.
                AccountValidationFragment3 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = (fragment) != (null);
                fragmentJavaLangObjectNull = fragmentJavaLangObjectNull1;
                if (fragmentJavaLangObjectNull) {
                    // The three expand layouts share this handler and pass the clicked view as its
                    // argument.
                    fragment.onExpandClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                AccountValidationFragment3 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = (fragment) != (null);
                fragmentJavaLangObjectNull = fragmentJavaLangObjectNull2;
                if (fragmentJavaLangObjectNull) {
                    // Scan buttons call a handler per section and pass no view.
                    fragment.onFrontScanClicked();
                }
                break;
            }
            case 3: {
                AccountValidationFragment3 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull3 = (fragment) != (null);
                fragmentJavaLangObjectNull = fragmentJavaLangObjectNull3;
                if (fragmentJavaLangObjectNull) {
                    fragment.onExpandClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                AccountValidationFragment3 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull4 = (fragment) != (null);
                fragmentJavaLangObjectNull = fragmentJavaLangObjectNull4;
                if (fragmentJavaLangObjectNull) {
                    fragment.onBackScanClicked();
                }
                break;
            }
            case 5: {
                AccountValidationFragment3 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull5 = (fragment) != (null);
                fragmentJavaLangObjectNull = fragmentJavaLangObjectNull5;
                if (fragmentJavaLangObjectNull) {
                    fragment.onExpandClicked(callbackArg_0);
                }
                break;
            }
            case 6: {
                AccountValidationFragment3 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull6 = (fragment) != (null);
                fragmentJavaLangObjectNull = fragmentJavaLangObjectNull6;
                if (fragmentJavaLangObjectNull) {
                    fragment.onSelfieScanClicked();
                }
                break;
            }
            case 7: {
                AccountValidationFragment3 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull7 = (fragment) != (null);
                fragmentJavaLangObjectNull = fragmentJavaLangObjectNull7;
                if (fragmentJavaLangObjectNull) {
                    // Submit calls this handler. Submit is clickable only while it is visible,
                    // which follows the next-available flag.
                    fragment.onNextClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): isBackendScanned
        flag 2 (0x4L): isNextAvailable
        flag 3 (0x8L): isFrontScanned
        flag 4 (0x10L): isSelfieScanned
        flag 5 (0x20L): step
        flag 6 (0x40L): null
    flag mapping end*/
}
