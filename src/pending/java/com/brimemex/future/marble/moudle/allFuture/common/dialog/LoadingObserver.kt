package com.brimemex.future.marble.moudle.allFuture.common.dialog

import x0.o.e
import x0.o.p

class LoadingObserver(private val loading: Loading) : e{

    override fun f(owner: p) {
        loading.dismiss()
    }
}
