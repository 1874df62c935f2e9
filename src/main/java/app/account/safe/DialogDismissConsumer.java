/*
 * Used with doOnSubscribe to show the loading indicator when the SMS request starts; its single
 * stateless instance is shared.
 */
package app.account.safe;

import app.util6.CommonUtils;

import io.reactivex.functions.Consumer;

public final class DialogDismissConsumer<T> implements Consumer<Object> {
    public static final DialogDismissConsumer INSTANCE = new DialogDismissConsumer<>();

    @Override
    public void accept(Object o) {
        CommonUtils.showLoading();
    }
}
