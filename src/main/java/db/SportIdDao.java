/*
 * Writes the one stored user row, replacing any existing one.
 */
package db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface SportIdDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveUser(SportIdUserEntity user);
}
