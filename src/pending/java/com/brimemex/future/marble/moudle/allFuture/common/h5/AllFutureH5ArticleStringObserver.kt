package com.brimemex.future.marble.moudle.allFuture.common.h5

import x0.o.w
import app.util6.s

object AllFutureH5ArticleStringObserver : w<String>{
    override fun onChanged(value: String?) {
        s.U()
    }
}
