/*
 * Room database that declares every entity table and exposes one DAO accessor for each.
 */
package db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Version 1 with exportSchema off, so no schema file is written, and changing an entity needs a
 * version bump plus a migration or a destructive fallback. EventConverters needs a Moshi, so its
 * instance has to be passed to the builder.
 */
@Database(
    entities = {EventEntity.class, RaceEntity.class, PoiEntity.class,
        ParticipantEntity.class, ParticipantRankingsEntity.class, MultiSportEntity.class,
        RankingEntity.class, RankingResultEntity.class, RankingPageEntity.class, TimelineEntity.class,
        ProfileEntity.class, EventSettingsEntity.class, LivePassingEntity.class, GpsSessionEntity.class},
    version = 1,
    exportSchema = false
)
@TypeConverters({EventConverters.class, ParticipantConverters.class})
public abstract class EventDatabase extends RoomDatabase {

    // Room generates the implementations of these accessors.
    public abstract EventDao eventDao();

    public abstract RaceDao raceDao();

    public abstract PoiDao poiDao();

    public abstract ParticipantDao participantDao();

    public abstract FollowingDao followingDao();

    public abstract ParticipantRankingsDao participantRankingsDao();

    public abstract MultiSportDao multiSportDao();

    public abstract RankingDao rankingDao();

    public abstract ResultDao resultDao();

    public abstract PageDao pageDao();

    public abstract TimelineDao timelineDao();

    public abstract ProfileDao profileDao();

    public abstract EventSettingsDao eventSettingsDao();

    public abstract LivePassingDao livePassingDao();

    public abstract GpsSessionDao gpsSessionDao();
}
