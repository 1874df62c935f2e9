/*
 * Extends BasePresenter without adding or overriding any member, so it behaves just as
 * BasePresenter does.
 */
package app.upload;

import app.presenter.BasePresenter;

public class UploadResponseData extends BasePresenter {

}
