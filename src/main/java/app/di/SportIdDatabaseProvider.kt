/*
 * Koin definition that builds the Room SportIdDatabase in a named file in the app context, with a
 * type converter built on Moshi.
 */
package app.di

import androidx.room.Room
import com.squareup.moshi.Moshi
import converters.MoshiConverters
import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qualifier.moshiQualifier

object SportIdDatabaseProvider : (Scope, ParametersHolder) -> SportIdDatabase {

    override operator fun invoke(eventId: Scope, q: ParametersHolder): SportIdDatabase {
        val context = eventId.androidContext()
        // It needs a Moshi definition registered under moshiQualifier().
        val moshi = eventId.get<Moshi>(moshiQualifier())
        return Room.databaseBuilder(
            context,
            SportIdDatabase::class.java,
            "database_sport_id.db"
        ).addTypeConverter(
            MoshiConverters(moshi)
        ).fallbackToDestructiveMigration().build()
    }

}
