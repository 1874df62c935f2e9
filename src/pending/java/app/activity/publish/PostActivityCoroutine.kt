package app.activity.publish

import app.allfuture.comment.model.ActivityItem
import app.net.annotation.ServiceCreator
import circle.api.ActivityApi

/**
 * Creates the API service on every call and returns saveActivity's result unchanged.
 */
suspend fun postActivity(
        activityItem: ActivityItem
) =
        ServiceCreator.getInstance().create(ActivityApi::class.java)
                .saveActivity(activityItem)
