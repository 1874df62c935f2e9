/*
 * Empty final subclass of ApiRepository that adds no members of its own.
 */
package app.login.phase.data;

import app.allfuture.network.api.ApiRepository;

public final class PhaseModel extends ApiRepository {
}
