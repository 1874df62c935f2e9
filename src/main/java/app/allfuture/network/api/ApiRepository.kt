package app.allfuture.network.api

import app.net.request.BaseModel

/**
 * The repository base the view models create or extend: BaseModel's apiRequest under the name
 * the callers use.
 */
open class ApiRepository : BaseModel()
