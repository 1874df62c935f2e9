/*
 * Declares a final subclass of ApiRepository that adds no members.
 */
package app.allfuture.channel.tag;

import app.allfuture.network.api.ApiRepository;

public final class DefaultFragment extends ApiRepository {
}
