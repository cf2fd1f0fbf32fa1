/*
 * Cached page of a ranking keyed by ranking id plus query key, so each distinct query keeps its
 * own page. queryKey must be non-null because it is part of the key.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import nu.veldezo.event_core.data.model.RankingPagedCollection;

@Entity(tableName = "ranking_pages", primaryKeys = {"rankingId", "queryKey"})
public class RankingPageEntity {

    public long rankingId;

    @NonNull
    public String queryKey;

    @NonNull
    public RankingPagedCollection collection;

    public RankingPageEntity(long rankingId, @NonNull String queryKey, @NonNull RankingPagedCollection collection) {
        this.rankingId = rankingId;
        this.queryKey = queryKey;
        this.collection = collection;
    }
}
