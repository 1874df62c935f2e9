package app.ext

import app.json.JsonUtils

/** This bean as the JSON body of a request (JsonUtils.toRequest). */
fun Any.toRequest(): Any = JsonUtils.toRequest(this)
