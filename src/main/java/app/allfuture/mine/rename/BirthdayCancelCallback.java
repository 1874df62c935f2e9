/*
 * Dismisses the birthday popup it was built with and returns Unit, as a Kotlin function with no
 * arguments; BirthdayClickListener installs it as the picker's cancel listener.
 */
package app.allfuture.mine.rename;

import app.popup.BasePopupWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BirthdayCancelCallback extends Lambda implements Function0 {
    public final BasePopupWindow popupWindow;

    @Override
    public Object invoke() {
        this.popupWindow.dismiss();
        return Unit.INSTANCE;
    }

    public BirthdayCancelCallback(BasePopupWindow popupWindow) {
        super(0);
        this.popupWindow = popupWindow;
    }
}
