/*
 * Room access to followed participants in the participants table, filtered by event.
 * observeParticipants reads the event id from EventConfig each time it is called, and replace
 * swaps the followed set inside one transaction.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import config.EventConfig;
import nu.veldezo.event_core.data.model.Participant;

@Dao
public abstract class FollowingDao {

    public LiveData<List<Participant>> observeParticipants() {
        return observeFollowing(EventConfig.INSTANCE.eventId());
    }

    @Query("SELECT participant FROM participants WHERE eventId = :eventId AND following = 1 ORDER BY id")
    public abstract LiveData<List<Participant>> observeFollowing(long eventId);

    @Query("UPDATE participants SET following = 0 WHERE eventId = :eventId")
    abstract void unfollowAll(long eventId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertAll(List<ParticipantEntity> participants);

    @Transaction
    public void replace(long eventId, List<ParticipantEntity> participants) {
        // Clearing first means participants missing from the new list stay stored but are
        // unfollowed, while listed rows overwrite by id.
        unfollowAll(eventId);
        insertAll(participants);
    }
}
