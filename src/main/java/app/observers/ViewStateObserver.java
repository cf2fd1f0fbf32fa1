/*
 * Dispatches each LiveData emission to one of many screen-update routines, chosen by an index
 * fixed when the observer is built. The observer holds one target screen and one case index.
 * onChanged casts the target and the emitted value to the types that case expects, then writes to
 * views, adapters, view models or navigation. Most branches are one-step updates such as refresh
 * spinners, loaders, button text, error messages, list submission or navigating up. A few carry
 * real logic: paging in search results, merging an updated participant into a list, building the
 * statistics list, mapping start-number states to title, icon and input validation, sharing an
 * image, and gating GPS tracking on permission and location settings.
 */
package app.observers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mylaps.eventapp.fivekeasd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import actions.DialogClickAction;

import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding;

import adapter.SearchResultsAdapter;

import kotlin.collections.CollectionsKt;

import maps.LocationChecker;
import maps.RouteDrawer;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;
import nu.veldezo.sportid.image.ImageActivity;

import stats.ParticipantStats;
import items.StatItem;

import permissions.LocationPermissions;

import rankings.RankingStatisticsAction;

import results.StatisticsAdapter;

import theme.ThemeColors;

import tracking.GpsTrackingData;

import ui.DialogBuilder;

/**
 * LiveData observer shared by several screens: {@code caseIndex} selects which handler runs
 * and {@code target} is the screen it updates.
 */
public final class ViewStateObserver implements Observer {

