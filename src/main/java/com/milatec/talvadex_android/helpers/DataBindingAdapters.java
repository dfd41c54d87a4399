/*
 * Data binding adapters and converters that layouts reach through XML attributes. They cover
 * text-to-number conversion for two-way binding, visibility toggles driven by nullable flags or
 * the application type, and image loading through the oval view, the QR view or Glide. Other
 * adapters pick icons, text and colors from a record type and a status color word, set form
 * errors, and tint floating action buttons. An adapter that lists several attributes applies only
 * when all of them are set, unless requireAll is false. Status words are checked for blankness and
 * then matched case-insensitively, and Glide loads use the AppUtils spinners as placeholders.
 */
package com.milatec.talvadex_android.helpers;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseMethod;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputLayout;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.model.billing.ApplicationType;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.components.QRImageView;
import com.milatec.talvadex_android.views.OvalAsyncImageView;
import com.warkiz.widget.IndicatorSeekBar;

import timber.log.Timber;

public class DataBindingAdapters {
    public static @Nullable Integer stringToInt(@Nullable String string) {
        return Utils.parseInt(string);
    }

    /**
     * Turns the model value back into text. A null Integer maps to a null string.
     */
    @InverseMethod("stringToInt")
    public static @Nullable String inverseInt(@Nullable Integer integer) {
        return integer == null ? null : integer.toString();
    }

    /**
     * The Long counterpart of stringToInt, paired with inverseLong.
     */
    public static @Nullable Long stringToLong(@Nullable String string) {
        return Utils.parseLong(string);
    }

    @InverseMethod("stringToLong")
    public static @Nullable String inverseLong(@Nullable Long integer) {
        return integer == null ? null : integer.toString();
    }

