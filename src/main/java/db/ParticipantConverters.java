/*
 * Room type converters that store each model as a JSON text column and rebuild it on read, sending
 * both directions through one MoshiConverters built from the injected Moshi. Every stored type has
 * a matching pair, a from method for writing and a to method for reading, and each passes the
 * class so the adapter for that exact type is used. The class is a provided converter, so
 * AppComponent constructs it with the app's Moshi and registers it on the database builder.
 */
package db;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.squareup.moshi.Moshi;

import converters.MoshiConverters;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.GpsPassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingPagedCollection;
import nu.veldezo.event_core.data.model.Timeline;
import rankings.RankingsData;
import rankings.RankingsListData;
import session.GpsTrackingSession;

/**
 * Room does not create this class itself; if the builder lacks an instance, Room throws when a DAO
 * needs one of these types.
 */
@ProvidedTypeConverter
public class ParticipantConverters {

    /**
     * Every pair shares this field, so adapters registered on the Moshi passed in apply to all
     * stored columns.
     */
    private final MoshiConverters json;

    public ParticipantConverters(Moshi moshi) {
        this.json = new MoshiConverters(moshi);
    }

    /**
     * Rows are decoded with whatever adapter is current at read time, so changing a model's JSON
     * shape also changes how rows that are already stored decode.
     */
    @TypeConverter
    public String fromParticipant(Participant value) {
        return json.toJson(Participant.class, value);
    }

    @TypeConverter
    public Participant toParticipant(String value) {
        return json.fromJson(Participant.class, value);
    }

    @TypeConverter
    public String fromProfile(Profile value) {
        return json.toJson(Profile.class, value);
    }

    @TypeConverter
    public Profile toProfile(String value) {
        return json.fromJson(Profile.class, value);
    }

    @TypeConverter
    public String fromEventSettings(EventSettings value) {
        return json.toJson(EventSettings.class, value);
    }

    @TypeConverter
    public EventSettings toEventSettings(String value) {
        return json.fromJson(EventSettings.class, value);
    }

    @TypeConverter
    public String fromTimeline(Timeline value) {
        return json.toJson(Timeline.class, value);
    }

    @TypeConverter
    public Timeline toTimeline(String value) {
        return json.fromJson(Timeline.class, value);
    }

    @TypeConverter
    public String fromRanking(Ranking value) {
        return json.toJson(Ranking.class, value);
    }

    @TypeConverter
    public Ranking toRanking(String value) {
        return json.fromJson(Ranking.class, value);
    }

    @TypeConverter
    public String fromRankingPage(RankingPagedCollection value) {
        return json.toJson(RankingPagedCollection.class, value);
    }

    @TypeConverter
    public RankingPagedCollection toRankingPage(String value) {
        return json.fromJson(RankingPagedCollection.class, value);
    }

    @TypeConverter
    public String fromRankingsList(RankingsListData value) {
        return json.toJson(RankingsListData.class, value);
    }

    @TypeConverter
    public RankingsListData toRankingsList(String value) {
        return json.fromJson(RankingsListData.class, value);
    }

    @TypeConverter
    public String fromRankingsData(RankingsData value) {
        return json.toJson(RankingsData.class, value);
    }

    @TypeConverter
    public RankingsData toRankingsData(String value) {
        return json.fromJson(RankingsData.class, value);
    }

    @TypeConverter
    public String fromGpsPassing(GpsPassing value) {
        return json.toJson(GpsPassing.class, value);
    }

    @TypeConverter
    public GpsPassing toGpsPassing(String value) {
        return json.fromJson(GpsPassing.class, value);
    }

    /**
     * A type can be stored only if it has both directions here or in another registered converter,
     * so adding a column type means adding a pair like this one.
     */
    @TypeConverter
    public String fromGpsSession(GpsTrackingSession value) {
        return json.toJson(GpsTrackingSession.class, value);
    }

    @TypeConverter
    public GpsTrackingSession toGpsSession(String value) {
        return json.fromJson(GpsTrackingSession.class, value);
    }
}
