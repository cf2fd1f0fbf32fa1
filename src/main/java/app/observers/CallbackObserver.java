/*
 * Receives LiveData emissions for many unrelated screens and view models through one Observer
 * implementation, choosing the handler by the integer kind fixed at construction. Each branch
 * casts the stored target to one specific fragment, activity or view model, casts the emitted
 * value to the type that branch expects, and then updates views, adapters, navigation or
 * view-model state. Branches share no state with each other; all state lives in the target object.
 * Kinds 0 through 28 each have their own case, and every other value, including negatives, falls
 * to the default branch. The kind and target must therefore be paired correctly when an instance
 * is created.
 */
package app.observers;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;

import com.mylaps.eventapp.fivekeasd.R;

import callbacks.ListCallback;

import eventsmap.AppendPageContinuation;

import nu.veldezo.shared.data.model.PagedCollection;
import stats.ParticipantStats;
import items.RaceItem;
import items.StatItem;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import rankings.RankingStatisticsAction;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.ExploreHeaderComponent;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.global.Feature;

import participants.FindParticipantsCoroutine;
import participants.FollowingAdapter;

import racelist.RaceListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import runnables.UpdateCallback;

import searchranking.SearchRankingAdapter;

import selfie.SelfieOverlayAdapter;
import selfie.SelfieTaskAdapter;

import splits.SplitsAdapter;

import state.EventHolder;

import stats.StatsAdapter;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The kind and target are read on every emission and never change, so each instance serves exactly
 * one handler for its lifetime.
 */
public final class CallbackObserver implements Observer {

    /**
     * Selects the switch branch; a kind whose branch expects a different target class makes the
     * first cast in that branch throw ClassCastException.
     */
    public final int kind;
    /**
     * Receiver of the handler, typed as Object so one class can serve every screen; each branch
     * casts it back to its concrete type.
     */
    public final Object target;