    /**
     * A null flag counts as false, so the view is hidden until a real true arrives.
     */
    @BindingAdapter("visibilityIf")
    public static void visibilityIf(@Nullable View view, @Nullable Boolean visibilityIf) {
        if (visibilityIf == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(visibilityIf ? View.VISIBLE : View.GONE);
    }

    /**
     * Inverts the flag, except that null also hides the view. With both visibilityIf and goneIf, a
     * null value never shows the view.
     */
    @BindingAdapter("goneIf")
    public static void goneIf(@Nullable View view, @Nullable Boolean flag) {
        if (flag == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(!flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Like goneIf, but uses INVISIBLE so the view keeps its layout space. A null flag also hides
     * it.
     */
    @BindingAdapter("invisibleIf")
    public static void invisibleIf(@Nullable View view, @Nullable Boolean flag) {
        if (flag == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(!flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the view only for the Plus application type. A null type hides it.
     */
    @BindingAdapter("app:visibleIfPlus")
    public static void visibleIfPlus(@Nullable View view, ApplicationType applicationType) {
        view.setVisibility(applicationType != null && applicationType.equals(ApplicationType.Plus) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Both attributes are required. The view is shown only when the type is Plus and the text is
     * non-empty; TextUtils.isEmpty treats null as empty.
     */
    @BindingAdapter(value = {"app:visibleIfPlusAndNotEmpty", "app:listTextView"})
    public static void visibleIfPlusAndNotEmpty(@Nullable View view, ApplicationType applicationType, String string) {
        if (applicationType != null && applicationType.equals(ApplicationType.Plus) && !TextUtils.isEmpty(string)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the image address by appending the poster id to MedService.IMAGE_URL.
     */
    @BindingAdapter("app:loadAsyncImage")
    public static void loadAsyncImage(@NonNull OvalAsyncImageView view, Integer posterId) {
        String url = MedService.IMAGE_URL + posterId;
        view.loadImage(url);
    }

    /**
     * Attributes map to parameters in order, so app:loadAsyncOvalUserImg supplies the user id and
     * app:userId supplies the size. The URL also includes the preference value under
     * KEY_UPDATED_PROFILE_IMG_RND, with a fresh random string passed as the second argument to
     * PrefUtils.getString.
     */
    @BindingAdapter(value = {"app:loadAsyncOvalUserImg", "app:userId"})
    public static void loadAsyncOvalUserImg(@NonNull OvalAsyncImageView view, Integer userId, Integer size) {
        String url = TalvaDexUtils.genUserImgUrlWithoutCache(userId, size, PrefUtils.getString("KEY_UPDATED_PROFILE_IMG_RND", String.valueOf(Math.random())));
        timber.log.Timber.v("loadAsyncOvalUserImg: %s", url);
        view.loadImage(url);
    }

    /**
     * Two adapters share app:ovalLoadImage, and binding picks one by the view's type. This one
     * hands the URL to the oval view's own loader.
     */
    @BindingAdapter("app:ovalLoadImage")
    public static void setOvalLoadImage(@NonNull OvalAsyncImageView view, String url) {
        timber.log.Timber.v("setOvalLoadImage: %s", url);
        view.loadImage(url);
    }

    /**
     * A null or empty URL loads the fallback drawable straight away, without a spinner. The return
     * prevents a second Glide load with a blank URL. Otherwise the spinner shows until the load
     * finishes, and the same fallback drawable replaces it on error.
     */
    @BindingAdapter(value = {"app:ovalLoadImage"}, requireAll = false)
    public static void setOvalLoadImage(@NonNull ImageView view, String url) {
        timber.log.Timber.v("setOvalLoadImage: %s", url);
        if (TextUtils.isEmpty(url)) {
            Glide.with(view)
                    .load(R.drawable.ic_welcome_1_bg_item_1)
                    .into(view);
            return;
        }
        Glide.with(view)
                .load(url)
                .error(R.drawable.ic_welcome_1_bg_item_1)
                .placeholder(AppUtils.glideProgressDrawable(view))
                .into(view);
    }

    /**
     * Uses the oval view's cache-bypassing load instead of loadImage.
     */
    @BindingAdapter("app:ovalLoadImageReload")
    public static void setOvalLoadImageReload(@NonNull OvalAsyncImageView view, String url) {
        timber.log.Timber.v("ovalLoadImageReload: %s", url);
        view.loadImageWithoutCache(url);
    }

    /**
     * Converts the code string to a RecordTypeEnum and shows that type's drawable.
     */
    @BindingAdapter("app:recordIcon")
    public static void setRecordIcon(@NonNull ImageView view, String recordType) {
        view.setImageDrawable(RecordTypeEnum.getByCode(recordType).getDrawable(view));
    }

    /**
     * A null type clears the image instead of keeping the previous icon.
     */
    @BindingAdapter("app:imgIconByType")
    public static void setImgByRecordType(@NonNull ImageView view, @Nullable RecordTypeEnum recordType) {
        view.setImageDrawable(recordType == null ? null : recordType.getDrawable(view.getContext()));
    }

    /**
     * A null type clears the text.
     */
    @BindingAdapter("app:textByType")
    public static void setTextByRecordType(@NonNull TextView view, @Nullable RecordTypeEnum recordType) {
        view.setText(recordType == null ? null : recordType.getName(view.getContext()));
    }

    /**
     * Requests a QR image for the token, passing 500 as the size. It is scaled to fit, with a
     * spinner while loading and R.drawable.image on error.
     */
    @BindingAdapter(value = {"app:loadQRImage"}, requireAll = false)
    public static void setLoadQRImage(@NonNull ImageView view, String userToken) {
        String qrImageUrl = TalvaDexUtils.genQRImgUrl(userToken, 500);
        Glide.with(view.getContext())
                .load(qrImageUrl)
                .optionalFitCenter()
                .placeholder(AppUtils.glideProgressDrawable(view.getContext()))
                .error(R.drawable.image)
                .into(view);
    }

    /**
     * The QR view renders the content itself; no network load happens here.
     */
    @BindingAdapter("app:loadQRImageByUrl")
    public static void setLoadQRImageByUrl(@NonNull QRImageView view, String qrUrl) {
        view.setQRImageWithContent(qrUrl);
    }

    @BindingAdapter("app:loadQRImageByUrlOld")
    public static void setLoadQRImageByUrlOld(@NonNull ImageView view, String qrUrl) {
    }

    /**
     * Only a TRUE value installs the spinner. False or null leaves the image already shown
     * untouched.
     */
    @BindingAdapter(value = {"app:imgPlaceholder"})
    public static void setLoadingPlaceholder(@NonNull ImageView view, Boolean loading) {
        if (Boolean.TRUE.equals(loading)) {
            view.setImageDrawable(AppUtils.glideProgressDrawable(view.getContext()));
        }
    }

    /**
     * The spinner colors here are green then gray, the reverse of the default spinner. A failed
     * load shows the default user icon.
     */
    @BindingAdapter("app:loadUserImageById")
    public static void setLoadUserImageById(@NonNull ImageView view, Integer userId) {
        String url = TalvaDexUtils.genUserImgUrlWithoutCache(userId);
        Glide.with(view.getContext())
                .load(url)
                .placeholder(AppUtils.glideProgressDrawable(view.getContext(), ContextCompat.getColor(view.getContext(), R.color.welcome_green), ContextCompat.getColor(view.getContext(), R.color.gray_icon_color)))
                .error(R.drawable.user_default_icon)
                .into(view);
    }

    /**
     * Lowercasing lets "GREEN" match "green" and show the no-virus icon. Blank or unrecognised
     * words show the transparent drawable, which clears the icon from any earlier binding.
     */
    @BindingAdapter("app:sharingItemIconCovid")
    public static void setCovid19IconByStatus(@NonNull ImageView view, String statusIcon) {
        if (StringUtils.isNotBlank(statusIcon)) {
            switch (StringUtils.lowerCase(statusIcon)) {
                case "red":
                    view.setImageResource(R.drawable.ic_yes_virus_icon);
                    break;
                case "yellow":
                    view.setImageResource(R.drawable.ic_neutral_virus_icon);
                    break;
                case "green":
                    view.setImageResource(R.drawable.ic_no_virus_icon);
                    break;
                case "grey":
                    view.setImageResource(R.drawable.ic_grey_virus_icon);
                    break;
                default:
                    view.setImageResource(R.drawable.bg_transparent);
            }
        } else {
            view.setImageResource(R.drawable.bg_transparent);
        }
    }

    /**
     * Uses the same status words as the icon adapter, but colors the text. Blank or unknown words
     * reset it to the black text color.
     */
    @BindingAdapter("app:sharingItemIconCovidColorText")
    public static void setColorCovid19TextByStatus(@NonNull TextView view, String statusIcon) {
        if (StringUtils.isNotBlank(statusIcon)) {
            switch (StringUtils.lowerCase(statusIcon)) {
                case "red":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.red_color));
                    break;
                case "yellow":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.yellow_button_color));
                    break;
                case "green":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.welcome_green));
                    break;
                case "grey":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray_text_color));
                    break;
                default:
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.black_text_color));
            }
        } else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.black_text_color));
        }
    }

    /**
     * Sets a stroke background matching the status. Blank or unknown words give the black stroke.
     */
    @BindingAdapter("app:sharingItemIconCovidColor")
    public static void setColorCovid19ImgBackByStatus(@NonNull ImageView view, String statusIcon) {
        if (StringUtils.isNotBlank(statusIcon)) {
            switch (StringUtils.lowerCase(statusIcon)) {
                case "red":
                    view.setBackgroundResource(R.drawable.rounded_red_stroke);
                    break;
                case "yellow":
                    view.setBackgroundResource(R.drawable.rounded_yellow_stroke);
                    break;
                case "green":
                    view.setBackgroundResource(R.drawable.rounded_green_stroke);
                    break;
                case "grey":
                    view.setBackgroundResource(R.drawable.rounded_grey_stroke);
                    break;
                default:
                    view.setBackgroundResource(R.drawable.rounded_black_stroke);
            }
        } else {
            view.setBackgroundResource(R.drawable.rounded_black_stroke);
        }
    }

    /**
     * Only LABS records use the filled status icons; for example, LABS with "yellow" gives the
     * filled neutral icon. Other record types, a blank status, or an unrecognised word show the
     * record type's own drawable, so a non-LABS record with "red" shows its normal icon.
     */
    @BindingAdapter(value = {"app:sharingItemIconCovidWithType", "app:sharingItemType"})
    public static void setSharingItemIcon(@NonNull ImageView view, String statusIcon, String recordType) {
        RecordTypeEnum recordTypeEnum = RecordTypeEnum.getByCode(recordType);
        if (recordTypeEnum == RecordTypeEnum.LABS && StringUtils.isNotBlank(statusIcon)) {
            switch (StringUtils.lowerCase(statusIcon)) {
                case "red":
                    view.setImageResource(R.drawable.ic_yes_virus_icon_fill);
                    break;
                case "yellow":
                    view.setImageResource(R.drawable.ic_neutral_virus_icon_fill);
                    break;
                case "green":
                    view.setImageResource(R.drawable.ic_no_virus_icon_fill);
                    break;
                case "grey":
                    view.setImageResource(R.drawable.ic_grey_virus_icon_fill);
                    break;
                default:
                    view.setImageDrawable(recordTypeEnum.getDrawable(view));
            }
        } else {
            view.setImageDrawable(recordTypeEnum.getDrawable(view));
        }
    }

    /**
     * For LABS with a known status, it shows a result label in the status color: red is positive,
     * yellow unknown, green negative, grey pending. LABS with an unrecognised word shows the type
     * name in gray. All other cases show the type name in black.
     */
    @BindingAdapter(value = {"app:sharingItemTextCovidWithType", "app:sharingItemType"})
    public static void setSharingItemText(@NonNull TextView view, String statusIcon, String recordType) {
        RecordTypeEnum recordTypeEnum = RecordTypeEnum.getByCode(recordType);
        if (recordTypeEnum == RecordTypeEnum.LABS && StringUtils.isNotBlank(statusIcon)) {
            switch (StringUtils.lowerCase(statusIcon)) {
                case "red":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.red_color));
                    view.setText(view.getContext().getString(R.string.covid_text_positive));
                    break;
                case "yellow":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.yellow_button_color));
                    view.setText(view.getContext().getString(R.string.covid_text_unknown));
                    break;
                case "green":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.welcome_green));
                    view.setText(view.getContext().getString(R.string.covid_text_negative));
                    break;
                case "grey":
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray_text_color));
                    view.setText(view.getContext().getString(R.string.covid_text_pending));
                    break;
                default:
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray_text_color));
                    view.setText(recordTypeEnum.getName(view));
            }
        } else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.black_text_color));
            view.setText(recordTypeEnum.getName(view));
        }
    }

    /**
     * Any subset of the attributes may be set. The required check wins over the length check. The
     * length error applies only when maxLengthMessage is non-blank, and the limit is 100 when
     * app:textMaxLength is absent, so 120 characters with no limit set produce the error. If
     * neither applies, the error is cleared and disabled, so each rebinding recomputes it from
     * scratch.
     */
    @BindingAdapter(value = {"app:required", "app:requiredMessage", "app:textMaxLength", "app:maxLengthMessage"}, requireAll = false)
    public static void setRequired(@NonNull TextInputLayout view, String value, String requiredMessage, Integer maxLen, String maxLenMessage) {
        if (StringUtils.isNotBlank(requiredMessage) && StringUtils.isBlank(value)) {
            view.setError(requiredMessage);
            view.setErrorEnabled(true);
        } else if (StringUtils.isNotBlank(maxLenMessage) && StringUtils.isNotBlank(value) && value.length() > (maxLen == null ? 100 : maxLen)) {
            view.setError(maxLenMessage);
            view.setErrorEnabled(true);
        } else {
            view.setError(null);
            view.setErrorEnabled(false);
        }
    }

    /**
     * A null value resets the bar to 0 instead of keeping its previous position.
     */
    @BindingAdapter("app:customProgress")
    public static void setCustomProgress(@NonNull IndicatorSeekBar view, Integer progress) {
        if (progress == null) {
            view.setProgress(0);
        } else {
            view.setProgress(progress);
        }
    }

    /**
     * Tints the drawable the icon already holds and sets it back on the icon view. Binding this
     * attribute also makes the menu close when the user touches outside it.
     */
    @BindingAdapter("app:menuIconTint")
    public static void setMenuIconTint(@NonNull FloatingActionMenu menu, @ColorInt int color) {
        Drawable drawable = menu.getMenuIconView().getDrawable();
        DrawableCompat.setTint(drawable, color);
        menu.getMenuIconView().setImageDrawable(drawable);
        menu.setClosedOnTouchOutside(true);
    }

    /**
     * Both attributes must be bound. The icon is always tinted black. The enabled flag sets the
     * normal and pressed colors together: yellow when enabled, the disabled color otherwise. A
     * null flag leaves the current colors unchanged.
     */
    @BindingAdapter(value = {"app:fabIconTint", "app:fabIconTintEnabled"})
    public static void setFabIconTint(@NonNull FloatingActionButton fab, Drawable icon, Boolean enabledState) {
        if (icon != null) {
            DrawableCompat.setTint(icon, ContextCompat.getColor(fab.getContext(), R.color.black_text_color));
            fab.setImageDrawable(icon);
        }
        if (enabledState != null) {
            fab.setColorNormalResId(enabledState ? R.color.yellow_button_color : R.color.button_disabled);
            fab.setColorPressedResId(!enabledState ? R.color.button_disabled : R.color.yellow_button_color);
        }
    }
}
