package usecase

import repository.ContactRepository
import repository.NotificationsRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import repository.RankingRepository
import repository.SponsorRepository
import repository.TimelineRepository

/**
 * Bundles the profile, timeline, race, participant, ranking, notification, contact and sponsor
 * repositories behind one constructor, so they can be supplied together.
 */
class MainDataUseCase(
    private val profileRepository: ProfileRepository,
    private val timelineRepository: TimelineRepository,
    private val raceRepository: RaceRepository,
    private val participantsRepository: ParticipantsRepository,
    private val rankingRepository: RankingRepository,
    private val notificationsRepository: NotificationsRepository,
    private val contactRepository: ContactRepository,
    private val sponsorRepository: SponsorRepository
)
