/*
 * Serves as one LiveData Observer for twenty-one different reactions. The kind given at
 * construction picks a branch in onChanged. That branch casts the stored target to the class it
 * expects and the emitted value to the type it reads. Most branches toggle views, show input
 * errors, refresh lists or navigate. Several ignore the value and react only to the emission
 * itself. A kind outside 0 to 19 falls through to the last branch.
 */
package observer;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.maps.model.LatLng;
import com.mylaps.eventapp.fivekeasd.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.ChangePasswordActivity;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;

import account.Customization;
import participantdetail.ChooseFromGalleryAction;
import clicklisteners.CancelClickListener;
import clicklisteners.DismissClickListener;
import clicklisteners.GalleryClickListener;
import clicklisteners.ResetClickListener;
import clicklisteners.TakePhotoClickListener;
import imagereset.ResetImageAction;
import picker.ImagePickerDialog;
import camera.TakePhotoAction;
import features.FeaturesAdapter;
import features.FeaturesDiffCallback;
import units.UnitsAdapter;
import units.UnitsDiffCallback;
import poi.PoiAdapter;
import androidx.navigation.NavController;
import nu.veldezo.sportid.image.ImageViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ObserverDispatcher implements Observer {
    /**
     * Selects the branch of onChanged and never changes after construction, so each instance
     * serves exactly one reaction.
     */
    public final int kind;
    /**
     * Receiver of the reaction. Its runtime class must match the kind, since each branch casts it
     * without checking.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) this.target;
                // The unboxing below throws NullPointerException if the source emits null, so this
                // branch needs a non-null Boolean.
                Boolean bool = (Boolean) obj;
                View loadingOverlay = settingsEditProfileFragment.getBinding().loadingOverlay;
                // The overlay shows only while the value is true.
                loadingOverlay.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 1:
                final SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                View saveButton = settingsEditProfileCountryFragment.getBinding().saveButton;
                // XOR with true negates the flag, so the save button and the loader are never
                // visible together. True hides save and shows the loader; false does the reverse.
                saveButton.setVisibility(bool2.booleanValue() ^ true ? View.VISIBLE : View.GONE);
                View loader = settingsEditProfileCountryFragment.getBinding().loader;
                loader.setVisibility(bool2.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 2:
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                ((NavController) settingsEditProfileDateOfBirthFragment.navController.getValue()).navigateUp();
                return;
            case 3:
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this.target;
                ((NavController) settingsEditProfileEmailFragment.navController.getValue()).navigateUp();
                return;
            case 4:
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.target;
                Integer num = (Integer) obj;
                // The Integer is passed through untouched, null included. Contrast the last
                // branch, which resolves the id to text here.
                settingsEditProfileNameFragment.getBinding().nameInput.setError(num);
                return;
            case 5:
                final SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.target;
                Boolean bool5 = (Boolean) obj;
                View saveButton2 = settingsEditProfilePasswordFragment.getBinding().saveButton;
                // Same negation as kind 1: the loader replaces the save button while the flag is
                // true.
                saveButton2.setVisibility(bool5.booleanValue() ^ true ? View.VISIBLE : View.GONE);
                View loader2 = settingsEditProfilePasswordFragment.getBinding().loader;
                loader2.setVisibility(bool5.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 6:
                final SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                CardView cardView = settingsEditProfileStartNumberFragment.getBinding().startNumberPreview.card;
                // The value is ignored; each emission replays the animation on the start number
                // preview card.
                Animation animation = settingsEditProfileStartNumberFragment.animation;
                // The animation field must be assigned before the first emission. Otherwise the
                // Kotlin runtime call below throws UninitializedPropertyAccessException naming the
                // property.
                if (animation != null) {
                    cardView.startAnimation(animation);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animation");
                    throw null;
                }
            case 7:
                SettingsFeaturesFragment settingsFeaturesFragment = (SettingsFeaturesFragment) this.target;
                List list = (List) obj;
                FeaturesAdapter featuresAdapter = settingsFeaturesFragment.adapter;
                // The diff callback is built from the adapter while its items still hold the old
                // list, so this must run before the clear below. For example, with old list [A, B]
                // and new list [A, C, B], and A and B matched as the same items, the result is one
                // insertion at position 1.
                DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new FeaturesDiffCallback(featuresAdapter, list));
                // Items are replaced only after the diff is known and before it is dispatched, so
                // rows rebound by the dispatched updates read the new data.
                featuresAdapter.items.clear();
                featuresAdapter.items.addAll(list);
                calculateDiff.dispatchUpdatesTo(featuresAdapter);
                return;
            case 8:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.target;
                // The value is ignored; any emission closes the PIN code screen by navigating up.
                settingsPinCodeFragment.getNavController().navigateUp();
                return;
            case 9:
                SettingsUnitsFragment settingsUnitsFragment = (SettingsUnitsFragment) this.target;
                List list3 = (List) obj;
                UnitsAdapter unitsAdapter = settingsUnitsFragment.adapter;
                // Same order as kind 7: diff against the current items, replace them, then
                // dispatch the changes.
                DiffUtil.DiffResult calculateDiff2 = DiffUtil.calculateDiff(new UnitsDiffCallback(unitsAdapter, list3));
                unitsAdapter.items.clear();
                unitsAdapter.items.addAll(list3);
                calculateDiff2.dispatchUpdatesTo(unitsAdapter);
                return;
            case 10:
                ShortcutDetailBottomSheetFragment shortcutDetailBottomSheetFragment = (ShortcutDetailBottomSheetFragment) this.target;
                String str = (String) obj;
                ShortcutViewModel viewModel = shortcutDetailBottomSheetFragment.getViewModel();
                // Stores the emitted string, null included, under the view model's own shortcut
                // key in shortcutState.
                viewModel.shortcutState.set(viewModel.shortcutKey, str);
                return;
            case 11:
                TimelineFragment timelineFragment = (TimelineFragment) this.target;
                Boolean bool8 = (Boolean) obj;
                SwipeRefreshLayout swipeRefresh = timelineFragment.getBinding().swipeRefresh;
                // The Boolean is unboxed for setRefreshing, so a null emission throws. True shows
                // the refresh indicator; false hides it.
                swipeRefresh.setRefreshing(bool8);
                return;
            case 12:
                RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) this.target;
                Location location = (Location) obj;
                PoiAdapter poiAdapter = raceDetailBottomSheetFragment.poiAdapter;
                // poiAdapter must be assigned before locations arrive; otherwise the Kotlin
                // runtime throws UninitializedPropertyAccessException.
                if (poiAdapter != null) {
                    // The location is copied into a LatLng before buildItems runs, so anything
                    // buildItems derives from userLocation uses this fix.
                    poiAdapter.userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    poiAdapter.refresh(poiAdapter.buildItems());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("poiAdapter");
                throw null;
            case 13:
                // Forwards non-null values, and Booleans only when they are true
                Observer observer = (Observer) this.target;
                // null fails instanceof and is then dropped by the inner check. For example, "x"
                // is forwarded, while Boolean.FALSE and null are not.
                if (!(obj instanceof Boolean)) {
                    if (obj != null) {
                        observer.onChanged(obj);
                        return;
                    }
                    return;
                } else if (Intrinsics.areEqual(obj, Boolean.TRUE)) {
                    observer.onChanged(obj);
                    return;
                } else {
                    return;
                }
            case 14:
                // The value is ignored; each emission builds and shows a fresh image picker dialog
                // wired to the activity's view model.
                ImageActivity imageActivity = (ImageActivity) this.target;
                ImageViewModel imageViewModel = imageActivity.viewModel;
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(imageActivity);
                String string = imagePickerDialog.context.getString(R.string.photo_alert_dialog_title);
                imagePickerDialog.binding.title.setText(string);
                imagePickerDialog.binding.textContainer.setVisibility(View.VISIBLE);
                imagePickerDialog.binding.title.setVisibility(View.VISIBLE);
                String string2 = imagePickerDialog.context.getString(R.string.photo_alert_dialog_message);
                imagePickerDialog.binding.message.setText(string2);
                imagePickerDialog.binding.textContainer.setVisibility(View.VISIBLE);
                imagePickerDialog.binding.message.setVisibility(View.VISIBLE);
                // Each option added hides noOptionsView, shows its own row, labels its button and
                // stores the action on the picker.
                TakePhotoAction takePhotoAction = new TakePhotoAction(imageViewModel, 2);
                String string3 = imagePickerDialog.context.getString(R.string.take_photo);
                imagePickerDialog.binding.noOptionsView.setVisibility(View.GONE);
                imagePickerDialog.binding.takePhotoRow.setVisibility(View.VISIBLE);
                imagePickerDialog.binding.takePhotoButton.setText(string3);
                imagePickerDialog.takePhotoAction = takePhotoAction;
                ChooseFromGalleryAction galleryAction = new ChooseFromGalleryAction(imageViewModel, 5);
                String string4 = imagePickerDialog.context.getString(R.string.choose_from_gallery);
                imagePickerDialog.binding.noOptionsView.setVisibility(View.GONE);
                imagePickerDialog.binding.galleryRow.setVisibility(View.VISIBLE);
                imagePickerDialog.binding.galleryButton.setText(string4);
                imagePickerDialog.galleryAction = galleryAction;
                String string5 = imagePickerDialog.context.getString(R.string.cancel);
                imagePickerDialog.binding.cancelButton.setText(string5);
                imagePickerDialog.binding.cancelRow.setVisibility(View.VISIBLE);
                imagePickerDialog.binding.cancelDivider.setVisibility(View.VISIBLE);
                imagePickerDialog.binding.cancelButton.setVisibility(View.VISIBLE);
                // The close divider is shown only if the close button is already visible, so a
                // hidden close button gets no divider from here.
                if (imagePickerDialog.binding.closeButton.getVisibility() == View.VISIBLE) {
                    imagePickerDialog.binding.closeDivider.setVisibility(View.VISIBLE);
                }
                // Cancel gets a label and a visible row but a null action.
                imagePickerDialog.cancelAction = null;
                // The reset row, its label and its action are set up only when canReset is true.
                if (imageViewModel.canReset) {
                    ResetImageAction resetAction = new ResetImageAction(imageViewModel, 3);
                    String string6 = imagePickerDialog.context.getString(R.string.image_reset);
                    imagePickerDialog.binding.noOptionsView.setVisibility(View.GONE);
                    imagePickerDialog.binding.resetRow.setVisibility(View.VISIBLE);
                    imagePickerDialog.binding.resetButton.setText(string6);
                    imagePickerDialog.resetAction = resetAction;
                }
                // The dialog is not cancelable, so back presses and taps outside it do not dismiss
                // it.
                AlertDialog create = new AlertDialog.Builder(imagePickerDialog.context, R.style.Veldezo_AlertDialog).setView(imagePickerDialog.binding.getRoot()).setCancelable(false).create();
                // Listeners are attached after create because each needs the AlertDialog instance
                // as well as the picker. The reset listener is attached even when the reset row
                // was not set up.
                imagePickerDialog.binding.takePhotoButton.setOnClickListener(new TakePhotoClickListener(imagePickerDialog, create, 9));
                imagePickerDialog.binding.galleryButton.setOnClickListener(new GalleryClickListener(imagePickerDialog, create, 7));
                imagePickerDialog.binding.resetButton.setOnClickListener(new ResetClickListener(imagePickerDialog, create, 5));
                imagePickerDialog.binding.cancelButton.setOnClickListener(new CancelClickListener(imagePickerDialog, create, 6));
                imagePickerDialog.binding.closeButton.setOnClickListener(new DismissClickListener(imagePickerDialog, create, 8));
                create.show();
                return;
            case 15:
                LoginActivity loginActivity = (LoginActivity) this.target;
                // The value is ignored; each emission opens the forgot-password activity, passing
                // the current customization under the extra_customization key.
                Customization customization = (Customization) loginActivity.customization.getValue();
                Intent intent = new Intent(loginActivity, (Class<?>) ForgotPasswordActivity.class);
                intent.putExtra("extra_customization", customization);
                loginActivity.startActivity(intent);
                return;
            case 16:
                MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment) this.target;
                Boolean bool11 = (Boolean) obj;
                View loginButton = materialLoginFragment.getBinding().loginButton;
                // Same negation as kind 1: the progress indicator replaces the login button while
                // the flag is true.
                loginButton.setVisibility(bool11.booleanValue() ^ true ? View.VISIBLE : View.GONE);
                View loginButtonProgress = materialLoginFragment.getBinding().loginButtonProgress;
                loginButtonProgress.setVisibility(bool11.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 17:
                VeldezoLoginFragment veldezoLoginFragment = (VeldezoLoginFragment) this.target;
                Integer num2 = (Integer) obj;
                // The error id is passed through as is, null included, as in kind 4.
                veldezoLoginFragment.getBinding().loginInput.setError(num2);
                return;
            case 18:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                // Any emission closes this activity, whatever the value.
                changePasswordActivity.finish();
                return;
            case 19:
                VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment) this.target;
                Integer num3 = (Integer) obj;
                // The error id is passed through unresolved, as in kinds 4 and 17.
                veldezoChangePasswordFragment.getBinding().passwordInput.setError(num3);
                return;
            default:
                // Any kind not matched above, including negative values and values over 19, lands
                // here.
                MaterialForgotPasswordFragment materialForgotPasswordFragment = (MaterialForgotPasswordFragment) this.target;
                Integer num4 = (Integer) obj;
                // Unlike kinds 4, 17 and 19, the resource id is resolved to text here. Null clears
                // the error; a non-null id shows its string.
                materialForgotPasswordFragment.getBinding().inputLayout.setError(num4 != null ? materialForgotPasswordFragment.getString(num4.intValue()) : null);
                return;
        }
    }

    /**
     * Parameters come target first, then kind. A target of the wrong class for the kind is noticed
     * only when the first value arrives, as a ClassCastException.
     */
    public ObserverDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
