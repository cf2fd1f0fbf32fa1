package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import session.GpsTrackingSession;

/** The GPS tracking run in progress: one row, replaced when a run starts. */
@Entity(tableName = "gps_session")
public class GpsSessionEntity {

    /** The one row's key. */
    @PrimaryKey
    public int slot = 0;

    @NonNull
    public GpsTrackingSession session;

    public GpsSessionEntity(@NonNull GpsTrackingSession session) {
        this.session = session;
    }
}
