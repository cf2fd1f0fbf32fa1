/*
 * Row of gps_session. slot is always 0 when built here, so each save with REPLACE overwrites the
 * one session row.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import session.GpsTrackingSession;

@Entity(tableName = "gps_session")
public class GpsSessionEntity {

    @PrimaryKey
    public int slot = 0;

    @NonNull
    public GpsTrackingSession session;

    public GpsSessionEntity(@NonNull GpsTrackingSession session) {
        this.session = session;
    }
}
