/*
 * Fragment-level component that ActivityComponent's builder creates from the parent activity
 * component and the fragment. It implements one injector interface per fragment type, and each
 * override receives the fragment to fill. Only injectTrackingMap sets anything: it reaches through
 * activityComponent to the AppComponent's shared GpsLiveTrackingRepository. The other overrides
 * leave their fragments untouched. The chain from AppComponent through ActivityComponent to this
 * class is the route by which a fragment reaches app-wide objects here.
 */
package di

import aboutinjection.AboutBottomSheetFragment_GeneratedInjector
import androidx.fragment.app.Fragment
import articleinjection.ArticleBottomSheetFragment_GeneratedInjector
import articleinjection.FeaturedArticleFragment_GeneratedInjector
import articleinjection.GeneralArticleFragment_GeneratedInjector
import dagger.hilt.android.components.FragmentComponent as HiltFragmentComponent
import dagger.hilt.internal.GeneratedComponent
import app.timeline.TimelineInjector
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterInjector
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.event_core.feature.share_result.ShareResultInjector
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import racefinishinjection.RaceFinishDialogFragment_GeneratedInjector
import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.AnonymousProfileInjector
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileInjector
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsInjector
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupInjector
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberInjector
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment
import nu.veldezo.event_core.feature.start_number_info.StartNumberInfoBottomSheetFragment
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import programinjection.ProgramBottomSheetFragmentInjector
import sponsorlist.SponsorListInjector
import startnumberinfo.StartNumberInfoInjector
import startnumberinjection.ProfileStartNumberBottomSheetFragmentInjector
import timetable.TimetableInjector
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterInjector
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import racelistinjection.RaceListBottomSheetFragmentInjector
import scanqrinjection.ScanQrFragmentInjector
import tracking.TrackingMapInjector
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceInjector
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileInjector
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesInjector
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeInjector

/**
 * Hilt-style injection casts the fragment component to the fragment's injector interface. Every
 * fragment injected through this component therefore needs its interface in this list, and a
 * missing one fails with ClassCastException when that fragment is injected. An interface listed
 * without its override does not compile.
 */
class FragmentComponent(
    @JvmField val activityComponent: ActivityComponent,
    @JvmField val fragment: Fragment,
) : GeneratedComponent, HiltFragmentComponent,
    TimelineInjector,
    ParticipantDetailAfterInjector,
    ShareResultInjector,
    RaceFinishDialogFragment_GeneratedInjector,
    AnonymousProfileInjector,
    ProfileInjector,
    ProfileSetupInjector,
    ProfileSetupGpsInjector,
    ProfileSetupStartNumberInjector,
    ProfileStartNumberBottomSheetFragmentInjector,
    StartNumberInfoInjector,
    AboutBottomSheetFragment_GeneratedInjector,
    ArticleBottomSheetFragment_GeneratedInjector,
    FeaturedArticleFragment_GeneratedInjector,
    GeneralArticleFragment_GeneratedInjector,
    ProgramBottomSheetFragmentInjector,
    SponsorListInjector,
    TimetableInjector,
    TrackingMapInjector,
    RaceListBottomSheetFragmentInjector,
    RankingFilterInjector,
    ScanQrFragmentInjector,
    SettingsAppearanceInjector,
    SettingsEditProfileInjector,
    SettingsFeaturesInjector,
    SettingsPinCodeInjector {

    /**
     * These empty bodies satisfy the interfaces without setting any field, so any field these
     * fragments read must be filled by some other path.
     */
    override fun injectAboutBottomSheetFragment(fragment: AboutBottomSheetFragment) {}
    override fun injectArticleBottomSheetFragment(fragment: ArticleBottomSheetFragment) {}
    override fun injectFeaturedArticleFragment(fragment: FeaturedArticleFragment) {}
    override fun injectGeneralArticleFragment(fragment: GeneralArticleFragment) {}
    /**
     * Method names follow each interface as it stands, some with Inject as a suffix, and an
     * override must match its interface's name exactly.
     */
    override fun ProgramBottomSheetFragmentInject(fragment: ProgramBottomSheetFragment) {}
    override fun injectSponsorList(fragment: SponsorListBottomSheetFragment) {}
    override fun injectTimetable(fragment: TimetableFragment) {}
    override fun injectAnonymousProfile(fragment: AnonymousProfileFragment) {}
    override fun injectProfile(fragment: ProfileFragment) {}
    override fun injectProfileSetup(fragment: ProfileSetupFragment) {}
    override fun injectProfileSetupGps(fragment: ProfileSetupGpsFragment) {}
    override fun injectProfileSetupStartNumber(fragment: ProfileSetupStartNumberFragment) {}
    override fun ProfileStartNumberBottomSheetFragmentInject(fragment: ProfileStartNumberBottomSheetFragment) {}
    override fun injectStartNumberInfo(fragment: StartNumberInfoBottomSheetFragment) {}
    override fun injectTimeline(fragment: TimelineFragment) {}
    override fun injectParticipantDetailAfter(fragment: ParticipantDetailAfterFragment) {}
    override fun injectShareResult(fragment: ShareResultFragment) {}
    override fun injectRaceFinishDialogFragment(fragment: RaceFinishDialogFragment) {}
    /**
     * This is how TrackingMapFragment gets its repository; without it this component leaves
     * gpsLiveTrackingRepository unassigned.
     */
    override fun injectTrackingMap(fragment: TrackingMapFragment) {
        // gpsSessionStoreProvider is a single() provider, so every tracking map fragment shares
        // one GpsLiveTrackingRepository. The first get also builds the database and the
        // participant service if they do not exist yet.
        fragment.gpsLiveTrackingRepository = activityComponent.appComponent.gpsSessionStoreProvider.get()
    }
    override fun RaceListBottomSheetFragmentInject(fragment: RaceListBottomSheetFragment) {}
    override fun injectRankingFilter(fragment: RankingFilterFragment) {}
    override fun ScanQrFragmentInject(fragment: ScanQrFragment) {}
    override fun injectSettingsAppearance(fragment: SettingsAppearanceFragment) {}
    override fun injectSettingsEditProfile(fragment: SettingsEditProfileFragment) {}
    override fun injectSettingsFeatures(fragment: SettingsFeaturesFragment) {}
    override fun injectSettingsPinCode(fragment: SettingsPinCodeFragment) {}
}
