/*
 * Wraps one suspend call that sends a channel-identity request to the position API to save
 * preferences.
 */
package app.login.phase.data

import app.net.annotation.ServiceCreator
import position.api.PositionApi
import position.channel.bean.ChannelIdentityBean

class SaveUserPrefCoroutine(private val request: ChannelIdentityBean) {
    suspend fun save() = ServiceCreator.getInstance().create(PositionApi::class.java)
        .savePredilection(request)
}
