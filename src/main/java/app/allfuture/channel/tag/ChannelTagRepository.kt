package app.allfuture.channel.tag

import app.allfuture.network.api.ApiRepository

/** The repository of the tag picker's requests (recommendations, suggestions, detail, save). */
class ChannelTagRepository : ApiRepository()