    /**
     * Selects the branch in onChanged. Values 0 through 28 each have their own case, and any other
     * value falls to the default branch, which expects an ImageActivity target.
     */
    public final int caseIndex;
    /**
     * Screen the selected branch acts on. Its runtime type must match the case named by caseIndex,
     * because the first statement of every branch casts it and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come in the order target then index, the reverse of the field order. Nothing is
     * checked here, so a mismatched pair fails only when the first value is emitted.
     */
    public ViewStateObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * The emitted value's type depends on the case: a Boolean for the loading and refresh cases, a
     * List for search results and sponsors, a kotlin Pair for statistics and routes, and state
     * objects for the profile setup screens.
     */
    @Override
    public final void onChanged(Object obj) {
        // Default label shared by two cases. Case 11 keeps it while no start number is connected,
        // and case 14 keeps it when a profile exists; each replaces it only under its own
        // condition.
        int buttonTextRes = R.string.profile_setup_start_number_connect;
        // Cases 10 and 26 start from VISIBLE and change it to GONE
        // only under their own condition.
        int visibility = View.VISIBLE;
        // Case 1 sets this to false when pagination, its links or the next link is missing. It
        // stays true only when a next link is present.
        boolean hasNextPage = true;
        switch (this.caseIndex) {
            case 0:
                // Every emission on this observer closes the filter sheet by navigating up; the
                // emitted Boolean does not choose a different path. navController is a holder
                // whose getValue yields the NavController.
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.target;
                Boolean loading = (Boolean) obj;
                ((NavController) eventFilterBottomSheetFragment.navController.getValue()).navigateUp();
                return;
            case 1:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) target;
                List events = (List) obj;
                SearchResultsAdapter searchAdapter = searchEventsFragment.searchAdapter;
                // Results are forwarded only once the search adapter exists. An emission that
                // arrives before then is dropped and not replayed by this code.
                if (searchAdapter != null) {
                    // Example: pagination whose links.next is set leaves hasNextPage true, so the
                    // adapter is told more pages exist. A null pagination, null links or null next
                    // gives false.
                    Pagination pagination = searchEventsFragment.getViewModel().pagination;
                    String nextLink = null;
                    if (pagination == null) {
                        hasNextPage = false;
                    } else {
                        Links links = pagination.links;
                        if (links != null) {
                            nextLink = links.next;
                        }
                        if (nextLink == null) {
                            hasNextPage = false;
                        }
                    }
                    // The whole emitted list goes to the adapter together with the paging flag, so
                    // the adapter receives both in one call.
                    searchAdapter.submitEvents(events, hasNextPage);
                    return;
                }
                return;
            case 2:
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                Boolean followingRefreshing = (Boolean) obj;
                // The Boolean drives the spinner directly. It is unboxed, so the emitted value
                // must not be null.
                SwipeRefreshLayout followingRefreshLayout = followingFragment.getBinding().swipeRefresh;
                followingRefreshLayout.setRefreshing(followingRefreshing.booleanValue());
                return;
            case 3:
                ParticipantDetailBottomSheetFragment participantDetailFragment = (ParticipantDetailBottomSheetFragment) target;
                Boolean createProfile = (Boolean) obj;
                // Each emission builds and shows a new dialog, so repeated emissions show repeated
                // dialogs.
                Context context = participantDetailFragment.requireContext();
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.setIcon(R.drawable.ic_profile, ThemeColors.INSTANCE.tintList());
                dialogBuilder.setTitle(R.string.claim_participant_create_profile_dialog_title);
                dialogBuilder.setMessage(R.string.claim_participant_create_profile_dialog_message);
                // The positive button runs DialogClickAction with index 0 on this fragment. No
                // action is attached to the cancel button.
                dialogBuilder.setPositiveButton(R.string.general_create_profile, new DialogClickAction(participantDetailFragment, 0));
                dialogBuilder.setCancelButton(R.string.general_cancel);
                dialogBuilder.show();
                return;
            case 4:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) target;
                // The Pair holds the participant first and its statistics second. The statistics
                // may be null, and that case is handled below.
                kotlin.Pair participantWithStatistics = (kotlin.Pair) obj;
                Participant participant = (Participant) participantWithStatistics.getFirst();
                ParticipantStats statistics = (ParticipantStats) participantWithStatistics.getSecond();
                RecyclerView.Adapter adapter = participantDetailAfterFragment.getBinding().statsRecycler.getAdapter();
                // Only a StatisticsAdapter attached to the stats recycler receives items. With any
                // other adapter, or none, the case ends without changes.
                ListAdapter statisticsAdapter = adapter instanceof StatisticsAdapter ? (StatisticsAdapter) adapter : null;
                if (statisticsAdapter != null) {
                    // A Kotlin list builder collects the items. It stays open while the items are
                    // added and the ranking action runs, and is frozen by build just before
                    // submission.
                    List<StatItem> items = CollectionsKt.createListBuilder();
                    // With statistics present, three entries are added in the order distance,
                    // average pace, finish time, each pairing a formatted value with its label.
                    // Without statistics the list starts empty.
                    if (statistics != null) {
                        String distance = statistics.formattedDistance(participantDetailAfterFragment.requireContext());
                        String distanceLabel = participantDetailAfterFragment.getString(R.string.participant_detail_statistics_distance);
                        items.add(new StatItem(distance, distanceLabel));
                        String averagePace = statistics.formattedPace();
                        String averagePaceLabel = participantDetailAfterFragment.getString(R.string.participant_detail_statistics_average_pace);
                        items.add(new StatItem(averagePace, averagePaceLabel));
                        String finishTime = statistics.formattedFinishTime();
                        String finishTimeLabel = participantDetailAfterFragment.getString(R.string.participant_detail_statistics_finish_time);
                        items.add(new StatItem(finishTime, finishTimeLabel));
                    }
                    // When the RANKINGS feature is enabled, the action gets the same open builder
                    // list along with the participant and fragment. It must therefore run before
                    // build below.
                    Feature.RANKINGS.applyIfEnabled(new RankingStatisticsAction(participant, participantDetailAfterFragment, items));
                    // The null second argument means no commit callback is run after the diff is
                    // applied.
                    statisticsAdapter.submitList(CollectionsKt.build(items), null);
                    return;
                }
                return;
            case 5:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                Participant updatedParticipant = (Participant) obj;
                // Replaces one participant in the view model's list by matching id, keeping the
                // participant's position.
                FindParticipantsViewModel findParticipantsViewModel = findParticipantsFragment.getViewModel();
                Objects.requireNonNull(findParticipantsViewModel);
                List<Participant> currentParticipants = findParticipantsViewModel.participants.getValue();
                // Works on a mutable copy, so the LiveData is given a new list instance. A null
                // current list becomes an empty list, in which no match can be found.
                List updatedList = currentParticipants != null ? CollectionsKt.toMutableList(currentParticipants) : new ArrayList();
                // Linear search for the first element whose id equals the updated participant's
                // id. The index ends at -1 when the iterator runs out. Example: ids [4, 7, 9] and
                // updated id 7 stop the loop with index 1.
                Iterator iterator = updatedList.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Participant) iterator.next()).id == updatedParticipant.id) {
                        break;
                    }
                    index++;
                }
                // With no match, nothing is written or emitted, so a participant not already in
                // the list is never added.
                if (index != -1) {
                    updatedList.set(index, updatedParticipant);
                    // setValue publishes the copied list with the replaced entry to the
                    // participants LiveData's observers.
                    findParticipantsViewModel.participants.setValue(updatedList);
                    return;
                }
                return;
            case 6:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.target;
                Boolean searchLoading = (Boolean) obj;
                // The search loading Boolean drives the swipe-refresh spinner and is unboxed, so
                // it must be non-null.
                SwipeRefreshLayout searchRefreshLayout = searchParticipantsFragment.getBinding().swipeRefresh;
                searchRefreshLayout.setRefreshing(searchLoading.booleanValue());
                return;
            case 7:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.target;
                Boolean profileRefreshing = (Boolean) obj;
                // Same pattern as the other refresh cases: the emitted Boolean sets the profile
                // screen's refresh spinner.
                SwipeRefreshLayout profileRefreshLayout = globalProfileFragment.getBinding().swipeRefresh;
                profileRefreshLayout.setRefreshing(profileRefreshing.booleanValue());
                return;
            case 8:
                ProfileQrBottomSheetFragment profileQrBottomSheetFragment = (ProfileQrBottomSheetFragment) this.target;
                Bitmap bitmap = (Bitmap) obj;
                // A null bitmap leaves the loader showing. When a bitmap arrives, it is placed in
                // the image view before the loader is hidden and the content is revealed, so the
                // content never appears empty.
                if (bitmap != null) {
                    profileQrBottomSheetFragment.getBinding().qrImage.setImageBitmap(bitmap);
                    View qrLoader = profileQrBottomSheetFragment.getBinding().loader;
                    qrLoader.setVisibility(View.GONE);
                    View qrContent = profileQrBottomSheetFragment.getBinding().content;
                    qrContent.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 9:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.target;
                Boolean setupCompleted = (Boolean) obj;
                // The main view model refreshes the profile before the setup screen navigates up.
                // This happens on any emission, whatever the Boolean holds.
                profileSetupFragment.getMainViewModel().refreshProfile();
                profileSetupFragment.getNavController().navigateUp();
                return;
            case 10:
                ProfileSetupGpsFragment profileSetupGpsFragment = (ProfileSetupGpsFragment) this.target;
                ProfileSetupGpsViewModel.UiState uiState = (ProfileSetupGpsViewModel.UiState) obj;
                // The UiState supplies every resource used here: title, colour, description and
                // button text.
                FragmentProfileSetupGpsBinding gpsBinding = profileSetupGpsFragment.getBinding();
                gpsBinding.gpsStatus.setText(uiState.getTitleRes());
                Context gpsContext = profileSetupGpsFragment.requireContext();
                int colorRes = uiState.getColorRes();
                // A single tint, resolved from the state's colour resource against this context,
                // is shared by the signal icon and its circle.
                ColorStateList iconTint = ColorStateList.valueOf(ContextCompat.getColor(gpsContext, colorRes));
                gpsBinding.signalIcon.setImageTintList(iconTint);
                gpsBinding.signalCircle.setImageTintList(iconTint);
                gpsBinding.gpsDescription.setText(uiState.getDescriptionRes());
                gpsBinding.enableGpsButton.setText(uiState.getButtonRes());
                View skipButton = gpsBinding.skipButton;
                // Only EnabledState hides the skip button. Every other state leaves the default
                // VISIBLE.
                if (uiState instanceof ProfileSetupGpsViewModel.UiState.EnabledState) {
                    visibility = View.GONE;
                }
                skipButton.setVisibility(visibility);
                return;
            case 11:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.target;
                Boolean startNumberConnected = (Boolean) obj;
                View startNumberSkipButton = profileSetupStartNumberFragment.getBinding().skipButton;
                // The skip button shows only while no start number is connected.
                startNumberSkipButton.setVisibility(!startNumberConnected.booleanValue() ? View.VISIBLE : View.GONE);
                EventButton eventButton = profileSetupStartNumberFragment.getBinding().connectButton;
                if (startNumberConnected.booleanValue()) {
                    // When connected, the label becomes finish on the last page and next
                    // otherwise. When not connected, the connect label is kept. Example: connected
                    // and not the last page gives next.
                    buttonTextRes = profileSetupStartNumberFragment.isLastPage() ? R.string.general_finish : R.string.general_next;
                }
                eventButton.setText(buttonTextRes);
                return;
            case 12:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                ProfileStartNumberViewModel.State state = (ProfileStartNumberViewModel.State) obj;
                // Fallback for the second description argument when the connected participant has
                // no race.
                Object raceDetails = "";
                // Idle clears the title, restores the default description and hides the status
                // icon. Input validation is left as it was.
                if (state instanceof ProfileStartNumberViewModel.State.Idle) {
                    profileStartNumberBottomSheetFragment.getBinding().title.setText("");
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    ImageView idleStatusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    idleStatusIcon.setVisibility(View.GONE);
                    return;
                } else if (state instanceof ProfileStartNumberViewModel.State.Connected) {
                    profileStartNumberBottomSheetFragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    TextView descriptionView = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description;
                    // Two format arguments. The first is the race name, or an empty string when
                    // the race or its name is null. The second is the race's formatted distance,
                    // or the empty fallback when there is no race.
                    Object[] descriptionArgs = new Object[2];
                    ProfileStartNumberViewModel.State.Connected connectedState = (ProfileStartNumberViewModel.State.Connected) state;
                    Race race = connectedState.participant.race;
                    String raceName = race != null ? race.name : null;
                    if (raceName == null) {
                        raceName = "";
                    }
                    descriptionArgs[0] = raceName;
                    if (race != null) {
                        raceDetails = race.formattedDistance();
                    }
                    descriptionArgs[1] = raceDetails;
                    descriptionView.setText(profileStartNumberBottomSheetFragment.getString(R.string.profile_setup_start_number_connected_description, descriptionArgs));
                    ImageView connectedStatusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    // A check icon with the success tint marks the connected state.
                    connectedStatusIcon.setImageResource(R.drawable.ic_check_circle);
                    connectedStatusIcon.setImageTintList(ThemeColors.INSTANCE.success());
                    connectedStatusIcon.setVisibility(View.VISIBLE);
                    // Marks the start-number input as validated.
                    profileStartNumberBottomSheetFragment.getStartNumberInput().setValidated(true);
                    MainViewModel mainViewModel = profileStartNumberBottomSheetFragment.getMainViewModel();
                    Participant connectedParticipant = connectedState.participant;
                    Objects.requireNonNull(mainViewModel);
                    // Publishes the connected participant to the main view model, whose
                    // participant LiveData's observers then receive it.
                    mainViewModel.participant.setValue(connectedParticipant);
                    return;
                } else if (state instanceof ProfileStartNumberViewModel.State.NotValidated) {
                    profileStartNumberBottomSheetFragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView notValidatedStatusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    // A question icon with the warning tint shows the number was accepted but not
                    // validated. The input is still marked validated, as in Connected.
                    notValidatedStatusIcon.setImageResource(R.drawable.ic_question_circle);
                    notValidatedStatusIcon.setImageTintList(ThemeColors.INSTANCE.warning());
                    notValidatedStatusIcon.setVisibility(View.VISIBLE);
                    profileStartNumberBottomSheetFragment.getStartNumberInput().setValidated(true);
                    return;
                } else if (state instanceof ProfileStartNumberViewModel.State.Error) {
                    // 409: start number already claimed, 422: start number invalid
                    int errorCode = ((ProfileStartNumberViewModel.State.Error) state).code;
                    // The two known codes each set their own title, clear the typed number and
                    // hide the icon. Any other code leaves the title, description and icon
                    // unchanged.
                    if (errorCode != 409) {
                        if (errorCode == 422) {
                            profileStartNumberBottomSheetFragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                            profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            ImageView invalidStatusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                            invalidStatusIcon.setVisibility(View.GONE);
                            // Clears the entered number so the user types a new one.
                            profileStartNumberBottomSheetFragment.getStartNumberInput().clear();
                        }
                    } else {
                        profileStartNumberBottomSheetFragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        ImageView claimedStatusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                        claimedStatusIcon.setVisibility(View.GONE);
                        profileStartNumberBottomSheetFragment.getStartNumberInput().clear();
                    }
                    // Runs for every error code, including unknown ones, so any error marks the
                    // input as not validated.
                    profileStartNumberBottomSheetFragment.getStartNumberInput().setValidated(false);
                    return;
                } else if (state instanceof ProfileStartNumberViewModel.State.Unlinked) {
                    // Unlinked resets the title and description but leaves the status icon as the
                    // previous state set it.
                    profileStartNumberBottomSheetFragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    profileStartNumberBottomSheetFragment.getStartNumberInput().setValidated(false);
                    return;
                } else {
                    // Any other state type is ignored and leaves the views unchanged.
                    return;
                }
            case 13:
                SelfieActionBottomSheetFragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) this.target;
                Uri uri = (Uri) obj;
                FragmentActivity activity = selfieActionBottomSheetFragment.requireActivity();
                // Builds a share intent that streams the emitted image URI with a generic image
                // MIME type, using the fragment's activity as the source.
                ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(activity);
                shareBuilder.setStream(uri);
                shareBuilder.setType("image/*");
                Intent shareIntent = shareBuilder.getIntent();
                // Lets the receiving app read the shared image
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The intent is started directly, so the system chooses how to handle it.
                selfieActionBottomSheetFragment.startActivity(shareIntent);
                return;
            case 14:
                SelfieCreateProfileBottomSheetFragment selfieCreateProfileBottomSheetFragment = (SelfieCreateProfileBottomSheetFragment) this.target;
                Profile profile = (Profile) obj;
                TextView profileButton = selfieCreateProfileBottomSheetFragment.getBinding().actionButton;
                // A null profile shows the create-profile label. An existing profile keeps the
                // default connect label.
                if (profile == null) {
                    buttonTextRes = R.string.general_create_profile;
                }
                profileButton.setText(buttonTextRes);
                return;
            case 15:
                SettingsAppearanceFragment settingsAppearanceFragment = (SettingsAppearanceFragment) this.target;
                AppAppearance appAppearance = (AppAppearance) obj;
                // The emitted appearance gives the text resource shown as the current setting.
                settingsAppearanceFragment.getBinding().appearance.setText(appAppearance.getNameRes());
                return;
            case 16:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                Integer countryError = (Integer) obj;
                // The Integer is passed through without unboxing, so a null emission also reaches
                // setError.
                settingsEditProfileCountryFragment.getBinding().countryInput.setError(countryError);
                return;
            case 17:
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                Boolean saving = (Boolean) obj;
                View dateSaveButton = settingsEditProfileDateOfBirthFragment.getBinding().saveButton;
                // The save button and the loader are exact opposites. While saving, the loader
                // shows and the button hides; otherwise the reverse.
                dateSaveButton.setVisibility(!saving.booleanValue() ? View.VISIBLE : View.GONE);
                View dateLoader = settingsEditProfileDateOfBirthFragment.getBinding().loader;
                dateLoader.setVisibility(saving.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 18:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.target;
                Gender gender = (Gender) obj;
                // Shows the gender's translated name. The emitted value is dereferenced, so it
                // must be non-null.
                settingsEditProfileGenderFragment.getBinding().genderValue.setText(gender.getTranslatedName());
                return;
            case 19:
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.target;
                Boolean nameSaved = (Boolean) obj;
                ((NavController) settingsEditProfileNameFragment.navController.getValue()).navigateUp();
                return;
            case 20:
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.target;
                Integer passwordError = (Integer) obj;
                // The Integer error is handed to the password input unchanged, as in the country
                // case.
                settingsEditProfilePasswordFragment.getBinding().passwordInput.setError(passwordError);
                return;
            case 21:
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.target;
                Boolean roleSaved = (Boolean) obj;
                // Any emission closes the role editor by navigating up.
                settingsEditProfileRoleFragment.getNavController().navigateUp();
                return;
            case 22:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                Boolean enabled = (Boolean) obj;
                EventButton startNumberSaveButton = settingsEditProfileStartNumberFragment.getBinding().saveButton;
                // The Boolean enables or disables the save button and is unboxed, so it must be
                // non-null.
                startNumberSaveButton.setEnabled(enabled.booleanValue());
                return;
            case 23:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.target;
                Integer messageRes = (Integer) obj;
                TextView pinCodeMessage = settingsPinCodeFragment.getBinding().status;
                // The emitted value is a string resource id, resolved through the fragment before
                // it is shown. It is unboxed, so it must be non-null.
                pinCodeMessage.setText(settingsPinCodeFragment.getString(messageRes.intValue()));
                return;
            case 24:
                ShareResultFragment shareResultFragment = (ShareResultFragment) this.target;
                Boolean raceLoading = (Boolean) obj;
                View raceLoadingOverlay = shareResultFragment.getBinding().raceLoadingOverlay;
                // The overlay shows while the race loads and hides otherwise.
                raceLoadingOverlay.setVisibility(raceLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 25:
                SponsorListBottomSheetFragment sponsorListBottomSheetFragment = (SponsorListBottomSheetFragment) this.target;
                List sponsors = (List) obj;
                ListAdapter sponsorAdapter = sponsorListBottomSheetFragment.adapter;
                // The list goes to the adapter first, and then the loader is hidden. Later
                // emissions resubmit the list and keep the loader hidden.
                sponsorAdapter.submitList(sponsors);
                View sponsorLoader = sponsorListBottomSheetFragment.getBinding().loader;
                sponsorLoader.setVisibility(View.GONE);
                return;
            case 26:
                TimetableFragment timetableFragment = (TimetableFragment) this.target;
                kotlin.Pair routeData = (kotlin.Pair) obj;
                // The Pair holds routes first and locations second, and both are handed to the
                // route drawer.
                List routes = (List) routeData.getFirst();
                List locations = (List) routeData.getSecond();
                // Drawing is skipped when there are no routes. The map, locations, routes and map
                // card are passed to the drawer.
                if (!routes.isEmpty()) {
                    // Drawn at once in the event colour.
                    RouteDrawer.draw(timetableFragment.requireContext(), timetableFragment.googleMap, locations, routes, timetableFragment.getBinding().mapCard, false, null);
                }
                // The loading overlay is hidden whether or not anything was drawn.
                View mapLoadingOverlay = timetableFragment.getBinding().mapLoadingOverlay;
                mapLoadingOverlay.setVisibility(View.GONE);
                View mapCard = timetableFragment.getBinding().mapCard;
                // The map card stays visible only when at least one route exists. An empty list
                // hides it.
                if (routes.isEmpty()) {
                    visibility = View.GONE;
                }
                mapCard.setVisibility(visibility);
                return;
            case 27:
                TrackingMapFragment trackingMapFragment = (TrackingMapFragment) target;
                GpsTrackingData data = (GpsTrackingData) obj;
                Context permissionContext = trackingMapFragment.requireContext();
                // Both the permission state and the location setting are read before any branch,
                // so each decision below uses the same snapshot.
                boolean permissionGranted = LocationPermissions.Companion.isGranted(permissionContext);
                Context locationContext = trackingMapFragment.requireContext();
                boolean locationEnabled = ((LocationChecker) trackingMapFragment.locationChecker.getValue()).isLocationEnabled(locationContext);
                // Order matters. A missing permission with requestPermission set asks for
                // permission and stops. Otherwise, location turned off shows the enable dialog.
                // Only after both checks does a granted permission start tracking.
                if (!permissionGranted && data.getRequestPermission()) {
                    trackingMapFragment.requestLocationPermission();
                    return;
                } else if (!locationEnabled) {
                    Context dialogContext = trackingMapFragment.requireContext();
                    DialogBuilder gpsDialogBuilder = new DialogBuilder(dialogContext);
                    gpsDialogBuilder.setIcon(R.drawable.ic_signal, null);
                    gpsDialogBuilder.setTitle(R.string.profile_setup_gps_enable_gps);
                    gpsDialogBuilder.setMessage(R.string.profile_setup_gps_description);
                    // The positive button runs DialogClickAction with index 4 on this fragment.
                    gpsDialogBuilder.setPositiveButton(R.string.profile_setup_gps_enable_gps, new DialogClickAction(trackingMapFragment, 4));
                    gpsDialogBuilder.setCancelButton(R.string.general_cancel);
                    gpsDialogBuilder.show();
                    return;
                } else if (permissionGranted) {
                    // Tracking starts with the emitted data and false as the second argument.
                    trackingMapFragment.startTracking(data, false);
                    return;
                } else {
                    // Permission missing, not to be requested, and location enabled: nothing
                    // happens.
                    return;
                }
            case 28:
                RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) this.target;
                Boolean poiLoading = (Boolean) obj;
                View loadingIndicator = raceDetailBottomSheetFragment.getBinding().loadingIndicator;
                // The loading indicator and the point-of-interest list are exact opposites, so
                // only one is visible at a time.
                loadingIndicator.setVisibility(poiLoading.booleanValue() ? View.VISIBLE : View.GONE);
                View poiRecycler = raceDetailBottomSheetFragment.getBinding().poiRecycler;
                poiRecycler.setVisibility(!poiLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            default:
                // Any index outside 0 through 28 ends up here, and the target must then be an
                // ImageActivity.
                ImageActivity imageActivity = (ImageActivity) this.target;
                Boolean imageResult = (Boolean) obj;
                // Boolean.TRUE.equals accepts null. Only true finishes the activity, and false or
                // null leaves it open.
                if (Boolean.TRUE.equals(imageResult)) {
                    Intent intent = new Intent();
                    // Returns the extra_email value the activity was started with. If that extra
                    // is absent, null is put.
                    intent.putExtra("extra_email", imageActivity.getIntent().getStringExtra("extra_email"));
                    // The result is set before finish so the caller receives RESULT_OK together
                    // with this intent.
                    imageActivity.setResult(Activity.RESULT_OK, intent);
                    imageActivity.finish();
                    return;
                }
                return;
        }
    }
}
