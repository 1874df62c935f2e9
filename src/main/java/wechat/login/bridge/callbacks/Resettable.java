/*
 * Interface that declares no members.
 */
package wechat.login.bridge.callbacks;

public interface Resettable {

}
