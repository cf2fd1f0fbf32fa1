/*
 * Builds feature ViewModels on demand for one SavedStateHandle, taking their repositories and
 * analytics from an AppComponent. The constructor creates one ViewModelProvider per ViewModel
 * class, each holding an index from 0 to 52 and a reference back to this factory.
 * viewModelProviders() returns those providers in a map keyed by each ViewModel's fully qualified
 * class name, built with Dagger's MapBuilder. When get() is called on a provider, a switch on its
 * index picks the constructor, fetches dependencies from the component, creates any tracker or
 * SessionStore it needs, and passes in the factory's shared SavedStateHandle where the ViewModel
 * takes one. For a lookup to yield the right class, the map key, the field, the index and the
 * switch case must stay in step.
 */
package di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.internal.MapBuilder;

import detail.DetailTracker;

import feed.FeedTracker;

import home.HomeTracker;

import java.util.Map;

import javax.inject.Provider;

import listing.ListTracker;

import tracker.LocationTracker;

import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel;
import nu.veldezo.event_core.feature.contact.ContactViewModel;
import nu.veldezo.event_core.feature.country_list.CountryListViewModel;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_list.EventsListViewModel;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.following.FollowingViewModel;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.program.ProgramViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrViewModel;
import nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel;
import nu.veldezo.event_core.feature.race_list.RaceListViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;
import nu.veldezo.event_core.feature.settings.SettingsViewModel;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.splash.SplashViewModel;
import nu.veldezo.event_core.feature.sponsor.SponsorViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineViewModel;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel;

import screen.ScreenTracker;

import session.SessionStore;

import usecase.MainDataUseCase;

/**
 * Holds the shared inputs (component and saved state handle) plus one provider field per
 * ViewModel. All ViewModels created through this instance's providers see the same
 * SavedStateHandle.
 */
public final class ViewModelFactory extends ViewModelComponent {
  /**
   * Source of every repository, Moshi, preferences, app config, GPS session store and analytics
   * instance that the switch in ViewModelProvider.get() hands to a ViewModel. Each provider also
   * gets this same object as its own component, so component and factory.component name one object
   * there.
   */
  public final AppComponent component;

  /**
   * One handle shared by every ViewModel this factory builds that takes a saved state handle.
   * These are ArticleViewModel, EventsFilterMapViewModel, ParticipantDetailViewModel,
   * ProfileSetupGpsViewModel, ProfileSetupImageViewModel, RaceDetailViewModel, ShortcutViewModel
   * and TrackingViewModel. A value one of them writes is visible to the others built from this
   * factory.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each field holds a raw ViewModelProvider, so get() yields an unchecked T. The fields are not
   * final, and viewModelProviders() reads them on every call, so a field reassigned after
   * construction shows up in the next map it returns.
   */
  public ViewModelProvider article;
  public ViewModelProvider circuitBreakerDialog;
  public ViewModelProvider contact;
  public ViewModelProvider countryList;
  public ViewModelProvider emailValidation;
  public ViewModelProvider eventDetail;
  public ViewModelProvider eventFilter;
  public ViewModelProvider eventsFilterMap;
  public ViewModelProvider eventsList;
  public ViewModelProvider eventsOverview;
  public ViewModelProvider explore;
  public ViewModelProvider findParticipants;
  public ViewModelProvider followPinCode;
  public ViewModelProvider following;
  public ViewModelProvider main;
  public ViewModelProvider newsletter;
  public ViewModelProvider notifications;
  public ViewModelProvider participantDetail;
  public ViewModelProvider profileQr;
  public ViewModelProvider profileSetupGps;
  public ViewModelProvider profileSetupImage;
  public ViewModelProvider profileSetupNotifications;
  public ViewModelProvider profileSetupRole;
  public ViewModelProvider profileSetup;
  public ViewModelProvider profileStartNumber;
  public ViewModelProvider profile;
  public ViewModelProvider program;
  public ViewModelProvider raceDetail;
  public ViewModelProvider raceFinish;
  public ViewModelProvider raceList;
  public ViewModelProvider rankingFilter;
  public ViewModelProvider ranking;
  public ViewModelProvider savedEvents;
  public ViewModelProvider scanQr;
  public ViewModelProvider searchEvents;
  public ViewModelProvider searchParticipants;
  public ViewModelProvider searchRanking;
  public ViewModelProvider selfieAction;
  public ViewModelProvider selfie;
  public ViewModelProvider settingsAppearance;
  public ViewModelProvider settingsEditProfile;
  public ViewModelProvider settingsFeatures;
  public ViewModelProvider settingsPinCode;
  public ViewModelProvider settingsUnits;
  public ViewModelProvider settings;
  public ViewModelProvider shareResult;
  public ViewModelProvider shortcutList;
  public ViewModelProvider shortcut;
  public ViewModelProvider splash;
  public ViewModelProvider sponsor;
  public ViewModelProvider timeline;
  public ViewModelProvider timetable;
  public ViewModelProvider tracking;

