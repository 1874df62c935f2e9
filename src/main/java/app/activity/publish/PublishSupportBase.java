/*
 * Empty ApiRepository subclass that PublishViewModel holds as repo.
 */
package app.activity.publish;

import app.allfuture.network.api.ApiRepository;

public final class PublishSupportBase extends ApiRepository {
	
}
