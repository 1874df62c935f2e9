package app.net.request.callback;

import app.net.request.BaseDialogFragment;

/**
 * A subscribe callback of BaseDialogFragment (SearchService), for callers that implement it as an
 * anonymous subclass.
 */
public abstract class IOCallback<T> implements BaseDialogFragment.Callback<T> {
}
