/*
 * Row of sportid_user. slot is always 0 when built here, so saving keeps at most one user row.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import nu.veldezo.sportid.data.model.User;

@Entity(tableName = "sportid_user")
public class SportIdUserEntity {

    @PrimaryKey
    public int slot = 0;

    @NonNull
    public User user;

    public SportIdUserEntity(@NonNull User user) {
        this.user = user;
    }
}
