/*
 * Runnable whose run does nothing, for where a task is required.
 */
package auth.callback;

public class EmptyTask implements Runnable {

  @Override
  public void run() {

  }
}