  /**
   * Creates every provider up front, but no ViewModel. Nothing is built until a provider's get()
   * runs.
   */
  public ViewModelFactory(AppComponent component, ActivityComponent activityComponent,
      SavedStateHandle savedStateHandle) {
    // Both shared fields are set before any provider exists, so every provider already sees their
    // final values through its factory reference.
    this.component = component;
    this.savedStateHandle = savedStateHandle;

    // The third argument must equal the case number in ViewModelProvider.get() that builds the
    // class this field is registered under. For example, eventFilter gets 6, and case 6 builds
    // EventFilterViewModel. A wrong number silently yields a different ViewModel, and a number
    // with no case fails only when get() is called, with an AssertionError.
    this.article = new ViewModelProvider<>(component, this, 0);
    this.circuitBreakerDialog = new ViewModelProvider<>(component, this, 1);
    this.contact = new ViewModelProvider<>(component, this, 2);
    this.countryList = new ViewModelProvider<>(component, this, 3);
    this.emailValidation = new ViewModelProvider<>(component, this, 4);
    this.eventDetail = new ViewModelProvider<>(component, this, 5);
    this.eventFilter = new ViewModelProvider<>(component, this, 6);
    this.eventsFilterMap = new ViewModelProvider<>(component, this, 7);
    this.eventsList = new ViewModelProvider<>(component, this, 8);
    this.eventsOverview = new ViewModelProvider<>(component, this, 9);
    this.explore = new ViewModelProvider<>(component, this, 10);
    this.findParticipants = new ViewModelProvider<>(component, this, 11);
    this.followPinCode = new ViewModelProvider<>(component, this, 12);
    this.following = new ViewModelProvider<>(component, this, 13);
    this.main = new ViewModelProvider<>(component, this, 14);
    this.newsletter = new ViewModelProvider<>(component, this, 15);
    this.notifications = new ViewModelProvider<>(component, this, 16);
    this.participantDetail = new ViewModelProvider<>(component, this, 17);
    this.profileQr = new ViewModelProvider<>(component, this, 18);
    this.profileSetupGps = new ViewModelProvider<>(component, this, 19);
    this.profileSetupImage = new ViewModelProvider<>(component, this, 20);
    this.profileSetupNotifications = new ViewModelProvider<>(component, this, 21);
    this.profileSetupRole = new ViewModelProvider<>(component, this, 22);
    // profileSetup gets 23 while profileSetupRole gets 22. The numbering follows the order of the
    // fields, not any nesting of the packages.
    this.profileSetup = new ViewModelProvider<>(component, this, 23);
    this.profileStartNumber = new ViewModelProvider<>(component, this, 24);
    this.profile = new ViewModelProvider<>(component, this, 25);
    this.program = new ViewModelProvider<>(component, this, 26);
    this.raceDetail = new ViewModelProvider<>(component, this, 27);
    this.raceFinish = new ViewModelProvider<>(component, this, 28);
    this.raceList = new ViewModelProvider<>(component, this, 29);
    this.rankingFilter = new ViewModelProvider<>(component, this, 30);
    this.ranking = new ViewModelProvider<>(component, this, 31);
    this.savedEvents = new ViewModelProvider<>(component, this, 32);
    this.scanQr = new ViewModelProvider<>(component, this, 33);
    this.searchEvents = new ViewModelProvider<>(component, this, 34);
    this.searchParticipants = new ViewModelProvider<>(component, this, 35);
    this.searchRanking = new ViewModelProvider<>(component, this, 36);
    this.selfieAction = new ViewModelProvider<>(component, this, 37);
    this.selfie = new ViewModelProvider<>(component, this, 38);
    this.settingsAppearance = new ViewModelProvider<>(component, this, 39);
    this.settingsEditProfile = new ViewModelProvider<>(component, this, 40);
    this.settingsFeatures = new ViewModelProvider<>(component, this, 41);
    this.settingsPinCode = new ViewModelProvider<>(component, this, 42);
    this.settingsUnits = new ViewModelProvider<>(component, this, 43);
    this.settings = new ViewModelProvider<>(component, this, 44);
    this.shareResult = new ViewModelProvider<>(component, this, 45);
    this.shortcutList = new ViewModelProvider<>(component, this, 46);
    this.shortcut = new ViewModelProvider<>(component, this, 47);
    this.splash = new ViewModelProvider<>(component, this, 48);
    this.sponsor = new ViewModelProvider<>(component, this, 49);
    this.timeline = new ViewModelProvider<>(component, this, 50);
    this.timetable = new ViewModelProvider<>(component, this, 51);
    // 52 is the highest index. The switch in get() has cases 0 through 52, so the 53 providers
    // each hit exactly one case.
    this.tracking = new ViewModelProvider<>(component, this, 52);
  }

