/*
 * Abstract receiver of a login outcome: a token on success, else a message.
 */
package auth.callback;

public abstract class AuthCallback {

  public abstract void onError(String message);

  public abstract void onSuccess(String token);

}
