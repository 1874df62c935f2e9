/*
 * Used with doOnSubscribe on the unbind request to show the loading indicator; its single instance
 * holds no state and is shared.
 */
package app.account.safe;

import app.util6.CommonUtils;

import io.reactivex.functions.Consumer;

public final class UnbindDismissConsumer<T> implements Consumer<Object> {
    public static final UnbindDismissConsumer INSTANCE = new UnbindDismissConsumer<>();

    @Override
    public void accept(Object o) {
        CommonUtils.showLoading();
    }
}