  /**
   * Called to look up providers by class name. Each call builds a new map, but its values are the
   * same provider objects created in the constructor.
   */
  @Override
  public final Map<String, Provider<ViewModel>> viewModelProviders() {
    // 53 matches the number of put calls below. Adding or removing a ViewModel means changing this
    // count along with the field, the constructor line and the switch case.
    MapBuilder<String, Provider<ViewModel>> providers = MapBuilder.newMapBuilder(53);
    // Keys are fully qualified class names written out as string literals. They have to match,
    // character for character, the name the caller looks up, so renaming or moving a ViewModel
    // class needs this string changed by hand.
    providers.put("nu.veldezo.event_core.feature.article.ArticleViewModel", article);
    providers.put("nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel", circuitBreakerDialog);
    providers.put("nu.veldezo.event_core.feature.contact.ContactViewModel", contact);
    providers.put("nu.veldezo.event_core.feature.country_list.CountryListViewModel", countryList);
    providers.put("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel", emailValidation);
    providers.put("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel", eventDetail);
    // The filter ViewModel sits in a subpackage of events_filter_map, so its key differs from the
    // EventsFilterMapViewModel key on the next line, not just in the class name.
    providers.put("nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel", eventFilter);
    providers.put("nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel", eventsFilterMap);
    providers.put("nu.veldezo.event_core.feature.events_list.EventsListViewModel", eventsList);
    providers.put("nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel", eventsOverview);
    providers.put("nu.veldezo.event_core.feature.explore.ExploreViewModel", explore);
    providers.put("nu.veldezo.event_core.feature.participants.FindParticipantsViewModel", findParticipants);
    providers.put("nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel", followPinCode);
    providers.put("nu.veldezo.event_core.feature.following.FollowingViewModel", following);
    providers.put("nu.veldezo.event_core.feature.main.MainViewModel", main);
    providers.put("nu.veldezo.event_core.feature.newsletter.NewsletterViewModel", newsletter);
    providers.put("nu.veldezo.event_core.feature.notifications.NotificationsViewModel", notifications);
    providers.put("nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel", participantDetail);
    providers.put("nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel", profileQr);
    providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel", profileSetupGps);
    providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel", profileSetupImage);
    providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel", profileSetupNotifications);
    providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel", profileSetupRole);
    providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel", profileSetup);
    providers.put("nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel", profileStartNumber);
    providers.put("nu.veldezo.event_core.feature.profile.ProfileViewModel", profile);
    providers.put("nu.veldezo.event_core.feature.program.ProgramViewModel", program);
    // RaceDetailViewModel lives under tracking.bottomsheet.race_detail, not a top-level feature
    // package, and its key must reflect that full path.
    providers.put("nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel", raceDetail);
    providers.put("nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel", raceFinish);
    providers.put("nu.veldezo.event_core.feature.race_list.RaceListViewModel", raceList);
    providers.put("nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel", rankingFilter);
    providers.put("nu.veldezo.event_core.feature.ranking.RankingViewModel", ranking);
    providers.put("nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel", savedEvents);
    providers.put("nu.veldezo.event_core.feature.qr.ScanQrViewModel", scanQr);
    providers.put("nu.veldezo.event_core.feature.events_search.SearchEventsViewModel", searchEvents);
    providers.put("nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel", searchParticipants);
    providers.put("nu.veldezo.event_core.feature.ranking.SearchRankingViewModel", searchRanking);
    providers.put("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel", selfieAction);
    providers.put("nu.veldezo.event_core.feature.selfie.SelfieViewModel", selfie);
    providers.put("nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel", settingsAppearance);
    providers.put("nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel", settingsEditProfile);
    providers.put("nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel", settingsFeatures);
    providers.put("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel", settingsPinCode);
    providers.put("nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel", settingsUnits);
    providers.put("nu.veldezo.event_core.feature.settings.SettingsViewModel", settings);
    providers.put("nu.veldezo.event_core.feature.share_result.ShareResultViewModel", shareResult);
    providers.put("nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel", shortcutList);
    providers.put("nu.veldezo.event_core.feature.shortcut.ShortcutViewModel", shortcut);
    providers.put("nu.veldezo.event_core.feature.splash.SplashViewModel", splash);
    providers.put("nu.veldezo.event_core.feature.sponsor.SponsorViewModel", sponsor);
    providers.put("nu.veldezo.event_core.feature.timeline.TimelineViewModel", timeline);
    providers.put("nu.veldezo.event_core.feature.timetable.TimetableViewModel", timetable);
    providers.put("nu.veldezo.event_core.feature.tracking.TrackingViewModel", tracking);
    // The result maps each of the 53 class names to its provider. Calling get() on any value
    // creates a new ViewModel through the switch in ViewModelProvider.
    return providers.build();
  }

