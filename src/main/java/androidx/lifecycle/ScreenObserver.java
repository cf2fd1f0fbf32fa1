/*
 * Routes LiveData emissions from many screens through one Observer class. onChanged casts the
 * target and the emitted value to the types the instance's kind expects, then updates views,
 * adapters or view model state. Most branches only switch visibility or feed a RecyclerView
 * adapter. Kinds 7 and 24 publish an edited copy of a view model's current list, kinds 16 and 23
 * launch coroutines in the view model's scope, and kind 27 forwards into a MediatorLiveData. Kind
 * 13 hands the splits adapter a ListCommitCallback, which updates the header once the list is
 * committed.
 */
package androidx.lifecycle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager2.widget.ViewPager2;

import config.AppConfig;
import checks.NullChecks;
import com.mylaps.eventapp.fivekeasd.R;
import countries.CountryGroup;
import databinding.ImageOverlayBinding;
import eventlist.EventsAdapter;
import imageoverlay.ImageOverlayArgs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import models.ItemList;
import models.ParticipantSummary;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment;
import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;
import participantlist.ParticipantsAdapter;
import pinflow.SubmitPinCode;
import profilepager.ProfileSetupPagerAdapter;
import rankingjobs.LoadLiveRanking;
import receivers.ValueReceiver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import splits.SplitsAdapter;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Observer shared by many screens; {@code kind} selects which target handles the emitted value.
 */
public final class ScreenObserver implements Observer<Object> {

    /**
     * Selects the branch in onChanged. Values 0 to 28 each have their own branch, and any other
     * value falls through to the settings branch, so the target for such a value must be a
     * SettingsFragment.
     */
    public final int kind;
    /**
     * Depending on kind, it must be a fragment, a view model, a MediatorLiveData or a
     * ValueReceiver. The field holds a strong reference for as long as the observer stays
     * registered.
     */
    public final Object target;

    /**
     * The target must have the type that the chosen kind's branch casts it to. A mismatch is not
     * caught here and only fails with a ClassCastException when the first value is emitted.
     */
    public ScreenObserver(Object target, int kind) {
        // Both fields are final, so an instance cannot be retargeted. Observing another screen or
        // source needs a new ScreenObserver.
        this.kind = kind;
        this.target = target;
    }

