/*
 * Blocking read and save of cached ranking pages keyed by ranking id and query key. getPage
 * returns null on a miss, and save overwrites an existing pair.
 */
package db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface PageDao {

    @Query("SELECT * FROM ranking_pages WHERE rankingId = :rankingId AND queryKey = :queryKey")
    RankingPageEntity getPage(long rankingId, String queryKey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(RankingPageEntity page);
}
