/*
 * Row of live_passings holding one GPS passing as converted JSON.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;

import nu.veldezo.event_core.data.model.GpsPassing;

/**
 * The key is the participant and timing loop pair, so one passing is kept per pair. raceId is only
 * indexed, so a newer insert for that pair replaces the row even under another race.
 */
@Entity(tableName = "live_passings", primaryKeys = {"participantId", "timingLoopId"}, indices = {@Index("raceId")})
public class LivePassingEntity {

    public long participantId;

    public long timingLoopId;

    public long raceId;

    @NonNull
    public GpsPassing passing;

    public LivePassingEntity(long participantId, long timingLoopId, long raceId, @NonNull GpsPassing passing) {
        this.participantId = participantId;
        this.timingLoopId = timingLoopId;
        this.raceId = raceId;
        this.passing = passing;
    }
}
