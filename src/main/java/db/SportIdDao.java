package db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface SportIdDao {

    /** Stores the signed-in account in place of the one stored before. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveUser(SportIdUserEntity user);
}
