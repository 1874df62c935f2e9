/*
 * Callback contract that delivers one result object together with a long sequence id.
 */
package home.callback;

public interface ResultCallback {

    void onResult(Object result, final long seqId);
}
