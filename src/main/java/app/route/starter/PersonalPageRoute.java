/*
 * Opens a user's personal page. The user id is stored as text, and enter and update go to
 * AppUtils2. On exit the id is parsed to a long and put into an explicit Intent for
 * PersonalPageActivity under intent_param_1.
 */
package app.route.starter;

import android.content.Context;
import android.content.Intent;

import com.brimemex.future.marble.moudle.allFuture.mine.personal.PersonalPageActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 个人主页 }
 */
public final class PersonalPageRoute implements Route {
    public final String userId;

    public PersonalPageRoute(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.userId = id;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        Context context = starter.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "starter.context");
        // The id is parsed before the intent is built, so a non-numeric id is
        // ignored and no page opens.
        long userId;
        try {
            // "1001" becomes 1001L. Values such as "abc", "" or anything past Long.MAX_VALUE throw
            // NumberFormatException, and the method returns quietly.
            userId = Long.parseLong(this.userId);
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent(context, PersonalPageActivity.class);
        // The extra is stored as a long, while LikeUserRoute puts its id under the same key as a
        // String.
        intent.putExtra("intent_param_1", userId);
        context.startActivity(intent);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }

}
