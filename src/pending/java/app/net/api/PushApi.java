package app.net.api;

import app.net.adapter.data.DataCall;

import l1.m0.l;

/**
 * Returns DataCall instead of the d_2 wrapper used by the other interfaces.
 */
public interface PushApi {
    @l("/api/m/push/v1/n/register")
    DataCall<Void> registerPush(@l1.m0.a d.d.a.e paramMap);
}
