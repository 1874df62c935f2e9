/*
 * Declares an empty final subclass of ApiRepository that adds no members or behavior.
 */
package app.mine.model;

import app.allfuture.network.api.ApiRepository;

public final class FeedRecordDetail extends ApiRepository {
}
