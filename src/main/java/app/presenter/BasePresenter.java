/*
 * Base presenter that takes the shared ServiceCreator instance when it is built.
 */
package app.presenter;

import app.net.annotation.ServiceCreator;

public class BasePresenter {

    public ServiceCreator mRepositoryManager;

    public BasePresenter() {
        mRepositoryManager = ServiceCreator.getInstance();
    }

    public void onDestroy() {
        // After this the field is null, so any use after onDestroy fails.
        mRepositoryManager = null;
    }
}
