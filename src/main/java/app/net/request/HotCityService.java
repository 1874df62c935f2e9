/*
 * Empty subclass that inherits the request and login handling of BaseDialogFragment.
 */
package app.net.request;

public class HotCityService extends BaseDialogFragment {
}
