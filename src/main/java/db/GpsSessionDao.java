package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import session.GpsTrackingSession;

@Dao
public interface GpsSessionDao {

    /** The tracking run in progress, null while none is. */
    @Query("SELECT session FROM gps_session WHERE slot = 0")
    LiveData<GpsTrackingSession> getActiveSession();

    /** The tracking run in progress, read at once; null while none is. */
    @Query("SELECT session FROM gps_session WHERE slot = 0")
    GpsTrackingSession loadActiveSession();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(GpsSessionEntity session);

    /** Ends the tracking run. */
    @Query("DELETE FROM gps_session")
    void clear();
}
