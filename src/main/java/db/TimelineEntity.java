/*
 * Row of timeline keyed by event id, so each event keeps one timeline, stored as JSON through
 * ParticipantConverters.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import nu.veldezo.event_core.data.model.Timeline;

@Entity(tableName = "timeline")
public class TimelineEntity {

    @PrimaryKey
    public long eventId;

    @NonNull
    public Timeline timeline;

    public TimelineEntity(long eventId, @NonNull Timeline timeline) {
        this.eventId = eventId;
        this.timeline = timeline;
    }
}
