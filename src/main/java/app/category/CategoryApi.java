/*
 * An empty ApiRepository subclass that gives category code its own repository type.
 */
package app.category;

import app.allfuture.network.api.ApiRepository;

public final class CategoryApi extends ApiRepository {
}
