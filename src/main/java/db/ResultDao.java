/*
 * Room access to ranking_results: it observes one ranking's participants in position order and
 * replaces all of that ranking's results at once.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import nu.veldezo.event_core.data.model.Participant;

@Dao
public abstract class ResultDao {

    @Query("SELECT participant FROM ranking_results WHERE rankingId = :rankingId ORDER BY position")
    public abstract LiveData<List<Participant>> observe(long rankingId);

    @Query("DELETE FROM ranking_results WHERE rankingId = :rankingId")
    abstract void delete(long rankingId);

    @Insert
    abstract void insertAll(List<RankingResultEntity> results);

    @Transaction
    public void replace(long rankingId, List<RankingResultEntity> results) {
        // Delete and insert share one transaction. Under the default ABORT strategy, a duplicated
        // position throws and the delete rolls back with it.
        delete(rankingId);
        insertAll(results);
    }
}
