package app.allfuture.mine.rename;

import app.popup.BasePopupWindow;
import p0.Unit;
import p0.y.b.Function0;
import p0.y.c.Lambda;

/**
 * Cancel closes the popup and leaves the birthday unchanged.
 */
public final class BirthdayCancelCallback extends Lambda implements Function0 {
    public final BasePopupWindow popupWindow;

    @Override
    public Object invoke() {
        this.popupWindow.dismiss();
        return Unit.a;
    }

    public BirthdayCancelCallback(BasePopupWindow popupWindow) {
        super(0);
        this.popupWindow = popupWindow;
    }
}
