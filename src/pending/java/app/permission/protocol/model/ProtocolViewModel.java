package app.permission.protocol.model;

import android.annotation.SuppressLint;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.base.fragment.ScopedViewModel;
import app.net.api.AgreementApi;
import app.main.client.core.permission.protocol.bean.ProtocolAgreementBean;
import app.main.network.sdk.integration.repository.RepositoryManager;

import d1.a.d_2;
import d1.a.r.c;

import p0.y.c.j;

import x0.o.v;
import app.util6.s;

/**
 * Sends the protocol agreement and publishes the outcome on resultLiveData.
 */
public final class ProtocolViewModel extends ScopedViewModel {
    public final v<Boolean> resultLiveData = new v<>();
    public final ProtocolState repository;

    public ProtocolViewModel() {
        new v<>();
        this.repository = new ProtocolState();
    }

    @SuppressLint("CheckResult")
    public final void submitProtocol(ProtocolAgreementBean protocol) {
        j.e(protocol, "protocol");
        s.v1();
        d_2<NetBaseBean<Void>> observable = RepositoryManager.getInstance().create(AgreementApi.class).save(protocol);
        j.d(observable, "RepositoryManager.getIns\u2026          .save(protocol)");
        // Both callbacks call s.U() and then post a single Boolean, so each submit yields exactly
        // one result value.
        observable.p(d1.a.v.a.b_4).m(d1.a.o.a.a.a()).n(new c() {
            @Override
            public void a(Object result) {
                s.U();
                // The response body is ignored, so any successful reply counts as true.
                ProtocolViewModel.this.resultLiveData.j(Boolean.TRUE);
            }
        }, new c() {
            @Override
            public void a(Object error) {
                s.U();
                // Any error, including network failure, is reported only as false, and the cause
                // is dropped.
                ProtocolViewModel.this.resultLiveData.j(Boolean.FALSE);
            }
        }, d1.a.s.b.a.b, d1.a.s.b.a.c);
    }
}
