/*
 * Room access to the event timeline. observeTimeline uses the event id read from EventConfig at
 * call time, get is a blocking read that returns null on a miss, and save replaces by event id.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import config.EventConfig;
import nu.veldezo.event_core.data.model.Timeline;

@Dao
public abstract class TimelineDao {

    public LiveData<Timeline> observeTimeline() {
        return observe(EventConfig.INSTANCE.eventId());
    }

    @Query("SELECT timeline FROM timeline WHERE eventId = :eventId")
    public abstract LiveData<Timeline> observe(long eventId);

    @Query("SELECT timeline FROM timeline WHERE eventId = :eventId")
    public abstract Timeline get(long eventId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void save(TimelineEntity timeline);
}
