package nu.veldezo.sportid.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import converters.MoshiConverters;
import db.SportIdDao;
import db.SportIdUserEntity;

@Database(entities = {SportIdUserEntity.class}, version = 1, exportSchema = false)
@TypeConverters(MoshiConverters.class)
public abstract class SportIdDatabase extends RoomDatabase {

    public abstract SportIdDao sportIdDao();
}
