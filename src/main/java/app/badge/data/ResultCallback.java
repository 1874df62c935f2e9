/*
 * Single-method callback that receives the result of an asynchronous operation.
 */
package app.badge.data;

public interface ResultCallback<ResultType> {
    void onResult(ResultType result);
}
