package app.ui.status;

/**
 * Switches a page between loading, content, empty and error, and accepts change listeners.
 */
public interface StatusView {

    void showLoading();

    void addStatusListener(StatusListener loadingStatusListener);

    void showContent();

    void showEmpty();

    void showError();

}