    /**
     * The type of the emitted value also depends on kind. Each branch casts result to what its
     * source emits, so one instance can only observe one kind of source.
     */
    @Override
    public final void onChanged(Object result) {

        // Every branch ends in return or break, so exactly one branch runs per emission and
        // nothing falls through from one kind to the next.
        switch (kind) {
            // Kind 0 forwards the raw value unchanged to the receiver.
            case 0:
                ((ValueReceiver) target).receive(result);
                return;

            case 1:
                ArticleBottomSheetFragment articleFragment = (ArticleBottomSheetFragment) target;
                String articleUrl = (String) result;
                ArticleViewModel articleViewModel = articleFragment.getViewModel();
                // The emitted URL reaches the view model only through urlUpdater.set, which is
                // given the view model's url field alongside it. Nothing on the fragment's views
                // is touched here.
                articleViewModel.urlUpdater.set(articleViewModel.url, articleUrl);

                return;
            case 2:
                CircuitBreakerDialogFragment circuitBreakerFragment = (CircuitBreakerDialogFragment) target;
                // The emitted value is not read; any emission dismisses the dialog.
                Boolean circuitBreakerValue = (Boolean) result;
                // dismiss runs for true, false and null alike, so the source should emit only when
                // the dialog is to close.
                circuitBreakerFragment.dismiss();
                return;

            case 3:
                CountryListFragment countryListFragment = (CountryListFragment) target;
                List<CountryGroup> countryList = (List<CountryGroup>) result;
                // The adapter is read without a null test and used after the list is built, so it
                // must already be set when the first value arrives.
                ListAdapter countryAdapter = countryListFragment.adapter;
                NullChecks.checkExpression(countryList, "list");
                // A fresh list is built on every emission, so ListAdapter always gets a new
                // instance to diff against. The groups [A expanded with a1 and a2, B collapsed]
                // become [A, a1, a2, B].
                ArrayList newList = new ArrayList<>();

                // Expanded groups are followed by their countries
                for (CountryGroup listItem : countryList) {
                    newList.add(listItem);
                    if (listItem.expanded) {
                        // Countries follow their group directly, in their stored order. A
                        // collapsed group adds only its own entry, so collapsing removes its
                        // countries from the submitted list and expanding puts them back.
                        newList.addAll(listItem.countries);
                    }
                }

                // The submitted list mixes group entries with the entries of each expanded group's
                // countries, which is why it is built as a raw list.
                countryAdapter.submitList(newList);
                return;

            case 4:
                EventDetailBottomSheetFragment eventDetailFragment = (EventDetailBottomSheetFragment) target;
                List<Race> races = (List<Race>) result;
                NullChecks.checkExpression(races, "races");

                // The header, list and divider are hidden together when there are no races and
                // shown together otherwise.
                eventDetailFragment.getBinding().raceHeader.setVisibility(races.isEmpty() ? View.GONE : View.VISIBLE);
                eventDetailFragment.getBinding().raceRecycler.setVisibility(races.isEmpty() ? View.GONE : View.VISIBLE);
                eventDetailFragment.getBinding().raceDivider.setVisibility(races.isEmpty() ? View.GONE : View.VISIBLE);

                ListAdapter raceAdapter = eventDetailFragment.raceAdapter;
                // The views' visibility is updated before the adapter check, so it changes even if
                // the adapter turns out to be missing.
                if (raceAdapter == null) {
                    NullChecks.throwUninitialized("raceAdapter");
                    throw null;
                }

                // The received list instance itself is submitted, unlike kind 3, which always
                // builds a new one.
                raceAdapter.submitList(races);
                return;

            case 5:
                EventsListFragment eventsListFragment = (EventsListFragment) target;
                List<Event> events = (List<Event>) result;
                // eventsAdapter is used without a null test, unlike the race, participant and
                // program adapters, which are checked first.
                EventsAdapter eventsAdapter = eventsListFragment.eventsAdapter;
                NullChecks.checkExpression(events, "it");
                // Before any page has loaded, pagination may be null; that is read as no further
                // page. The adapter is told more items exist only when links.next is non-null.
                Pagination eventsPagination = eventsListFragment.getViewModel().pagination;
                Links eventsLinks = eventsPagination == null ? null : eventsPagination.links;
                String nextPageUrl = eventsLinks == null ? null : eventsLinks.next;
                // Pagination is read from the view model when the list arrives, not from the
                // emitted value, so it must already describe the page that produced this list.
                eventsAdapter.setItems(events, nextPageUrl != null);

                return;

            case 6:
                EventsOverviewFragment eventsOverviewFragment = (EventsOverviewFragment) target;
                Event overviewEvent = (Event) result;
                // The emitted event itself is not used; any change only triggers a refresh.
                eventsOverviewFragment.getViewModel().refresh();
                return;

            case 7:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) target;
                Event event = (Event) result;

                // This branch both reads and writes the events LiveData. setValue is the
                // main-thread setter, which matches LiveData delivering observer calls on the main
                // thread.
                SearchEventsViewModel viewModel = searchEventsFragment.getViewModel();
                NullChecks.checkExpression(event, "event");

                // The current list is copied, never edited in place. The observers then get a new
                // list instance, and the list held by the LiveData stays unchanged until the copy
                // replaces it.
                List<Event> oldEvents = viewModel.events.getValue();
                List eventList = oldEvents != null ?
                        CollectionsKt.toMutableList(oldEvents) : new ArrayList<>();

                // Replace the event with the same id, if present
                int editableIndex = -1;
                Iterator<Event> eventsIterator = eventList.iterator();
                int position = 0;

                // Scans for the first event with the same id. Later duplicates with that id are
                // left untouched.
                while(true) {
                    if (!eventsIterator.hasNext()) {
                        break;
                    }

                    Event currEvent = eventsIterator.next();
                    // Events are matched by id only, so an emitted event with changed fields still
                    // replaces the stored one. With ids [3, 7, 7], an update for 7 replaces index
                    // 1.
                    if (currEvent.id == event.id) {
                        editableIndex = position;
                        break;
                    }

                    position++;
                }

                // An event that is not already in the list is not added, and no update is emitted.
                // For example, updating id 7 in a list holding ids 3 and 5 changes nothing.
                if (editableIndex != -1) {
                    eventList.set(editableIndex, event);
                    viewModel.events.setValue(eventList);
                }

                return;

            case 8:

                ExploreFragment exploreFragment = (ExploreFragment) target;
                List<Race> exploreRaces = (List<Race>) result;
                ListAdapter exploreRaceAdapter = exploreFragment.raceAdapter;

                // The adapter must exist before races arrive; the list is submitted first and the
                // card visibility follows its emptiness.
                if (exploreRaceAdapter != null) {
                    NullChecks.checkExpression(exploreRaces, "it");
                    exploreRaceAdapter.submitList(exploreRaces);

                    exploreFragment.getBinding().raceHeader.setVisibility(exploreRaces.isEmpty() ? View.GONE : View.VISIBLE);
                    exploreFragment.getBinding().raceCard.setVisibility(exploreRaces.isEmpty() ? View.GONE : View.VISIBLE);
                    return;
                }

                NullChecks.throwUninitialized("raceAdapter");
                throw null;

            case 9:

                ImageOverlayFragment imageOverlayFragment = (ImageOverlayFragment) target;

                Event overlayEvent = (Event) result;

                // The overlay type comes from the fragment's arguments on every emission, not from
                // the event, so the same event can feed either layout.
                ImageOverlayArgs overlayArgs = (ImageOverlayArgs) imageOverlayFragment.args.getValue();

                ImageOverlayType imageOverlayType = overlayArgs.type;
                // Only TIMELINE and TRACKING change the overlay; any other type leaves it as it
                // is.
                switch (imageOverlayType) {
                    case TIMELINE:
                        ImageOverlayBinding timelineBinding = imageOverlayFragment.getBinding();
                        // A null event clears the image and both texts rather than keeping old
                        // ones.
                        imageOverlayFragment.showImage(overlayEvent == null ? null : overlayEvent.timelineImage);
                        TextView topTitle = timelineBinding.topTitle;
                        NullChecks.checkExpression(topTitle, "topTitle");
                        // The timeline variant has no top title; the tracking variant below shows
                        // one, so each branch sets its visibility explicitly.
                        topTitle.setVisibility(View.GONE);

                        timelineBinding.title.setText(overlayEvent == null ? null : overlayEvent.timelineTitle);
                        timelineBinding.description.setText(overlayEvent == null ? null : overlayEvent.timelineDescription);
                        break;

                    case TRACKING:
                        ImageOverlayBinding trackingBinding = imageOverlayFragment.getBinding();
                        imageOverlayFragment.showImage(overlayEvent == null ? null : overlayEvent.trackingImage);
                        // The top title text comes from a fixed string resource and is set before
                        // the view is shown, so it never depends on the event.
                        trackingBinding.topTitle.setText(R.string.screen_title_live_tracking);
                        TextView trackingTopTitle = trackingBinding.topTitle;
                        NullChecks.checkExpression(trackingTopTitle, "topTitle");
                        trackingTopTitle.setVisibility(View.VISIBLE);

                        trackingBinding.title.setText(overlayEvent == null ? null : overlayEvent.trackingTitle);
                        trackingBinding.description.setText(overlayEvent == null ? null : overlayEvent.trackingDescription);
                        break;
                }

                return;

            case 10:

                NewsletterBottomSheetFragment newsletterFragment = (NewsletterBottomSheetFragment) target;
                Boolean newsletterLoading = (Boolean) result;

                View loader = newsletterFragment.getBinding().loader;
                NullChecks.checkExpression(loader, "binding.loader");
                NullChecks.checkExpression(newsletterLoading, "loading");
                // The loader is GONE when idle, but the buttons become INVISIBLE while loading,
                // keeping their space so the sheet does not change height.
                loader.setVisibility(newsletterLoading ? View.VISIBLE : View.GONE);

                View signUpButton = newsletterFragment.getBinding().signUpButton;
                NullChecks.checkExpression(signUpButton, "binding.signUpButton");
                signUpButton.setVisibility(newsletterLoading ? View.INVISIBLE : View.VISIBLE);

                View skipButton = newsletterFragment.getBinding().skipButton;
                NullChecks.checkExpression(skipButton, "binding.skipButton");
                skipButton.setVisibility(newsletterLoading ? View.INVISIBLE : View.VISIBLE);

                return;

            case 11:

                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                Boolean refreshing = (Boolean) result;

                // The indicator mirrors the emitted flag. The source must emit false once loading
                // ends, or the spinner stays on.
                SwipeRefreshLayout swipeRefresh = notificationsFragment.getBinding().swipeRefresh;
                NullChecks.checkExpression(refreshing, "it");
                swipeRefresh.setRefreshing(refreshing);
                return;

            case 12:

                ParticipantDetailBottomSheetFragment participantDetailFragment = (ParticipantDetailBottomSheetFragment) target;
                Boolean isLoading = (Boolean) result;

                EventProfileStateButton stateButton = participantDetailFragment.getBinding().profileButton;
                NullChecks.checkExpression(isLoading, "loading");
                // Only the profile button reacts to the loading flag; other views on the sheet
                // keep their state while it is true.
                stateButton.setLoading(isLoading);
                return;

            case 13:
                ParticipantDetailDuringFragment duringFragment = (ParticipantDetailDuringFragment) target;
                List splits = (List) result;
                ParticipantDetailDuringFragment.Companion duringCompanion = ParticipantDetailDuringFragment.Companion;
                SplitsAdapter splitsAdapter = duringFragment.splitsAdapter;
                NullChecks.checkExpression(splits, "splits");
                // The callback gets the same splits list and kind 5. Once the adapter commits the
                // list, it shows splitsHeader when there are splits and hides it when the list is
                // empty. For example, an empty list hides the header after the commit.
                splitsAdapter.setItems(splits, new ListCommitCallback(duringFragment, splits, 5));
                return;

            case 14:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) target;
                List<Participant> participants = (List<Participant>) result;
                ParticipantsAdapter participantsAdapter = findParticipantsFragment.participantsAdapter;
                // The adapter must be set up before this observer fires; otherwise
                // throwUninitialized is called before any value is used.
                if (participantsAdapter != null) {
                    NullChecks.checkExpression(participants, "it");
                    Pagination participantsPagination = findParticipantsFragment.getViewModel().pagination;
                    Links participantsLinks = participantsPagination == null ? null : participantsPagination.links;
                    String participantsNextPageUrl = participantsLinks == null ? null : participantsLinks.next;
                    // The second argument is the has-more-pages flag, derived from links.next
                    // exactly as for the events list.
                    participantsAdapter.setItems(participants, participantsNextPageUrl != null, null);
                    return;
                }
                NullChecks.throwUninitialized("participantsAdapter");
                throw null;

