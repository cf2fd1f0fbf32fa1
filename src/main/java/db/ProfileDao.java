/*
 * Room access to the stored profile for each event: observe emits null until a profile is saved,
 * save replaces by event id, and clear deletes the profiles of every event.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import nu.veldezo.event_core.data.model.Profile;

@Dao
public interface ProfileDao {

    @Query("SELECT profile FROM profile WHERE eventId = :eventId")
    LiveData<Profile> observe(long eventId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(ProfileEntity profile);

    @Query("DELETE FROM profile")
    void clear();
}