    /**
     * The Observer is raw, so the value arrives as Object and each branch casts it; an emission of
     * the wrong type throws ClassCastException instead of being ignored.
     */
    @Override
    public final void onChanged(Object p0) {
        int kind1 = this.kind;

        // Dispatches on kind; the default label written among the cases still only catches kinds
        // with no matching case, because a switch compares all labels before using default.
        switch(kind1) {
            // Settings list: a null adapter means the emission is dropped, so items sent before
            // the adapter is assigned are not replayed by this observer.
            case 26: {
                var this$0 = (SettingsFragment)target;
                var items = (List)p0;
                ListAdapter settingsAdapter = this$0.settingsAdapter;
                if (settingsAdapter != null) {
                    settingsAdapter.submitList(items);
                }
                return;
            }
            // Passes the emitted Integer straight to the date-of-birth input's setError; a null
            // value is passed through unchanged.
            case 27: {
                var this$0 = (SettingsEditProfileDateOfBirthFragment)target;
                var it = (Integer)p0;
                var textField = this$0.getBinding().dateOfBirthInput;
                textField.setError(it);
                return;
            }
            // Same as the date-of-birth branch, but for the email input.
            case 28: {
                var this$0 = (SettingsEditProfileEmailFragment)target;
                var it = (Integer)p0;
                var textField = this$0.getBinding().emailInput;
                textField.setError(it);
                return;
            }
            // Reached for kind 29 and any other unmatched kind; the Boolean value is ignored and
            // any emission navigates up one level.
            default: {
                var this$0 = (SettingsEditProfileGenderFragment)target;
                var it = (Boolean)p0;
                this$0.navController.getValue().navigateUp();
                return;
            }
            
            // Loading-state toggle for email validation; true shows the loader and hides both
            // buttons.
            case 1: {
                var this$0 = (EmailValidationFragment)target;
                var it = (Boolean)p0;
                // While loading, the loader is VISIBLE and the buttons are INVISIBLE, not GONE.
                // This keeps their layout space.
                boolean b = it.booleanValue();
                View loader = this$0.getBinding().loader;
                loader.setVisibility(b ? View.VISIBLE : View.GONE);
                View b2 = this$0.getBinding().confirmButton;
                b2.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
                View b3 = this$0.getBinding().resendButton;
                b3.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            
            // Following section of the event detail sheet: a non-empty list shows header, recycler
            // and divider together, an empty one hides all three. The list is submitted to the
            // adapter in both cases, so an empty emission also clears old rows.
            case 2: {
                var this$0 = (EventDetailBottomSheetFragment)target;
                var p0_ = (List)p0;
                var it = p0_;
                boolean b = !it.isEmpty();
                View b2 = this$0.getBinding().followingHeader;
                b2.setVisibility(b ? View.VISIBLE : View.GONE);
                View b3 = this$0.getBinding().followingRecycler;
                b3.setVisibility(b ? View.VISIBLE : View.GONE);
                View b4 = this$0.getBinding().followingDivider;
                b4.setVisibility(b ? View.VISIBLE : View.GONE);
                FollowingAdapter followingAdapter = this$0.followingAdapter;
                followingAdapter.submitParticipants(p0_);
                return;
            }
            // Merges a single updated Event into the view model's event list. The list is copied
            // with toMutableList before editing, so the value written back is a new list object
            // rather than the old one changed in place.
            case 3: {
                var this$0 = (EventsFilterMapFragment)target;
                var p0_ = (Event)p0;
                var x0 = this$0.getViewModel();
                var it = p0_;
                List<Event> d = x0.event.getValue();
                // A null current value is treated as an empty list, which leaves index at -1 and
                // skips the write.
                List<Event> arrayList = d != null ? CollectionsKt.toMutableList(d) : new ArrayList<>();
                var listIterator = arrayList.iterator();

                // Replace the event with the same id by the updated one
                var index = 0;
                // Linear search for the first element whose id equals the updated event's id; for
                // example, ids [4, 7, 9] and incoming id 7 stop with index 1.
                while(true) {
                    if(!listIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if(listIterator.next().id == it.id) {
                        break;
                    }
                    ++index;
                }
                // Writes back only when a match was found, so an event not already in the list is
                // neither added nor emitted.
                if(index != -1) {
                    arrayList.set(index, it);
                    x0.event.setValue(arrayList);
                }
                return;
            }
            // Hands the loaded page to an AppendPageContinuation coroutine in the view model's
            // scope, so the work is cancelled along with that scope.
            case 4: {
                var this$0 = (EventsFilterMapViewModel)target;
                var p0_ = (PagedCollection)p0;
                BuildersKt.launch(ViewModelKt.getViewModelScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AppendPageContinuation(this$0, p0_));
                return;
            }
            // Filter sheet closes by navigating up on any emission; the Boolean value itself is
            // not inspected.
            case 5: {
                var this$0 = (EventFilterBottomSheetFragment)target;
                var it = (Boolean)p0;
                this$0.navController.getValue().navigateUp();
                return;
            }
            // Mirrors the emitted loading flag onto the pull-to-refresh spinner of the events
            // list.
            case 6: {
                var this$0 = (EventsListFragment)target;
                var it = (Boolean)p0;
                SwipeRefreshLayout RefreshLayout = this$0.getBinding().swipeRefresh;
                RefreshLayout.setRefreshing(it.booleanValue());
                return;
            }
            // Wraps the single header component in a one-element list, because the header adapter
            // takes a list.
            case 7: {
                var this$0 = (ExploreFragment)target;
                var it = (ExploreHeaderComponent)p0;
                var headerAdapter = this$0.headerAdapter;
                headerAdapter.submitList(CollectionsKt.listOf(it));
                return;
            }
            // Inverted visibility: true hides the scroll container, false shows it.
            case 8: {
                var this$0 = (FollowingFragment)target;
                var it = (Boolean)p0;
                View scrollContainer = this$0.getBinding().scrollContainer;
                boolean b = it.booleanValue();
                scrollContainer.setVisibility(b ? View.GONE : View.VISIBLE);
                return;
            }
            // The Boolean only serves as a trigger; the activity re-applies whatever event
            // EventHolder currently holds, which may be null.
            case 9: {
                var this$0 = (MainActivity)target;
                var it = (Boolean)p0;
                this$0.applyEvent((Event)EventHolder.event.getValue());
                return;
            }
            // Shows the "this is me" card only when a profile exists and is not yet linked to a
            // participant; a null profile or a linked profile hides it.
            case 10: {
                var this$0 = (ParticipantDetailBottomSheetFragment)target;
                var p0_ = (Profile)p0;
                var cardView = this$0.getBinding().thisIsMeButton;
                boolean b;
                if(p0_ != null) {
                    b = !p0_.isParticipantLinked();
                    cardView.setVisibility(b ? View.VISIBLE : View.GONE);
                    return;
                }
                b = false;
                cardView.setVisibility(b ? View.VISIBLE : View.GONE);
                return;
            }
            // Unpacks a Pair of splits and race state and submits them to the lazily created stats
            // adapter, together with an UpdateCallback built from this fragment, the same splits
            // and the value 2.
            case 11: {
                var this$0 = (ParticipantDetailAfterFragment)target;
                var item = (Pair)p0;
                var splits = (List)item.getFirst();
                var raceState = (RaceState)item.getSecond();
                ((StatsAdapter)this$0.statsAdapterLazy.getValue()).submit(splits, raceState,
                    new UpdateCallback(this$0, splits, 2));
                return;
            }
            // Builds the statistics rows shown while a race is running. Nothing happens unless the
            // recycler's adapter is a results.StatisticsAdapter, since the instanceof check guards
            // the cast.
            case 12: {
                var this$0 = (ParticipantDetailDuringFragment)target;
                var item = (Pair)p0;
                var participant = (Participant)item.getFirst();
                var participantStats = (ParticipantStats)item.getSecond();
                var recyclerViewAdapter = this$0.getBinding().statsRecycler.getAdapter();
                if (recyclerViewAdapter instanceof results.StatisticsAdapter) {
                    final results.StatisticsAdapter splitsAdapter = (results.StatisticsAdapter)recyclerViewAdapter;
                    if (splitsAdapter != null) {
                        // A Kotlin list builder stays mutable until build is called, so every
                        // item, including any the ranking action receives, has to be added before
                        // the submit call below.
                        List<StatItem> items = CollectionsKt.createListBuilder();
                        // With null stats, no distance, pace or finish-time rows are added and
                        // only the ranking action can contribute rows.
                        if (participantStats != null) {
                            var speed = participantStats.formattedDistance(this$0.requireContext());
                            var speedText = this$0.getString(R.string.participant_detail_statistics_distance);
                            items.add(new StatItem(speed, speedText));

                            var pace = participantStats.formattedPace();
                            var paceText = this$0.getString(R.string.participant_detail_statistics_average_pace);
                            items.add(new StatItem(pace, paceText));

                            // A null participant, race or sport counts as not multi-sport, so the
                            // expected finish time is shown by default.
                            boolean isMultiSport = false;
                            
                            if(participant != null){
                                var participantRace = participant.race;
                                if(participantRace != null){
                                    var participantSort = participantRace.sport;
                                    if (participantSort != null) {
                                        isMultiSport = participantSort.isMultiSport();
                                    }
                                
                                }
                            }

                            // No expected finish time for multi-sport races
                            if (!isMultiSport) {
                                var time = participantStats.formattedExpectedFinishTime();
                                var timeText = this$0.getString(R.string.participant_detail_statistics_expected_finish_time);
                                items.add(new StatItem(time, timeText));
                            }
                        }

                        // Runs only when the RANKINGS feature is enabled; it receives the
                        // participant, the fragment and the still-open item builder.
                        Feature.RANKINGS.applyIfEnabled(new RankingStatisticsAction(participant, this$0, items));

                        // The second argument is the commit callback of submitList; null means
                        // nothing runs after the diff is applied.
                        splitsAdapter.submitList(CollectionsKt.build(items), null);
                    }
                    
                }
                // Breaks rather than returns, but no code follows the switch, so the effect is the
                // same.
                break;
            }
            // Race filter list for finding participants; the incoming items are shown after an
            // extra leading entry.
            case 13: {
                var this$0 = (FindParticipantsFragment)target;
                var races = (List<RaceItem>)p0;
                ListAdapter raceAdapter = this$0.raceAdapter;
                // Passed as the commit callback of submitList, so it runs only after the adapter
                // has applied the new list.
                var callback = new ListCallback(races, this$0, 3);
                List<RaceItem> raceItems = CollectionsKt.createListBuilder();
                boolean anySelected = false;
                // Stops at the first selected item. For example, items [A unselected, B selected]
                // give anySelected true, so the leading entry starts unselected.
                for (RaceItem raceItem : races) {
                    if (raceItem.selected) {
                        anySelected = true;
                        break;
                    }
                }
                // Placeholder race in front of the list, selected when no other race is
                Race placeholderRace = new Race(-1L, "", ZonedDateTime.now(), 0.0, RaceState.BEFORE, Sport.UNKNOWN,
                        RaceStartType.GUNTIME, new RaceStats(null, null, null, null, null, null),
                        EmptyList.INSTANCE, null, null);
                raceItems.add(new RaceItem(placeholderRace, !anySelected));
                raceItems.addAll(races);
                // The resulting list is always one longer than the input; an empty input gives a
                // list holding only the selected leading entry.
                raceAdapter.submitList(CollectionsKt.build(raceItems), callback);
                return;
            }
            // A null race id launches nothing; otherwise a FindParticipantsCoroutine for that id
            // runs in the view model's scope.
            case 14: {
                var this$0 = (FindParticipantsViewModel)target;
                var item = (Long)p0;
                var p0_ = this$0;
                if (item != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(p0_), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FindParticipantsCoroutine(p0_, (long)item, null));
                    
                }
                
                return;
            }
            // Same replace-by-id merge as the event branch, applied to the search view model's
            // participants; no match means no write and no new emission.
            case 15: {
                var this$0 = (SearchParticipantsFragment)target;
                var p0_ = (Participant)p0;
                var searchParticipantsViewModel = this$0.getViewModel();
                List<Participant> d = searchParticipantsViewModel.participants.getValue();
                List<Participant> arrayList = (d != null) ? CollectionsKt.toMutableList(d) : new ArrayList<>();
                var listIterator = arrayList.iterator();

                // Replace the participant with the same id by the updated one
                var index = 0;
                while(true) {
                    if(!listIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if(listIterator.next().id == p0_.id) {
                        break;
                    }
                    ++index;
                }
                if(index != -1) {
                    arrayList.set(index, p0_);
                    searchParticipantsViewModel.participants.setValue(arrayList);
                }
                return;
            }
            // Plays the fragment's stored animation on the PIN indicator container on each
            // emission, whatever the Boolean value is.
            case 16: {
                var this$0 = (FollowPinCodeFragment)target;
                var it = (Boolean)p0;
                LinearLayout linearLayout = (LinearLayout)this$0.getBinding().pinIndicator.container;
                Animation animation = this$0.animation;
                linearLayout.startAnimation(animation);
                return;
            }
                
            // Header and recycler are visible only for a non-empty list, and only the first update
            // is submitted. An empty list returns without resubmitting, so the adapter keeps its
            // earlier contents behind the hidden views.
            case 17: {
                var this$0 = (EventProfileFragment)target;
                var it = (List<ListUpdate>)p0;
                View textView = this$0.getBinding().activityHeader;
                textView.setVisibility(it.isEmpty() ^ true ? View.VISIBLE : View.GONE);
                View recyclerView = this$0.getBinding().activityRecycler;
                recyclerView.setVisibility(it.isEmpty() ^ true ? View.VISIBLE : View.GONE);
                ListUpdate listUpdate = (ListUpdate)CollectionsKt.firstOrNull(it);
                if (listUpdate != null) {
                    ListAdapter y = this$0.activityAdapter;
                    y.submitList(CollectionsKt.listOf(listUpdate));
                    return;
                }
                return;
            }
            // Builds the title of the profile image setup step from a string resource id; a null
            // id leaves the title empty.
            case 18: {
                var this$0 = (ProfileSetupImageFragment)target;
                var it = (Integer)p0;
                final TextView textView = this$0.getBinding().title;
                String string = "";
                if (it != null) {
                    CharSequence nameInput = (CharSequence)this$0.getViewModel().nameInput.getValue();
                    // With no name typed yet, the title becomes the step number plus the resource
                    // text, for example step 2 gives "2. " followed by that text.
                    if (nameInput == null || nameInput.length() == 0) {
                        string = String.format("%d. %s",
                                Arrays.copyOf(new Object[]{((Number)this$0.stepNumber.getValue()).intValue(),
                                this$0.getString(it.intValue())}, 2));
                    }
                    else {
                        // Once a name has been typed, the resource is formatted with the profile's
                        // first name, or with an empty string when the profile or its first name
                        // is null.
                        String firstName = null;
                        Profile profile = this$0.getViewModel().profile.getValue();
                        if (profile != null) {
                            firstName = profile.firstName;
                        }
                        Object[] array2 = { firstName != null ? firstName : "" };
                        string = this$0.getString(it.intValue(), array2);
                    }
                }
                textView.setText((CharSequence)string);
                return;
            }
            // Reacts to each edit of the start number text by resizing it and resetting
            // validation.
            case 19: {
                var this$0 = (ProfileSetupStartNumberFragment)target;
                var it = (String)p0;
                final int n = it.length();
                // Shrink the text for start numbers longer than four characters
                float n2;
                // Each character beyond four removes ten from 80; for example, six characters give
                // 80 - 2 * 10 = 60, while four or fewer stay at 80. The single-argument
                // setTextSize reads the value as scaled pixels.
                if (n - 4 > 0) {
                    n2 = 80.0f - (n - 4) * 10;
                }
                else {
                    n2 = 80.0f;
                }
                final AppCompatEditText appCompatEditText = (AppCompatEditText)this$0.getBinding().startNumberLayout.startNumberInput;
                appCompatEditText.setTextSize(n2);
                final View view = this$0.getBinding().startNumberLayout.statusIcon;
                
                // Every text change hides the status icon and marks the number invalid, so a
                // validation step has to run again before the input is accepted.
                view.setVisibility(View.GONE);
                this$0.getStartNumberViewModel().setValid(false);
                return;
            }
            // Plays the fragment's stored animation on the start number card on each emission; the
            // Boolean is ignored.
            case 20: {
                var p0_o = (ProfileStartNumberBottomSheetFragment)target;
                var it = (Boolean)p0;
                CardView s2 = (CardView)p0_o.getBinding().startNumberLayout.card;
                Animation animation = p0_o.animation;
                s2.startAnimation(animation);
                return;
            }
            
            // The active race id from the navigation arguments is set on the adapter before
            // submitList, so rows bound from the new list already see it.
            case 21: {
                var this$0 = (RaceListBottomSheetFragment)target;
                var pair = (List)p0;
                RaceListAdapter raceListAdapter = this$0.raceListAdapter;
                long activeRaceId = this$0.args.getValue().activeRaceId;
                raceListAdapter.activeRaceId = activeRaceId;
                raceListAdapter.submitList(pair);
                return;
            }
            // Reloads the ranking whenever a non-null Ranking is emitted; a null emission does
            // nothing.
            case 22: {
                var this$0 = (RankingViewModel)target;
                var ranking = (Ranking)p0;
                if (ranking != null) {
                    Map activeSubRankingFilter = null;
                    var activeSubRanking = ranking.usesFilters;
                    // For a ranking that uses filters, the current filter map is used. It falls
                    // back to an empty map when no RankingFilter is set, and a ranking without
                    // filters always gets an empty map.
                    if (activeSubRanking) {
                        var rankingFilter = (RankingFilter)this$0.rankingFilter.getValue();
                        if(rankingFilter != null){
                            activeSubRankingFilter = rankingFilter.filters;
                        }
                    }else{
                        activeSubRankingFilter = MapsKt.emptyMap();
                    }

                    this$0.loadRanking(ranking.raceId, ranking.id,
                        activeSubRankingFilter == null ? MapsKt.emptyMap() : activeSubRankingFilter);
                }
                return;
            }
            // Search ranking results: the adapter is told whether the results start below rank 1
            // during a query and whether a filter is selected.
            case 23: {
                final var this$0 = (SearchRankingFragment)target;
                final var rankingRaces = (List)p0;
                SearchRankingAdapter searchRankingAdapter = this$0.searchRankingAdapter;
                if (searchRankingAdapter != null) {
                    SearchRankingViewModel searchRankingViewModel2 = this$0.getViewModel();
                    List<Participant> list = searchRankingViewModel2.participants.getValue();
                    // Defaults to rank 1 when there is no participant list, no first participant
                    // or no rank, which keeps the first flag false.
                    int n3 = 1;
                    if (list != null) {
                        Participant participant = CollectionsKt.firstOrNull(list);
                        if (participant != null) {
                            Integer k = participant.rank;
                            if (k != null) {
                                n3 = k;
                            }
                        }
                    }
                    int n4;
                    // True only if the first participant's rank is not 1 and a query is set; for
                    // example, rank 5 with a query gives true, while rank 1 with a query gives
                    // false.
                    if (n3 != 1 && searchRankingViewModel2.query != null) {
                        n4 = 1;
                    }
                    else {
                        n4 = 0;
                    }
                    int n;
                    if (this$0.getViewModel().selectedFilter != null) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                    searchRankingAdapter.submit(rankingRaces, n4 != 0, n != 0);
                }
                return;
            }
            // Mirrors the emitted loading flag onto the saved events pull-to-refresh spinner.
            case 24: {
                var this$0 = (SavedEventsFragment)target;
                var it = (Boolean)p0;
                final SwipeRefreshLayout refreshLayout = this$0.getBinding().swipeRefresh;
                refreshLayout.setRefreshing(it.booleanValue());
                return;
            }
            
            // The emission pairs a list for the selfie screen with a participant; a null list
            // becomes an empty list for both adapters.
            case 25: {
                final var this$0 = (SelfieFragment)target;
                final var participants = (Pair)p0;
                final List first = (List)participants.getFirst();
                final Participant second = (Participant)participants.getSecond();
                final SelfieOverlayAdapter selfieOverlayAdapter = this$0.overlayAdapter;
                List list2;
                if (first == null) {
                    list2 = EmptyList.INSTANCE;
                }
                else {
                    list2 = first;
                }
                // The participant is set before submitList, so rows bound from this submission see
                // the new participant.
                selfieOverlayAdapter.participant = second;
                selfieOverlayAdapter.submitList(list2);
                final SelfieTaskAdapter selfieTaskAdapter = this$0.taskAdapter;
                List list3;
                if (first == null) {
                    list3 = EmptyList.INSTANCE;
                }
                else {
                    list3 = first;
                }
                // The task adapter keeps its own item list, which is cleared and refilled before
                // refresh is called to redraw.
                selfieTaskAdapter.items.clear();
                selfieTaskAdapter.items.addAll(list3);
                selfieTaskAdapter.refresh();
                final View overlayRecycler = this$0.getBinding().overlayRecycler;
                // Shown on every emission, even when the list is empty.
                overlayRecycler.setVisibility(View.VISIBLE);
                return;
            }
        
            // Shows the emitted string as the circuit breaker dialog's message.
            case 0: {
                final var this$0 = (CircuitBreakerDialogFragment)target;
                var header = (String)p0;
                this$0.getBinding().message.setText(header);
                return;
            }
        }
    }

    /**
     * Parameters come in target-then-kind order, the reverse of the field declarations, so callers
     * must pass the receiver first.
     */
    public CallbackObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
