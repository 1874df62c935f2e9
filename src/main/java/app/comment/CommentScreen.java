/*
 * An ApiRepository subclass that adds no members of its own.
 */
package app.comment;

import app.allfuture.network.api.ApiRepository;

public final class CommentScreen extends ApiRepository {
}
