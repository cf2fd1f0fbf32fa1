/*
 * Koin definition that takes the DAO from the SportIdDatabase resolved in the same scope, so a
 * SportIdDatabase definition must be registered.
 */
package app.di

import db.SportIdDao
import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SportIdDaoProvider : (Scope, ParametersHolder) -> SportIdDao {

    override operator fun invoke(eventId: Scope, q: ParametersHolder): SportIdDao =
        eventId.get<SportIdDatabase>().sportIdDao()

}
