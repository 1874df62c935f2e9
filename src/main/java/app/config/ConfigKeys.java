/*
 * Re-exposes the wx and qq keys loaded by ThirdPartyKeys as constants.
 */
package app.config;

public class ConfigKeys {

    public static final String WX_KEY = ThirdPartyKeys.wxKey;
    public static final String QQ_KEY = ThirdPartyKeys.qqKey;

}
