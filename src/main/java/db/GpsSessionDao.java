/*
 * Room access to the single GPS tracking session row, the one with slot 0, as LiveData or as a
 * blocking read, with an overwrite and a clear.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import session.GpsTrackingSession;

@Dao
public interface GpsSessionDao {

    @Query("SELECT session FROM gps_session WHERE slot = 0")
    LiveData<GpsTrackingSession> getActiveSession();

    /**
     * Blocking read that returns null when no row exists.
     */
    @Query("SELECT session FROM gps_session WHERE slot = 0")
    GpsTrackingSession loadActiveSession();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(GpsSessionEntity session);

    @Query("DELETE FROM gps_session")
    void clear();
}
