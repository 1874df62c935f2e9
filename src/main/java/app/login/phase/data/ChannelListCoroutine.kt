/*
 * Wraps one suspend call that asks the position API for channels matching the given gender and
 * identity.
 */
package app.login.phase.data

import app.net.annotation.ServiceCreator
import position.api.PositionApi

class ChannelListCoroutine(private val gender: String, private val identity: String) {
    suspend fun fetch() = ServiceCreator.getInstance().create(PositionApi::class.java)
        .listChannelsByIdentity(gender, identity)
}
