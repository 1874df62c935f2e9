package app.data.dao

import app.data.entity.UserInfo2

/**
 * The saved location of each user in USER_INFO; UserInfoDaoImpl runs the queries.
 */
interface UserInfoDao {
    suspend fun getUserInfo(userId: String): UserInfo2?

    suspend fun insert(userInfo: UserInfo2)
}
