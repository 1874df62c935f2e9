// Stand-in for the operator one-click login SDK (China Telecom's): what its pages report back to,
// a JSON text {"result": 0 or an error code, "msg": ..., "data": {...}}.
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    void onResult(String result);
}
