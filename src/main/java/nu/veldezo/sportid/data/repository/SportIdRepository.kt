package nu.veldezo.sportid.data.repository

import api.AuthService
import api.ProfileService
import config.AppConfig
import db.SportIdDao
import db.SportIdUserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import network.safeCall
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken

class SportIdRepository(
    val authService: AuthService,
    val profileService: ProfileService,
    val config: AppConfig,
    private val dao: SportIdDao,
) {

    suspend fun saveUser(user: User) = withContext(Dispatchers.IO) {
        dao.saveUser(SportIdUserEntity(user))
    }

    suspend fun updatePassword(current: String, new: String): ApiResult<UserToken> = safeCall {
        authService.updatePassword(mapOf("current_password" to current, "new_password" to new))
    }
}
