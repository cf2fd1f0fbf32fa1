package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import nu.veldezo.sportid.data.model.User;

/** The signed-in SportId account: one row, replaced on each save. */
@Entity(tableName = "sportid_user")
public class SportIdUserEntity {

    /** The one row's key. */
    @PrimaryKey
    public int slot = 0;

    @NonNull
    public User user;

    public SportIdUserEntity(@NonNull User user) {
        this.user = user;
    }
}
