/*
 * Passes a SessionToken straight to the BaseViewConfig constructor and adds nothing more.
 */
package app.view.config;

import app.view.config.base.BaseViewConfig;
import app.view.config.model.SessionToken;

public class ViewConfigHolder extends BaseViewConfig {
    public ViewConfigHolder(SessionToken token) {
        super(token);
    }
}
