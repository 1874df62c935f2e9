/*
 * Presenter subtype with no members of its own, used as the view model's empty-state object.
 */
package app.image.crop;

import app.presenter.BasePresenter;

public class DefaultPageState extends BasePresenter {
}
