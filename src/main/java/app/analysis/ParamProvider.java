/*
 * Supplies a module's parameter map; PageState uses instances as weak keys for module records.
 */
package app.analysis;

import java.util.Map;

public interface ParamProvider {

    Map<String, Object> getParams();
}
