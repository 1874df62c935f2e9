package app.main.core.common.data.model;

import app.net.request.BaseDialogFragment;

/**
 * The image search's request holder (missing from the first commit): its repository manager hands out the
 * ImageSearchApi service.
 */
public class ImageSearchModel extends BaseDialogFragment {
}
