/*
 * Binds an ID validation screen with three capture parts (front, back and selfie) to an observable
 * status model and to the screen's activity. A new model or activity, or a model property change
 * reported through onFieldChange, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and rewrites only the views whose inputs are
 * dirty. Each part's scanned flag chooses its button text and border, its image, whether its
 * status text or check icon shows, and its frame colors. The current step only matters for parts
 * that are not yet scanned. Five click listeners pass back, the three scan buttons and submit
 * through _internalCallbackOnClick to whichever activity is set when the click happens.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.DataBindingAdapters;

/**
 * Implements OnClickListener.Listener so that each listener object built in the constructor can
 * call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityIdValidationBindingImpl extends ActivityIdValidationBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to fixed slots 18 to 24 of the bindings array, so views that carry no
     * binding expression can still be found by id and handed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the indexes the private constructor reads, for example
        // backExpandLayout at 23 and customActionBar at 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_action_bar, 18);
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.text, 20);
        sViewsWithIds.put(R.id.nsLayout, 21);
        sViewsWithIds.put(R.id.frontExpandLayout, 22);
        sViewsWithIds.put(R.id.backExpandLayout, 23);
        sViewsWithIds.put(R.id.selfieExpandLayout, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * The view fields below are filled once in the constructor from fixed array slots and only
     * ever written by executeBindings.
     */
    @NonNull
    private final android.widget.ImageView backIdImage;
    @NonNull
    private final android.widget.Button backScanButton;
    @NonNull
    private final android.widget.FrameLayout selfieFrame;
    @NonNull
    private final android.widget.TextView selfieStatusText;
    @NonNull
    private final android.widget.ImageView selfieCheckIcon;
    @NonNull
    private final android.widget.ImageView selfieImage;
    @NonNull
    private final android.widget.Button selfieScanButton;
    @NonNull
    private final android.widget.FrameLayout frontFrame;
    @NonNull
    private final android.widget.TextView frontStatusText;
    @NonNull
    private final android.widget.ImageView frontCheckIcon;
    @NonNull
    private final android.widget.ImageView frontIdImage;
    @NonNull
    private final android.widget.Button frontScanButton;
    @NonNull
    private final android.widget.FrameLayout backFrame;
    @NonNull
    private final android.widget.TextView backStatusText;
    @NonNull
    private final android.widget.ImageView backCheckIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSubmitClickListener;
    /**
     * The listener fields are built once in the constructor, and executeBindings attaches them
     * only when bit 0x80 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mBackClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFrontScanClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBackScanClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSelfieScanClickListener;
    /**
     * The bits mean 0x1 model, 0x2 activity, 0x4 frontScanned, 0x8 step, 0x10 backendScanned, 0x20
     * selfieScanned, 0x40 nextAvailable and 0x80 full rebind. Every read and write is made under
     * synchronized(this). The start value -1L is replaced with 0x80 by the constructor's
     * invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ActivityIdValidationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and collects 25 views into an array, finding them by
        // binding tag or through sViewsWithIds. The private constructor then reads that array by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityIdValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observable local fields: only the model, which setModel
        // registers in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (com.milatec.talvadex_android.views.CustomExpandLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.milatec.talvadex_android.views.CustomExpandLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (com.milatec.talvadex_android.views.CustomExpandLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Each bound view has the tag cleared that was used to locate it, so no binding tag stays
        // on the view.
        this.backBtn.setTag(null);
        // Slot 0 is the root LinearLayout; slots 2 to 16 are the three parts' frames, texts,
        // icons, images and buttons, five per part.
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.backIdImage = (android.widget.ImageView) bindings[10];
        this.backIdImage.setTag(null);
        this.backScanButton = (android.widget.Button) bindings[11];
        this.backScanButton.setTag(null);
        this.selfieFrame = (android.widget.FrameLayout) bindings[12];
        this.selfieFrame.setTag(null);
        this.selfieStatusText = (android.widget.TextView) bindings[13];
        this.selfieStatusText.setTag(null);
        this.selfieCheckIcon = (android.widget.ImageView) bindings[14];
        this.selfieCheckIcon.setTag(null);
        this.selfieImage = (android.widget.ImageView) bindings[15];
        this.selfieImage.setTag(null);
        this.selfieScanButton = (android.widget.Button) bindings[16];
        this.selfieScanButton.setTag(null);
        this.frontFrame = (android.widget.FrameLayout) bindings[2];
        this.frontFrame.setTag(null);
        this.frontStatusText = (android.widget.TextView) bindings[3];
        this.frontStatusText.setTag(null);
        this.frontCheckIcon = (android.widget.ImageView) bindings[4];
        this.frontCheckIcon.setTag(null);
        this.frontIdImage = (android.widget.ImageView) bindings[5];
        this.frontIdImage.setTag(null);
        this.frontScanButton = (android.widget.Button) bindings[6];
        this.frontScanButton.setTag(null);
        this.backFrame = (android.widget.FrameLayout) bindings[7];
        this.backFrame.setTag(null);
        this.backStatusText = (android.widget.TextView) bindings[8];
        this.backStatusText.setTag(null);
        this.backCheckIcon = (android.widget.ImageView) bindings[9];
        this.backCheckIcon.setTag(null);
        this.submit.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mSubmitClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 5);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on: 5 submit, 1 back, 2 front scan, 3 back scan and 4 selfie scan.
        mBackClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mFrontScanClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mBackScanClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mSelfieScanClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        // The first pass then fills every view and attaches the listeners, because bit 0x80 is
        // part of every mask in executeBindings.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of ORing it, and no bits are lost by that: every compute and apply mask
     * in executeBindings includes 0x80.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Only schedules executeBindings; the views are not updated before the scheduled pass
        // runs.
        requestRebind();
    }

    /**
     * Reports pending work from any set bit, including 0x2, which by itself updates no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a layout variable by numeric id: 72 goes to setModel and 2 goes to setActivity. A value
     * of the wrong type fails the cast with ClassCastException. Any other id returns false so the
     * caller can tell that the variable doesn't belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (72 == variableId) {
            setModel((com.milatec.talvadex_android.model.IdValidationStatusModel) variable);
        }
        // activity
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.IdValidationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new model, or null, replaces the old one; with null every model-driven value in
     * executeBindings falls back to false or step 0.
     */
    @Override
    public void setModel(@Nullable com.milatec.talvadex_android.model.IdValidationStatusModel Model) {
        // Moves the observer from the previous model to this one, so that its property changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new model refreshes every view that depends on
            // the model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model variable changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.IdValidationActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is in none of the masks in executeBindings, so replacing the activity
            // changes no view. The click callbacks read mActivity at click time and so already use
            // the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only slot 0, the model, is registered. Returning true makes the base class request a rebind;
     * false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.milatec.talvadex_android.model.IdValidationStatusModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id into its dirty bit. Id 0 means the whole model changed and marks
     * everything model-driven. Any id not listed returns false, so no rebind happens.
     */
    private boolean onChangeModel(com.milatec.talvadex_android.model.IdValidationStatusModel Model, int fieldId) {
        // whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // frontScanned
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // step
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // backendScanned
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // selfieScanned
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // nextAvailable
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two stages. First it reads model values and derives drawables, strings and colors
     * for the dirty groups only, adding helper bits to a local copy of the flags. Then it writes
     * those values to views, using masks that match. For example, on the first pass (0x80) with
     * step 2, front scanned and back and selfie not scanned: the front frame gets a green
     * background and white text, the back frame gets a blue background and white text, and the
     * selfie frame gets a null background and black text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change that arrives while the views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: every part counts as not scanned, submit
        // gets false, and step 0 matches none of steps 1, 2 or 3.
        int modelGetStep = 0;
        com.milatec.talvadex_android.model.IdValidationStatusModel model = mModel;
        com.milatec.talvadex_android.ui.activities.IdValidationActivity activity = mActivity;
        boolean modelSelfieScanned = false;
        boolean backendScanned = false;
        boolean modelFrontScanned = false;
        boolean modelNextAvailable = false;
        boolean modelStepIsFront = false;
        boolean modelStepIsBack = false;
        boolean modelStepIsSelfie = false;
        java.lang.String selfieScanButtonAndroidStringScannedSelfieScanButtonAndroidStringScan = null;
        android.graphics.drawable.Drawable selfieScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersSelfieScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders = null;
        android.graphics.drawable.Drawable selfieImageDrawable = null;
        android.graphics.drawable.Drawable backScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersBackScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders = null;
        java.lang.String backScanButtonAndroidStringScannedBackScanButtonAndroidStringScan = null;
        android.graphics.drawable.Drawable backIdImageAndroidResDrawableIdImageBackBackIdImageAndroidResDrawableIdImageFront = null;
        android.graphics.drawable.Drawable activityGetDrawableIdImageScanned = null;
        java.lang.String frontScanButtonAndroidStringScannedFrontScanButtonAndroidStringScan = null;
        android.graphics.drawable.Drawable frontScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersFrontScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders = null;
        android.graphics.drawable.Drawable frontFrameBackground = null;
        android.graphics.drawable.Drawable backFrameBackground = null;
        android.graphics.drawable.Drawable selfieFrameBackground = null;
        int frontStatusTextColor = 0;
        int backStatusTextColor = 0;
        int selfieStatusTextColor = 0;

        // 0xfd is every bit except 0x2, so a change to the activity alone skips all model reads.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0xa9 includes step because the selfie frame's look depends on both selfieScanned and
            // step, so step changes re-read selfieScanned too.
            if ((dirtyFlags & 0xa9L) != 0) {
                        if (model != null) {
                            // read model.selfieScanned
                            modelSelfieScanned = model.isSelfieScanned();
                        }
                // The extra bits are ORed into the local dirtyFlags only, and serve as routing for
                // the step section below within this pass.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(modelSelfieScanned) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                // When the selfie is not scanned, 0x4000000 (frame background) and 0x10000000
                // (text color) are set, and they make the step section decide the selfie look.
                // When it is scanned they stay clear, and the green-and-white branch further down
                // decides instead.
                if((dirtyFlags & 0xa9L) != 0) {
                    if(modelSelfieScanned) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // Uses 0xa1, which leaves out step, because the button text and border depend only
                // on whether the selfie is scanned.
                if((dirtyFlags & 0xa1L) != 0) {

                        // read modelSelfieScanned ? R.string.scanned : R.string.scan
                        selfieScanButtonAndroidStringScannedSelfieScanButtonAndroidStringScan = ((modelSelfieScanned) ? (selfieScanButton.getResources().getString(R.string.scanned)) : (selfieScanButton.getResources().getString(R.string.scan)));
                        // read modelSelfieScanned ? R.drawable.rounded_white_bg_green_borders : R.drawable.rounded_white_bg_blue_borders
                        selfieScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersSelfieScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders = ((modelSelfieScanned) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(selfieScanButton.getContext(), R.drawable.rounded_white_bg_green_borders)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(selfieScanButton.getContext(), R.drawable.rounded_white_bg_blue_borders)));

                }
                if ((dirtyFlags & 0xa1L) != 0) {

                        // read modelSelfieScanned ? R.drawable.ic_selfie_image_scanned : R.drawable.ic_selfie_image
                        selfieImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(selfieImage.getContext(), ((modelSelfieScanned  ? R.drawable.ic_selfie_image_scanned : R.drawable.ic_selfie_image)));
                }
            }

            // Read only for the submit view, under 0xc1.
            if((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.nextAvailable
                        modelNextAvailable = model.isNextAvailable();
                    }
            }
            // Same pattern for the back part: when it is not scanned, 0x4000 (frame background)
            // and 0x40000000 (text color) send it through the step == 2 branch.
            if((dirtyFlags & 0x99L) != 0) {
                    if (model != null) {
                        // read model.backendScanned
                        backendScanned = model.isBackendScanned();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(backendScanned) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0x99L) != 0) {
                    if(backendScanned) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // Button text and border follow backendScanned alone, under 0x91.
                if((dirtyFlags & 0x91L) != 0) {

                        // read backendScanned ? R.string.scanned : R.string.scan
                        backScanButtonAndroidStringScannedBackScanButtonAndroidStringScan = ((backendScanned) ? (backScanButton.getResources().getString(R.string.scanned)) : (backScanButton.getResources().getString(R.string.scan)));
                        // read backendScanned ? R.drawable.rounded_white_bg_green_borders : R.drawable.rounded_white_bg_blue_borders
                        backScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersBackScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders = ((backendScanned) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(backScanButton.getContext(), R.drawable.rounded_white_bg_green_borders)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(backScanButton.getContext(), R.drawable.rounded_white_bg_blue_borders)));

                }
                if ((dirtyFlags & 0x91L) != 0) {

                        // both states use R.drawable.ic_id_image_back
                        backIdImageAndroidResDrawableIdImageBackBackIdImageAndroidResDrawableIdImageFront = androidx.appcompat.content.res.AppCompatResources.getDrawable(backIdImage.getContext(), ((backendScanned  ? R.drawable.ic_id_image_back : R.drawable.ic_id_image_back)));
                }
            }

            // Front part: when it is not scanned, 0x400 (frame background) and 0x40000 (text
            // color) send it through the step == 1 branch. No nested mask check is needed because
            // that mask equals this block's mask, 0x8d.
            if((dirtyFlags & 0x8dL) != 0) {
                    if (model != null) {
                        // read model.frontScanned
                        modelFrontScanned = model.isFrontScanned();
                    }
                    if(modelFrontScanned) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(modelFrontScanned) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }

                // The image, button text and button border change only with frontScanned, so they
                // use 0x85, which leaves out step.
                if ((dirtyFlags & 0x85L) != 0) {

                        // read modelFrontScanned ? R.drawable.ic_id_image_scanned : R.drawable.ic_id_image_front
                        activityGetDrawableIdImageScanned = androidx.appcompat.content.res.AppCompatResources.getDrawable(frontIdImage.getContext(), ((modelFrontScanned  ? R.drawable.ic_id_image_scanned : R.drawable.ic_id_image_front)));
                        // read modelFrontScanned ? R.string.scanned : R.string.scan
                        frontScanButtonAndroidStringScannedFrontScanButtonAndroidStringScan = ((modelFrontScanned) ? (frontScanButton.getResources().getString(R.string.scanned)) : (frontScanButton.getResources().getString(R.string.scan)));
                        // read modelFrontScanned ? R.drawable.rounded_white_bg_green_borders : R.drawable.rounded_white_bg_blue_borders
                        frontScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersFrontScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders = ((modelFrontScanned) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(frontScanButton.getContext(), R.drawable.rounded_white_bg_green_borders)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(frontScanButton.getContext(), R.drawable.rounded_white_bg_blue_borders)));

                }
            }
        }
        // the current step only matters for parts that are not scanned yet
        if ((dirtyFlags & 0x54044400L) != 0) {

                // 0x54044400 is the union of the six not-scanned bits set above, so step is read
                // only when a dirty part is still unscanned. With all three parts scanned none of
                // those bits is set, step is never read, and every frame takes the green branch.
                if (model != null) {
                    // read model.step
                    modelGetStep = model.getStep();
                }

            // 0x40004000 joins the back part's background bit and text color bit; step 2 marks the
            // back part as the current one.
            if ((dirtyFlags & 0x40004000L) != 0) {
                        // read model.step == 2
                        modelStepIsBack = modelGetStep == 2;
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(modelStepIsBack) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x4000L) != 0) {
                    if(modelStepIsBack) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }

                    // The current part gets white text on its blue frame; the other unscanned
                    // parts get black text.
                    if((dirtyFlags & 0x40000000L) != 0) {
                            // read model.step == 2 ? R.color.white : R.color.black_text_color
                            backStatusTextColor = (modelStepIsBack) ? getColorFromResource(backStatusText, R.color.white) : getColorFromResource(backStatusText, R.color.black_text_color);
                    }
                    // The background is assigned only when the part is current. Otherwise it stays
                    // null, and null is then passed to setBackground for backFrame.
                    if((dirtyFlags & 0x4000L) != 0 && modelStepIsBack) {
                            // read model.step == 2 ? R.drawable.round_blue_bg : null
                            backFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(backFrame.getContext(), R.drawable.round_blue_bg);
                    }
            }
            // 0x14000000 joins the selfie's background and text color bits; step 3 marks the
            // selfie as current.
            if ((dirtyFlags & 0x14000000L) != 0) {
                        // read model.step == 3
                        modelStepIsSelfie = modelGetStep == 3;
                if((dirtyFlags & 0x10000000L) != 0) {
                    if(modelStepIsSelfie) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x4000000L) != 0) {
                    if(modelStepIsSelfie) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }

                    if((dirtyFlags & 0x10000000L) != 0) {
                            // read model.step == 3 ? R.color.white : R.color.black_text_color
                            selfieStatusTextColor = (modelStepIsSelfie) ? getColorFromResource(selfieStatusText, R.color.white) : getColorFromResource(selfieStatusText, R.color.black_text_color);
                    }
                    // When step is not 3, selfieFrameBackground stays null and the selfie frame is
                    // given no background.
                    if((dirtyFlags & 0x4000000L) != 0 && modelStepIsSelfie) {
                            // read model.step == 3 ? R.drawable.round_blue_bg : null
                            selfieFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(selfieFrame.getContext(), R.drawable.round_blue_bg);
                    }
            }
            // 0x40400 joins the front part's background and text color bits; step 1 marks the
            // front as current.
            if ((dirtyFlags & 0x40400L) != 0) {
                        // read model.step == 1
                        modelStepIsFront = modelGetStep == 1;
                if((dirtyFlags & 0x40000L) != 0) {
                    if(modelStepIsFront) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0x400L) != 0) {
                    if(modelStepIsFront) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }

                    if((dirtyFlags & 0x40000L) != 0) {
                            // read model.step == 1 ? R.color.white : R.color.black_text_color
                            frontStatusTextColor = (modelStepIsFront) ? getColorFromResource(frontStatusText, R.color.white) : getColorFromResource(frontStatusText, R.color.black_text_color);
                    }
                    // When step is not 1, frontFrameBackground stays null for an unscanned front
                    // part.
                    if((dirtyFlags & 0x400L) != 0 && modelStepIsFront) {
                            // read model.step == 1 ? R.drawable.round_blue_bg : null
                            frontFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(frontFrame.getContext(), R.drawable.round_blue_bg);
                    }
            }
        }
        // A scanned part always shows green with white text, whatever the step. Its step bits were
        // never set, so these values start out as null and 0 and are filled in only here.
        if ((dirtyFlags & 0x8dL) != 0) {


                // a scanned part is shown green with white text
                if (modelFrontScanned) {
                    frontFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(frontFrame.getContext(), R.drawable.round_green_bg);
                }
                if (modelFrontScanned) {
                    frontStatusTextColor = getColorFromResource(frontStatusText, R.color.white);
                }
        }
        // With the back part scanned, its frame turns green and its text white. When it is not
        // scanned, the step-derived color computed above is kept unchanged.
        if ((dirtyFlags & 0x99L) != 0) {


                if (backendScanned) {
                    backFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(backFrame.getContext(), R.drawable.round_green_bg);
                }
                backStatusTextColor = (backendScanned) ? getColorFromResource(backStatusText, R.color.white) : backStatusTextColor;
        }
        // Same override for the selfie: being scanned takes precedence over the step-derived blue
        // or plain look.
        if ((dirtyFlags & 0xa9L) != 0) {


                if (modelSelfieScanned) {
                    selfieFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(selfieFrame.getContext(), R.drawable.round_green_bg);
                }
                selfieStatusTextColor = (modelSelfieScanned) ? getColorFromResource(selfieStatusText, R.color.white) : selfieStatusTextColor;
        }
        // Listeners are attached only on a full rebind, which is the first pass or a later
        // invalidateAll. Their targets are looked up at click time, so they need no refresh when
        // the activity changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.backBtn.setOnClickListener(mBackClickListener);
            this.backScanButton.setOnClickListener(mBackScanClickListener);
            this.selfieScanButton.setOnClickListener(mSelfieScanClickListener);
            this.frontScanButton.setOnClickListener(mFrontScanClickListener);
            this.submit.setOnClickListener(mSubmitClickListener);
        }
        // The apply masks mirror the compute masks, so each view is written only in a pass that
        // recomputed the value it receives.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backIdImage, backIdImageAndroidResDrawableIdImageBackBackIdImageAndroidResDrawableIdImageFront);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backScanButton, backScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersBackScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backScanButton, backScanButtonAndroidStringScannedBackScanButtonAndroidStringScan);
            // The same backendScanned flag goes to goneIf for the status text and to visibilityIf
            // for the check icon.
            DataBindingAdapters.goneIf(this.backStatusText, backendScanned);
            DataBindingAdapters.visibilityIf(this.backCheckIcon, backendScanned);
        }
        // The frame and text color apply under 0xa9, which includes step, while the selfie's
        // button, image and icons below use 0xa1, which does not.
        if ((dirtyFlags & 0xa9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selfieFrame, selfieFrameBackground);
            this.selfieStatusText.setTextColor(selfieStatusTextColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The status text and the check icon get the same flag through opposite helpers, as
            // for the other two parts.
            DataBindingAdapters.goneIf(this.selfieStatusText, modelSelfieScanned);
            DataBindingAdapters.visibilityIf(this.selfieCheckIcon, modelSelfieScanned);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selfieImage, selfieImageDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selfieScanButton, selfieScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersSelfieScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selfieScanButton, selfieScanButtonAndroidStringScannedSelfieScanButtonAndroidStringScan);
        }
        // The front frame background may be null here: the front part is unscanned and step is not
        // 1.
        if ((dirtyFlags & 0x8dL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frontFrame, frontFrameBackground);
            this.frontStatusText.setTextColor(frontStatusTextColor);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            DataBindingAdapters.goneIf(this.frontStatusText, modelFrontScanned);
            DataBindingAdapters.visibilityIf(this.frontCheckIcon, modelFrontScanned);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.frontIdImage, activityGetDrawableIdImageScanned);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frontScanButton, frontScanButtonAndroidResDrawableRoundedWhiteBgGreenBordersFrontScanButtonAndroidResDrawableRoundedWhiteBgBlueBorders);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frontScanButton, frontScanButtonAndroidStringScannedFrontScanButtonAndroidStringScan);
        }
        // Back frame and text color, under 0x99 as computed above.
        if ((dirtyFlags & 0x99L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backFrame, backFrameBackground);
            this.backStatusText.setTextColor(backStatusTextColor);
        }
        // Submit's visibility follows nextAvailable alone; with a null model it is passed false.
        if ((dirtyFlags & 0xc1L) != 0) {

            DataBindingAdapters.visibilityIf(this.submit, modelNextAvailable);
        }
    }
    /**
     * Called by the listeners built in the constructor with their fixed sourceId. Each case reads
     * mActivity at the moment of the click and does nothing while it is null. A sourceId outside 1
     * to 5 matches no case and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Source 1 is the back button; it calls onBackPressed.
                com.milatec.talvadex_android.ui.activities.IdValidationActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // Source 2 is the front scan button.
                com.milatec.talvadex_android.ui.activities.IdValidationActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onFrontScanClicked();
                }
                break;
            }
            case 3: {
                // Source 3 is the back scan button.
                com.milatec.talvadex_android.ui.activities.IdValidationActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onBackScanClicked();
                }
                break;
            }
            case 4: {
                // Source 4 is the selfie scan button.
                com.milatec.talvadex_android.ui.activities.IdValidationActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onSelfieScanClicked();
                }
                break;
            }
            case 5: {
                // Source 5 is the submit view, whose visibility follows nextAvailable.
                com.milatec.talvadex_android.ui.activities.IdValidationActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onNextClicked();
                }
                break;
            }
        }
    }
}
