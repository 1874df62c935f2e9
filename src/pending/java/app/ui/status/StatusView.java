package app.ui.status;

/**
 * Switches a page between loading, content and empty, and accepts change listeners.
 */
public interface StatusView {

    void showLoading();

    void addStatusListener(StatusListener loadingStatusListener);

    void showContent();

    void showEmpty();

}
