/*
 * Submits a ProtocolStatus through AgreementApi.saveAgreement while a loading indicator is shown.
 * The request runs on the io scheduler, and its outcome is delivered on the main thread. Success
 * sets resultLiveData to true and any error sets it to false, which is how callers learn the
 * result.
 */
package app.permission.protocol.model;

import android.annotation.SuppressLint;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.base.fragment.ScopedViewModel;
import app.net.api.AgreementApi;
import app.permission.core.ui.module.protocol.status.ProtocolStatus;
import app.net.annotation.ServiceCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import app.util6.CommonUtils;

public final class ProtocolViewModel extends ScopedViewModel {
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    public final ProtocolState repository;

    public ProtocolViewModel() {
        new MutableLiveData<>();
        this.repository = new ProtocolState();
    }

    @SuppressLint("CheckResult")
    public final void submitProtocol(ProtocolStatus protocol) {
        // This check runs before showLoading, so a null argument throws without leaving a loading
        // indicator on screen.
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        CommonUtils.showLoading();
        Observable<NetBaseBean<Void>> observable = ServiceCreator.getInstance().create(AgreementApi.class).saveAgreement(protocol);
        Intrinsics.checkNotNullExpressionValue(observable, "RepositoryManager.getIns\u2026          .save(protocol)");
        // Both callbacks dismiss the loading and then post a single Boolean, so each submit yields exactly
        // one result value.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object result) {
                CommonUtils.dismissLoading();
                // LiveData.setValue may be called only on the main thread, which the
                // observeOn(mainThread) step guarantees for both callbacks.
                ProtocolViewModel.this.resultLiveData.setValue(Boolean.TRUE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                CommonUtils.dismissLoading();
                ProtocolViewModel.this.resultLiveData.setValue(Boolean.FALSE);
            }
        });
    }
}
