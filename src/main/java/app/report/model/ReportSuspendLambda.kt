/*
 * Uploads one tracking record through a TrackingApi service created by ServiceCreator, suspending
 * until the call returns.
 */
package app.report.model

import app.net.annotation.ServiceCreator
import app.future.core.main.module.feature.explore.tracking.model.TrackingRecord
import tracking.api.TrackingApi

internal suspend fun reportRecord(request: TrackingRecord) =
    ServiceCreator.getInstance()
        .create(TrackingApi::class.java)
        .uploadTrackingRecord(request)
