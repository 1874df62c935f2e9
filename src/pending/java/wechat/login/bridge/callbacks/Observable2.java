package wechat.login.bridge.callbacks;

/**
 * Empty marker interface; it carries type information only, no methods.
 */
public interface Observable2 {

}
