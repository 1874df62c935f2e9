/*
 * Declares an empty final subclass of ApiRepository with no members of its own.
 */
package app.report.model;

import app.allfuture.network.api.ApiRepository;

public final class TrackingBase extends ApiRepository {
}
