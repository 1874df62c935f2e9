/*
 * An empty final subclass of ApiRepository that adds no members of its own.
 */
package app.community.viewmodel;

import app.allfuture.network.api.ApiRepository;

@SuppressWarnings("WeakerAccess")
public final class ActionOperation extends ApiRepository {
}
