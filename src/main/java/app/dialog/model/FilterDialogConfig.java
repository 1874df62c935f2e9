/*
 * Repository type for the filter dialog, adding no members of its own.
 */
package app.dialog.model;

import app.allfuture.network.api.ApiRepository;

public final class FilterDialogConfig extends ApiRepository {
}
