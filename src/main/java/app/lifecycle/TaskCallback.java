/*
 * Callback with one no-argument method for running deferred work.
 */
package app.lifecycle;

public interface TaskCallback {

    /**
     * 网络状态变化，执行任务
     */
    void execute();
}