            case 15:

                SearchParticipantsViewModel searchParticipantsViewModel = (SearchParticipantsViewModel) target;
                // For example, null or an empty query searches with null, "ab" calls nothing and
                // leaves the previous results as they are, and "abc" searches for "abc". Both
                // calls pass false as the second argument.
                String query = (String) result;

                // An empty query resets the search; shorter queries are ignored
                if (query == null || query.length() == 0) {
                    searchParticipantsViewModel.search(null, false);
                } else if (query.length() >= 3) {
                    searchParticipantsViewModel.search(query, false);
                }
                return;

            case 16:

                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) target;
                String pinCode = (String) result;

                // pinCode is used without a null test, so the source is expected to emit a String,
                // never null.
                int length = pinCode.length();
                LinearLayout pinInputContainer = (LinearLayout) followPinCodeFragment.getBinding().pinIndicator.container;
                int childCount = pinInputContainer.getChildCount();

                // Indexes count every child, but only ImageView children are restyled. With pin
                // "12" and four dot images, the first two become filled and the last two empty. A
                // non-image child placed earlier would still use up an index.
                for (int i = 0; i < childCount; i++) {
                    View view = pinInputContainer.getChildAt(i);
                    if (view instanceof ImageView) {
                        boolean enabled = i >= 0 && i < length;
                        if (enabled) {
                            ((ImageView) view).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) view).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                }

                // The indicator is refreshed on every keystroke, but submission happens only at
                // exactly four characters. It also needs a followed event to be selected and the
                // view model's stored pin to be four characters long. The value submitted is the
                // emitted pin, not the stored one.
                if (pinCode.length() == 4) {

                    FollowPinCodeViewModel followPinCodeViewModel = followPinCodeFragment.getViewModel();

                    boolean isFollowingSelected = followPinCodeViewModel.followedEvent.getValue() != null;
                    String pinCodeText = (String) followPinCodeViewModel.pinCode.getValue();
                    boolean hasValidPin = pinCodeText != null && pinCodeText.length() == 4;

                    if (isFollowingSelected && hasValidPin) {
                        // SubmitPinCode runs in viewModelScope and is cancelled when the view
                        // model is cleared. No job is kept, so typing "1234", deleting to "123"
                        // and typing "1234" again launches a second submission.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(followPinCodeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitPinCode(followPinCodeViewModel, pinCode, null));
                    }

                }

                return;

            case 17:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) target;
                Profile profile = (Profile) result;

                ViewPager2 viewPager = profileSetupFragment.getBinding().pager;
                // A new pager adapter is built for every profile emission and replaces the stored
                // one. The page indicator count is taken from it before it is attached to the
                // pager.
                ProfileSetupPagerAdapter pagerAdapter = new ProfileSetupPagerAdapter(profileSetupFragment, profile);
                profileSetupFragment.pagerAdapter = pagerAdapter;

                profileSetupFragment.getBinding().pagerIndicator.setCount(pagerAdapter.getItemCount());

                // Setting a new adapter on ViewPager2 replaces the previous one, so pages built
                // from the earlier profile are dropped.
                viewPager.setAdapter(pagerAdapter);
                return;

            case 18:

                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) target;
                Integer messageRes = (Integer) result;
                ProfileSetupImageFragment.Companion imageCompanion = ProfileSetupImageFragment.Companion;

                // A configured name takes precedence over the app name resource
                String configuredName = AppConfig.Companion.getAppName();
                // An empty configured name counts as unset and falls back to the app_name
                // resource.
                String appName = configuredName.length() > 0 ? configuredName : null;
                if (appName == null) {
                    appName = profileSetupImageFragment.getString(R.string.app_name);
                }

                TextView messageView = profileSetupImageFragment.getBinding().message;
                // A null resource id clears the message. Otherwise the resolved app name is the
                // single format argument.
                String messageText = messageRes == null ? "" : profileSetupImageFragment.getString(messageRes.intValue(), appName);
                messageView.setText(messageText);
                return;

            case 19:

                ProfileSetupStartNumberFragment startNumberFragment = (ProfileSetupStartNumberFragment) target;
                Boolean buttonEnabled = (Boolean) result;
                ProfileSetupStartNumberFragment.Companion startNumberCompanion = ProfileSetupStartNumberFragment.Companion;

                // The connect button follows the emitted flag directly, on every emission.
                startNumberFragment.getBinding().connectButton.setEnabled(buttonEnabled);
                return;

            case 20:

                ProfileStartNumberBottomSheetFragment startNumberSheet = (ProfileStartNumberBottomSheetFragment) target;
                String startNumberText = (String) result;

                // Shrink the text for every character beyond four
                int charCount = startNumberText.length() - 4;
                // "123456" gives charCount 2 and size 80 - 2 * 10 = 60, while four characters or
                // fewer keep 80. TextView.setTextSize(float) takes scaled pixels.
                float textSize = charCount > 0 ? 80.0F - charCount * 10 : 80.0F;
                ((AppCompatEditText) startNumberSheet.getBinding().startNumberLayout.startNumberInput).setTextSize(textSize);

                View statusIcon = startNumberSheet.getBinding().startNumberLayout.statusIcon;
                NullChecks.checkExpression(statusIcon, "binding.startNumberLayout.statusIcon");
                // The status icon is hidden again on every edit, so a status shown for earlier
                // text is not left beside changed text.
                statusIcon.setVisibility(View.GONE);

                // A null profile and a profile with null eventSettings both count as having no
                // start number.
                Profile sheetProfile = (Profile) startNumberSheet.getViewModel().profile.getValue();
                String startNumber = null;
                if (sheetProfile != null) {
                    EventSettings eventSettings = sheetProfile.eventSettings;
                    if (eventSettings != null) {
                        startNumber = eventSettings.startNumber;
                    }
                }
                // The disconnect button follows the start number saved on the profile, not the
                // text being typed. INVISIBLE keeps its space so the layout does not shift when it
                // toggles.
                boolean hasStartNumber = startNumber != null;
                View disconnectButton = startNumberSheet.getBinding().disconnectButton;
                NullChecks.checkExpression(disconnectButton, "binding.disconnectButton");

                disconnectButton.setVisibility(hasStartNumber ? View.VISIBLE : View.INVISIBLE);
                // The view model gets the same flag as the button, so both describe the saved
                // start number, not the typed one.
                startNumberSheet.getViewModel().setHasStartNumber(hasStartNumber);

                return;

            case 21:

                ProgramBottomSheetFragment programFragment = (ProgramBottomSheetFragment) target;
                List programs = (List) result;

                ListAdapter programAdapter = programFragment.adapter;
                // Only once the program list arrives is the loader replaced by the content. Until
                // then the content stays hidden.
                if (programAdapter != null) {
                    NullChecks.checkExpression(programs, "it");
                    // The loader and content are switched after the list is submitted, and this
                    // branch never switches them back. Later emissions only resubmit the list.
                    programAdapter.submitList(programs);
                    View programLoader = programFragment.getBinding().loader;
                    NullChecks.checkExpression(programLoader, "binding.loader");
                    programLoader.setVisibility(View.GONE);
                    View programContent = programFragment.getBinding().content;
                    NullChecks.checkExpression(programContent, "binding.content");
                    programContent.setVisibility(View.VISIBLE);
                    return;
                }
                NullChecks.throwUninitialized("adapter");
                throw null;

            case 22:

                ScanQrFragment scanQrFragment = (ScanQrFragment) target;
                Boolean scanLoading = (Boolean) result;

                View loadingOverlay = scanQrFragment.getBinding().loadingOverlay;
                NullChecks.checkExpression(loadingOverlay, "binding.loadingOverlay");
                NullChecks.checkExpression(scanLoading, "loading");
                // The overlay covers the scanner only while loading is true.
                loadingOverlay.setVisibility(scanLoading ? View.VISIBLE : View.GONE);
                return;

            case 23:

                RankingViewModel rankingViewModel = (RankingViewModel) target;
                Pair participantRace = (Pair) result;
                // The pair carries the participant first and the race second. Either part may be
                // null, which the check below handles.
                Participant participant = (Participant) participantRace.getFirst();
                Race race = (Race) participantRace.getSecond();

                // Any earlier live-ranking job is cancelled first, even when the new pair turns
                // out to be unusable. A job started for an older participant or race therefore
                // stops once the pair changes.
                Job previousJob = rankingViewModel.rankingJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                // Nothing new starts unless both values are present and the participant belongs to
                // that race. A participant whose raceId differs from race.id leaves the ranking
                // without a running job.
                if (participant != null && race != null && participant.raceId == race.id) {
                    // The case is picked from the state of participant.race, while the BEFORE and
                    // AFTER branch publishes race.state from the pair.
                    RaceState participantState = participant.race.getRaceState();

                    switch(participantState) {
                        case BEFORE:
                        case AFTER:
                            // Before or after the race, a single summary is published together
                            // with the race's own state. During the race, a job is launched
                            // instead and kept in rankingJob, so the next emission can cancel it.
                            ParticipantSummary summary = new ParticipantSummary(null, participant);
                            RaceState raceState = race.state;
                            // For a participant whose race state is AFTER, raceState gets the
                            // summary paired with race.state and no job runs. Any earlier job
                            // stays cancelled.
                            rankingViewModel.raceState.setValue(new Pair<>(summary, raceState));
                            break;
                        case DURING:
                            rankingViewModel.rankingJob = BuildersKt.launch(ViewModelKt.getViewModelScope(rankingViewModel),
                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLiveRanking(rankingViewModel, participant, race));
                        // Any state other than BEFORE, AFTER and DURING publishes nothing and
                        // starts no job.
                        default:
                            break;
                    }
                }

                return;

            case 24:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) target;
                Participant updatedParticipant = (Participant) result;

                SearchRankingViewModel rankingSearchViewModel = searchRankingFragment.getViewModel();
                NullChecks.checkExpression(updatedParticipant, "it");
                // Same copy-then-replace rule as for events: the existing list is copied so the
                // LiveData's list is not changed in place, and the copy is published only when it
                // has actually changed.
                List<Participant> oldParticipants = rankingSearchViewModel.participants.getValue();
                List<Participant> newParticipants =
                        oldParticipants != null ?
                        CollectionsKt.toMutableList(oldParticipants) :
                        new ArrayList<>();

                // Replace the participant with the same id, if present
                int participantIndex = -1;
                Iterator<Participant> participantsIterator = newParticipants.iterator();
                int participantPosition = 0;

                while(true) {
                    if (!participantsIterator.hasNext()) {
                        break;
                    }

                    Participant currParticipant = participantsIterator.next();
                    // Matching by id keeps the list order. The updated participant takes the
                    // stored entry's position even if its other fields changed.
                    if (currParticipant.id == updatedParticipant.id) {
                        participantIndex = participantPosition;
                        break;
                    }

                    participantPosition++;
                }

                // A participant that is not in the current results is dropped, not appended, and
                // no update is emitted.
                if (participantIndex != -1) {
                    newParticipants.set(participantIndex, updatedParticipant);
                    rankingSearchViewModel.participants.setValue(newParticipants);
                }
                return;

            case 25:

                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) target;
                Boolean filterLoading = (Boolean) result;

                View recycler = rankingFilterFragment.getBinding().recycler;
                NullChecks.checkExpression(recycler, "binding.recycler");
                // The recycler and loader are always opposite: while loading only the loader
                // shows.
                recycler.setVisibility(filterLoading ? View.GONE : View.VISIBLE);

                View filterLoader = rankingFilterFragment.getBinding().loader;
                NullChecks.checkExpression(filterLoader, "binding.loader");
                filterLoader.setVisibility(filterLoading ? View.VISIBLE : View.GONE);

                return;

            case 26:

                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) target;
                Integer savedCount = (Integer) result;

                TextView amountText = savedEventsFragment.getBinding().amountText;

                Resources resources = savedEventsFragment.getResources();
                NullChecks.checkExpression(savedCount, "count");
                // The count picks the plural form and is also passed as the format argument, e.g.
                // 1 uses the singular text and 3 the plural text with "3".
                amountText.setText(resources.getQuantityString(R.plurals.saved_events_amount_saved, savedCount.intValue(), savedCount));
                return;

            case 27:

                // For kind 27 the target is the MediatorLiveData that receives the converted
                // value, so each ItemList emission becomes a plain list value on it.
                MediatorLiveData mediator = (MediatorLiveData) target;

                ItemList itemList = (ItemList) result;

                // A null list, or a list with null items, becomes an empty list, so a null is
                // never passed on.
                List items = (itemList == null || itemList.items == null ? EmptyList.INSTANCE : itemList.items);
                // Each emission overwrites the mediator's value; nothing from earlier lists is
                // merged in.
                mediator.setValue(items);
                break;

            case 28:
                SelfieFragment selfieFragment = (SelfieFragment) target;
                Bitmap bitmap = (Bitmap) result;
                // A non-null bitmap means a picture was taken: it is previewed and the
                // confirmation shown. Null means the picture was cleared and the confirmation is
                // hidden.
                if (bitmap != null) {
                    // onPictureTaken runs before the preview bitmap is set and the confirmation
                    // shown. On the cleared path, onPictureCleared likewise runs before the
                    // confirmation is hidden.
                    selfieFragment.onPictureTaken();
                    selfieFragment.getBinding().confirmationContainer.preview.setImageBitmap(bitmap);
                    View confirmationContainer = selfieFragment.getBinding().confirmationContainer.root;
                    NullChecks.checkExpression(confirmationContainer, "binding.confirmationContainer.root");
                    confirmationContainer.setVisibility(View.VISIBLE);
                    return;
                }
                selfieFragment.onPictureCleared();
                View hiddenConfirmationContainer = selfieFragment.getBinding().confirmationContainer.root;
                NullChecks.checkExpression(hiddenConfirmationContainer, "binding.confirmationContainer.root");
                hiddenConfirmationContainer.setVisibility(View.GONE);
                return;

            // Reached for every kind not listed above. The value is not read, and any emission
            // navigates to the profile setup screen.
            default:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // Only Boolean.TRUE navigates; false and null leave the screen as it is. Any kind
                // outside 0 to 28, negative values included, lands in this branch.
                final Boolean settingsValue = (Boolean) result;
                // Only a profile pending migration goes through the profile setup.
                if (Boolean.TRUE.equals(settingsValue)) {
                    settingsFragment.getNavController().navigate(R.id.action_global_profileSetupFragment);
                }
                return;
        }

    }

}
