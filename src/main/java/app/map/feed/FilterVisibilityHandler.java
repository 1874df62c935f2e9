/*
 * Reacts when a filter option's panel is shown or hidden on the map fragment. For a shown
 * full-screen option it lifts the filter container to 4dp, makes the backdrop transparent, and
 * starts a fine-location permission request if the location manager lacks the permission. For any
 * other shown option it uses 3dp, makes the backdrop opaque and sizes it to the filter widget's
 * height. Hiding makes the backdrop transparent. The result depends only on the option and the
 * visible flag.
 */
package app.map.feed;

import android.view.View;

import com.bratelor.dls.marble.baseui.view.windowInset.MultiApplyWindowFrameLayout;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;

import app.ui.list.items.OptionItem;
import app.city.location.LocationManager2;
import app.util.ResourceUtils;
import app.util6.CommonUtils;

import permissions.dispatcher.ktx.PermissionsRequester;

import kotlin.Unit;
import permissions.dispatcher.ktx.FragmentExtensionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 闭包
 * 筛选项展开时调整筛选容器层级与背景透明度，全屏时请求定位权限
 */
public final class FilterVisibilityHandler extends Lambda implements Function4 {
    public final MapFragment fragment;

    @Override
    public Object invoke(Object item, Object visible, Object click, Object alphaValue) {
        OptionItem optionItem = (OptionItem) item;
        boolean isVisible = ((Boolean) visible).booleanValue();
        boolean isClick = ((Boolean) click).booleanValue();
        float alpha = ((Number) alphaValue).floatValue();

        // A null option changes nothing.
        if (optionItem != null) {
            if (isVisible) {
                if (optionItem.isFullScreen()) {
                    MultiApplyWindowFrameLayout filter_container = (MultiApplyWindowFrameLayout) fragment._$_findCachedViewById(R.id.filter_container);
                    Intrinsics.checkNotNullExpressionValue(filter_container, "filter_container");
                    // A full-screen option gets 4dp of elevation, one more than the 3dp used in
                    // the other branch.
                    filter_container.setTranslationZ(ResourceUtils.dpToPxFloat(4.0F));
                    View filter_option_background = fragment._$_findCachedViewById(R.id.filter_option_background);
                    Intrinsics.checkNotNullExpressionValue(filter_option_background, "filter_option_background");
                    filter_option_background.setAlpha(0.f);
                    final LocationManager2 instance = LocationManager2.getInstance();
                    // The request runs only while the manager's permissionGranted is false. Among
                    // its callbacks, LocationDeniedAction clears the flag and shows a dialog, and
                    // NoopAction does nothing. launch starts the request.
                    if (!instance.permissionGranted) {
                        MapFragment mapFragment = fragment;
                        ((PermissionsRequester) FragmentExtensionsKt.constructPermissionsRequest(mapFragment,
                                new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                                DisposeFunction.INSTANCE,
                                new ResetLocationFunction(instance),
                                new LocationDeniedAction(instance, mapFragment),
                                NoopAction.INSTANCE
                        )).launch();
                    }
                } else {
                    MultiApplyWindowFrameLayout filter_container = (MultiApplyWindowFrameLayout) fragment._$_findCachedViewById(R.id.filter_container);
                    Intrinsics.checkNotNullExpressionValue(filter_container, "filter_container");
                    filter_container.setTranslationZ(ResourceUtils.dpToPxFloat(3.0F));
                    View filter_option_background = fragment._$_findCachedViewById(R.id.filter_option_background);
                    Intrinsics.checkNotNullExpressionValue(filter_option_background, "filter_option_background");
                    filter_option_background.setAlpha(1.f);
                    // The backdrop is fetched again and given the filter widget's current height,
                    // so it matches the widget as laid out now.
                    View view = fragment._$_findCachedViewById(R.id.filter_option_background);
                    AllFutureFilterWidget filter_widget = (AllFutureFilterWidget) fragment._$_findCachedViewById(R.id.filter_widget);
                    Intrinsics.checkNotNullExpressionValue(filter_widget, "filter_widget");
                    CommonUtils.setViewHeight(view, filter_widget.getHeight());
                }
            } else {
                // Hiding only clears the backdrop. The container's elevation is left as it was.
                View filter_option_background = fragment._$_findCachedViewById(R.id.filter_option_background);
                Intrinsics.checkNotNullExpressionValue(filter_option_background, "filter_option_background");
                filter_option_background.setAlpha(0.f);
            }
        }
        return Unit.INSTANCE;
    }

    public FilterVisibilityHandler(MapFragment fragment) {
        // Arity 4 matches the four arguments of Function4.
        super(4);
        this.fragment = fragment;
    }
}