  /**
   * A Provider that builds one fixed ViewModel class, chosen by index, and creates a new instance
   * on every get(). This class keeps no cache, so any reuse of instances is up to whatever calls
   * get().
   */
  public static final class ViewModelProvider<T> implements Provider<T> {
    /**
     * The constructor in ViewModelFactory always passes the factory's own component here. In
     * get(), component.xProvider and factory.component.xProvider therefore read from the same
     * AppComponent.
     */
    public final AppComponent component;

    /**
     * Back-reference used to reach the shared SavedStateHandle when a ViewModel is built, not when
     * the provider is created.
     */
    public final ViewModelFactory factory;

    /**
     * Selects the switch case in get(). Valid values are 0 to 52. Anything else throws an
     * AssertionError carrying the bad index.
     */
    public final int index;

    public ViewModelProvider(AppComponent component, ViewModelFactory factory, int index) {
      this.component = component;
      this.factory = factory;
      this.index = index;
    }

    /**
     * The cast to T is unchecked because nothing ties T to the index. Under erasure, a class
     * mismatch does not fail here; it appears as a ClassCastException where the caller first uses
     * the result as its expected type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each case calls a constructor directly. The argument order in each case has to match that
      // ViewModel's constructor parameters exactly.
      switch (index) {

        case 0: // nu.veldezo.event_core.feature.article.ArticleViewModel 
        // Index 0 trace: the ArticleViewModel key maps to the article field, whose provider was
        // created with index 0. Its get() lands here and combines the shared handle, a repository
        // from the component and a new ScreenTracker built with 0.
        return (T) new ArticleViewModel(factory.savedStateHandle, component.articleRepositoryProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 0));

        case 1: // nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel 
        // Takes only a DetailTracker, with no repository. The 0 here is distinct from the 1 given
        // to ParticipantDetailViewModel's DetailTracker.
        return (T) new CircuitBreakerDialogViewModel(new DetailTracker(factory.component.analyticsProvider.get(), 0));

        case 2: // nu.veldezo.event_core.feature.contact.ContactViewModel 
        return (T) new ContactViewModel(component.contactRepositoryProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 1));

        case 3: // nu.veldezo.event_core.feature.country_list.CountryListViewModel 
        // Needs only the country repository. No tracker or saved state is involved.
        return (T) new CountryListViewModel(component.countryRepositoryProvider.get());

        case 4: // nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel 
        // Built with no arguments, so a new instance shares nothing with the component or the
        // saved state handle.
        return (T) new EmailValidationViewModel();

        // Within each tracker class, the second argument differs between the ViewModels that use
        // it. For example, ScreenTracker is given 0 through 9 across eight ViewModels. Keep each
        // number with its ViewModel when moving or reordering cases.
        case 5: // nu.veldezo.event_core.feature.event_detail.EventDetailViewModel 
        // Instead of a numbered tracker, this case passes a SessionStore tagged with a string.
        // Other string-tagged SessionStore cases are ranking_filter, selfie and
        // settings_edit_profile, and each tag stays with its ViewModel.
        return (T) new EventDetailViewModel(component.eventRepositoryProvider.get(), component.participantRepositoryProvider.get(), component.raceRepositoryProvider.get(), new SessionStore(factory.component.analyticsProvider.get(), "event_detail"));

        case 6: // nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel 
        return (T) new EventFilterViewModel(component.eventFilterRepositoryProvider.get());

        case 7: // nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel 
        // The event filter repository also goes to EventFilterViewModel in case 6. Whether the two
        // receive one instance depends on how that provider is scoped in AppComponent.
        return (T) new EventsFilterMapViewModel(factory.savedStateHandle, component.eventRepositoryProvider.get(), component.eventFilterRepositoryProvider.get());

        case 8: // nu.veldezo.event_core.feature.events_list.EventsListViewModel 
        return (T) new EventsListViewModel(component.eventRepositoryProvider.get(), new ListTracker(factory.component.analyticsProvider.get(), 0));

        case 9: // nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel 
        return (T) new EventsOverviewViewModel(component.eventRepositoryProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 3));

        case 10: // nu.veldezo.event_core.feature.explore.ExploreViewModel 
        // Takes five repositories in a fixed order (event, contact, race, shortcut, notification)
        // and then a HomeTracker with 0. The other HomeTracker users get 1, 2 and 4.
        return (T) new ExploreViewModel(component.eventRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.raceRepositoryProvider.get(), component.shortcutRepositoryProvider.get(), component.notificationRepositoryProvider.get(), new HomeTracker(factory.component.analyticsProvider.get(), 0));

        case 11: // nu.veldezo.event_core.feature.participants.FindParticipantsViewModel 
        return (T) new FindParticipantsViewModel(component.raceRepositoryProvider.get(), component.participantRepositoryProvider.get(), component.profileRepositoryProvider.get(), new ListTracker(factory.component.analyticsProvider.get(), 2));

        case 12: // nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel 
        return (T) new FollowPinCodeViewModel(component.participantRepositoryProvider.get());

        case 13: // nu.veldezo.event_core.feature.following.FollowingViewModel 
        return (T) new FollowingViewModel(component.participantRepositoryProvider.get(), new ListTracker(factory.component.analyticsProvider.get(), 1));

        case 14: // nu.veldezo.event_core.feature.main.MainViewModel 
        // A new MainDataUseCase is built for each MainViewModel from eight repository providers,
        // read through factory.component. Profile, participant and notification repositories are
        // fetched both for the ViewModel and for the use case. Whether they end up as one object
        // depends on how those providers are scoped.
        return (T) new MainViewModel(component.mainRepositoryProvider.get(), component.profileRepositoryProvider.get(), component.participantRepositoryProvider.get(), component.eventRepositoryProvider.get(), component.notificationRepositoryProvider.get(), component.settingsRepositoryProvider.get(), component.passingRepositoryProvider.get(), new MainDataUseCase(factory.component.profileRepositoryProvider.get(), factory.component.timelineRepositoryProvider.get(), factory.component.raceRepositoryProvider.get(), factory.component.participantRepositoryProvider.get(), factory.component.rankingRepositoryProvider.get(), factory.component.notificationRepositoryProvider.get(), factory.component.contactRepositoryProvider.get(), factory.component.sponsorRepositoryProvider.get()), new HomeTracker(factory.component.analyticsProvider.get(), 1));

        case 15: // nu.veldezo.event_core.feature.newsletter.NewsletterViewModel 
        return (T) new NewsletterViewModel(component.profileRepositoryProvider.get());

        case 16: // nu.veldezo.event_core.feature.notifications.NotificationsViewModel 
        return (T) new NotificationsViewModel(component.notificationRepositoryProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 4));

        case 17: // nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel 
        // Takes the shared saved state handle first, then the profile and participant
        // repositories, then a DetailTracker with 1.
        return (T) new ParticipantDetailViewModel(factory.savedStateHandle, component.profileRepositoryProvider.get(), component.participantRepositoryProvider.get(), new DetailTracker(factory.component.analyticsProvider.get(), 1));

        case 18: // nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel 
        // Receives the component's Moshi instance. ScanQrViewModel in case 33 receives it too.
        return (T) new ProfileQrViewModel(component.moshiProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 5));

        case 19: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel 
        return (T) new ProfileSetupGpsViewModel(factory.savedStateHandle, component.profileRepositoryProvider.get());

        case 20: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel 
        return (T) new ProfileSetupImageViewModel(factory.savedStateHandle, component.profileRepositoryProvider.get());

        case 21: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel 
        // No arguments. Of the profile setup ViewModels, this is the only one without the profile
        // repository.
        return (T) new ProfileSetupNotificationsViewModel();

        case 22: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel 
        return (T) new ProfileSetupRoleViewModel(component.profileRepositoryProvider.get());

        case 23: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel 
        return (T) new ProfileSetupViewModel(component.profileRepositoryProvider.get());

        case 24: // nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel 
        // ListTracker numbers used across cases are 0 (events list), 1 (following), 2 (find
        // participants), 3 (here), 4 (splash) and 5 (tracking).
        return (T) new ProfileStartNumberViewModel(component.profileRepositoryProvider.get(), new ListTracker(factory.component.analyticsProvider.get(), 3));

        case 25: // nu.veldezo.event_core.feature.profile.ProfileViewModel 
        // FeedTracker is used by three ViewModels: 0 here, 1 for TimelineViewModel and 2 for
        // TimetableViewModel.
        return (T) new ProfileViewModel(component.profileRepositoryProvider.get(), new FeedTracker(factory.component.analyticsProvider.get(), 0));

        case 26: // nu.veldezo.event_core.feature.program.ProgramViewModel 
        return (T) new ProgramViewModel(component.raceRepositoryProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 6));

        case 27: // nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel 
        // The saved state handle passed here is the same one the TrackingViewModel built by this
        // factory receives.
        return (T) new RaceDetailViewModel(factory.savedStateHandle, component.raceRepositoryProvider.get());

        case 28: // nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel 
        // A participant repository and a HomeTracker with 2 are all this ViewModel needs.
        return (T) new RaceFinishViewModel(component.participantRepositoryProvider.get(), new HomeTracker(factory.component.analyticsProvider.get(), 2));

        case 29: // nu.veldezo.event_core.feature.race_list.RaceListViewModel 
        return (T) new RaceListViewModel(component.raceRepositoryProvider.get());

        case 30: // nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel 
        // The SessionStore tag here is ranking_filter, distinct from the tags used in the other
        // SessionStore cases.
        return (T) new RankingFilterViewModel(component.eventRepositoryProvider.get(), new SessionStore(factory.component.analyticsProvider.get(), "ranking_filter"));

        case 31: // nu.veldezo.event_core.feature.ranking.RankingViewModel 
        return (T) new RankingViewModel(component.raceRepositoryProvider.get(), component.rankingRepositoryProvider.get(), null);

        case 32: // nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel 
        return (T) new SavedEventsViewModel(component.eventRepositoryProvider.get());

        case 33: // nu.veldezo.event_core.feature.qr.ScanQrViewModel 
        return (T) new ScanQrViewModel(component.participantRepositoryProvider.get(), component.moshiProvider.get());

        case 34: // nu.veldezo.event_core.feature.events_search.SearchEventsViewModel 
        return (T) new SearchEventsViewModel(component.eventRepositoryProvider.get());

        case 35: // nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel 
        return (T) new SearchParticipantsViewModel(component.participantRepositoryProvider.get());

        case 36: // nu.veldezo.event_core.feature.ranking.SearchRankingViewModel 
        return (T) new SearchRankingViewModel(component.rankingRepositoryProvider.get(), component.raceRepositoryProvider.get());

        case 37: // nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel 
        return (T) new SelfieActionViewModel(component.selfieRepositoryProvider.get());

        case 38: // nu.veldezo.event_core.feature.selfie.SelfieViewModel 
        // Selfie repository first, then participant repository, then a SessionStore tagged selfie.
        // SelfieActionViewModel in case 37 shares only the selfie repository type.
        return (T) new SelfieViewModel(component.selfieRepositoryProvider.get(), component.participantRepositoryProvider.get(), new SessionStore(factory.component.analyticsProvider.get(), "selfie"));

        case 39: // nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel 
        return (T) new SettingsAppearanceViewModel();

        case 40: // nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel 
        // The SessionStore tag is settings_edit_profile. The profile repository comes before it.
        return (T) new SettingsEditProfileViewModel(component.profileRepositoryProvider.get(), new SessionStore(factory.component.analyticsProvider.get(), "settings_edit_profile"));

        case 41: // nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel 
        return (T) new SettingsFeaturesViewModel();

        case 42: // nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel 
        return (T) new SettingsPinCodeViewModel(component.profileRepositoryProvider.get());

        case 43: // nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel 
        return (T) new SettingsUnitsViewModel();

        case 44: // nu.veldezo.event_core.feature.settings.SettingsViewModel 
        // Besides two repositories, this receives the component's app config provider value. It is
        // the only case here that uses appConfigProvider.
        return (T) new SettingsViewModel(component.profileRepositoryProvider.get(), component.settingsRepositoryProvider.get(), component.appConfigProvider.get());

        case 45: // nu.veldezo.event_core.feature.share_result.ShareResultViewModel 
        return (T) new ShareResultViewModel(component.profileRepositoryProvider.get(), component.participantRepositoryProvider.get(), component.raceRepositoryProvider.get());

        case 46: // nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel 
        return (T) new ShortcutListViewModel(component.shortcutRepositoryProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 9));

        case 47: // nu.veldezo.event_core.feature.shortcut.ShortcutViewModel 
        // ShortcutViewModel's ScreenTracker gets 8 while ShortcutListViewModel's gets 9. The two
        // shortcut screens stay distinguishable even though they use the same repository.
        return (T) new ShortcutViewModel(factory.savedStateHandle, component.shortcutRepositoryProvider.get(), new ScreenTracker(factory.component.analyticsProvider.get(), 8));

        case 48: // nu.veldezo.event_core.feature.splash.SplashViewModel 
        // Reads both the event repository and the preferences provider. TimelineViewModel is the
        // only other case using preferencesProvider.
        return (T) new SplashViewModel(component.eventRepositoryProvider.get(), component.preferencesProvider.get(), new ListTracker(factory.component.analyticsProvider.get(), 4));

        case 49: // nu.veldezo.event_core.feature.sponsor.SponsorViewModel 
        return (T) new SponsorViewModel(component.sponsorRepositoryProvider.get(), new HomeTracker(factory.component.analyticsProvider.get(), 4));

        case 50: // nu.veldezo.event_core.feature.timeline.TimelineViewModel 
        // The nine arguments are not grouped by kind: the FeedTracker comes seventh, between the
        // profile repository and the shortcut repository. Keep this order in line with the
        // TimelineViewModel constructor when adding parameters.
        return (T) new TimelineViewModel(component.preferencesProvider.get(), component.eventRepositoryProvider.get(), component.timelineRepositoryProvider.get(), component.participantRepositoryProvider.get(), component.notificationRepositoryProvider.get(), component.profileRepositoryProvider.get(), new FeedTracker(factory.component.analyticsProvider.get(), 1), component.shortcutRepositoryProvider.get(), component.sponsorRepositoryProvider.get());

        case 51: // nu.veldezo.event_core.feature.timetable.TimetableViewModel 
        // Race repository, timetable repository, then a FeedTracker with 2.
        return (T) new TimetableViewModel(component.raceRepositoryProvider.get(), component.timetableRepositoryProvider.get(), new FeedTracker(factory.component.analyticsProvider.get(), 2));

        // A new LocationTracker is created for each TrackingViewModel, so two TrackingViewModels
        // never share one. The saved state handle comes first in the argument list, as it does in
        // the other cases that take one.
        case 52: // nu.veldezo.event_core.feature.tracking.TrackingViewModel 
        // This is the widest case besides Main and Timeline. It needs the handle, four
        // repositories, a new LocationTracker, the component's GPS session store and a ListTracker
        // with 5.
        return (T) new TrackingViewModel(factory.savedStateHandle, component.profileRepositoryProvider.get(), component.participantRepositoryProvider.get(), component.raceRepositoryProvider.get(), component.passingRepositoryProvider.get(), new LocationTracker(), component.gpsSessionStoreProvider.get(), new ListTracker(factory.component.analyticsProvider.get(), 5));

        // Reached only when index is outside 0 to 52. The error carries the index so the
        // mismatched provider can be found.
        default: throw new AssertionError(index);
      }
    }
  }
}
