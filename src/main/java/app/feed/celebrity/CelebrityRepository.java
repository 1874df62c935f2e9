/*
 * Empty BaseDialogFragment subclass; CelebrityViewModel uses its subscribe and mRepositoryManager.
 */
package app.feed.celebrity;

import app.net.request.BaseDialogFragment;

public final class CelebrityRepository extends BaseDialogFragment {

}
