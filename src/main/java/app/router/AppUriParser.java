/*
 * Maps a URI to a Route using its exact path and query parameters only; scheme and host are never
 * checked. Any URI whose path matches a case is therefore claimed. Each case reads its own
 * parameters and builds one route type. A missing required parameter or an unknown path gives
 * null, meaning no route. A few cases parse numbers and throw on bad input instead of returning
 * null.
 */
package app.router;

import android.net.Uri;
import android.text.TextUtils;

import app.route.future.FutureRoute;
import app.route.starter.ArticleRoute;
import app.route.starter.AvatarNodeRoute;
import app.route.starter.CategoryFeedRoute;
import app.route.starter.ChannelModelRoute;
import app.route.starter.ChannelNodeRoute;
import app.route.starter.CommentDetailRoute;
import app.route.starter.EditRoute;
import app.route.starter.EmptyRoute;
import app.route.starter.LikeUserRoute;
import app.route.starter.MediaListRoute;
import app.route.starter.NoAvatarNodeRoute;
import app.route.starter.NodeActorListRoute;
import app.route.starter.NodeInfoListRoute;
import app.route.starter.NodeRoute;
import app.route.starter.NoopRoute;
import app.route.starter.PersonalPageRoute;

import kotlin.jvm.internal.Intrinsics;

public final class AppUriParser implements UriResolver {
    public Route resolve(Uri uri) {
        // A null uri fails here, before any parsing.
        Intrinsics.checkNotNullParameter(uri, "url");
        String path = uri.getPath();
        // Uri.getPath is null for opaque URIs such as "mailto:x", which therefore get no route.
        if (path == null) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(path, "url.path ?: return null");
        // A switch on a String uses equals, so paths match exactly and case-sensitively:
        // "/stardetail/" or "/StarDetail" fall to default.
        switch (path) {
            // Example: "/stardetail?id=7" becomes AvatarNodeRoute("7"); without id there is no
            // route.
            case "/stardetail": {
                String queryParameter = uri.getQueryParameter("id");
                if (queryParameter != null) {
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "url.getQueryParameter(\"id\")?:return null");
                    return new AvatarNodeRoute(queryParameter);
                }
                return null;
            }
            // Same id rule as /stardetail, but builds NoAvatarNodeRoute.
            case "/venue": {
                String queryParameter = uri.getQueryParameter("id");
                if (queryParameter != null) {
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "url.getQueryParameter(\"id\")?:return null");
                    return new NoAvatarNodeRoute(queryParameter);
                }
                return null;
            }
            // Here the required key is mainId, not id.
            case "/medialist": {
                String queryParameter = uri.getQueryParameter("mainId");
                if (queryParameter != null) {
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "url.getQueryParameter(\"mainId\")?:return null");
                    return new MediaListRoute(queryParameter);
                }
                return null;
            }
            // The content value arrives already decoded by getQueryParameter and is passed on as
            // it is.
            case "/varietyGuest": {
                String queryParameter = uri.getQueryParameter("content");
                if (queryParameter != null) {
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "url.getQueryParameter(\"content\")?:return null");
                    return new NodeActorListRoute(queryParameter);
                }
                return null;
            }
            // An id is required; the route built is NoopRoute.
            case "/variety": {
                String queryParameter = uri.getQueryParameter("id");
                if (queryParameter != null) {
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "url.getQueryParameter(\"id\")?:return null");
                    return new NoopRoute(queryParameter);
                }
                return null;
            }
            // Only id comes from the URI; the other four ArticleRoute arguments are fixed
            // constants.
            case "/gamedetail": {
                String queryParameter = uri.getQueryParameter("id");
                if (queryParameter != null) {
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "url.getQueryParameter(\"id\")?:return null");
                    return new ArticleRoute(queryParameter, "detail", "game", "0", "");
                }
                return null;
            }
            // id is optional and defaults to "0", but pageType is required. channelType,
            // isAnchorComment and auditStatus pass through and may be null. Example:
            // "/webSite?pageType=detail" becomes ArticleRoute("0", "detail", null, null, null).
            case "/webSite": {
                String id = uri.getQueryParameter("id");
                if (id == null) {
                    id = "0";
                }
                Intrinsics.checkNotNullExpressionValue(id, "url.getQueryParameter(\"id\")?:\"0\"");
                String pageType = uri.getQueryParameter("pageType");
                if (pageType != null) {
                    Intrinsics.checkNotNullExpressionValue(pageType, "url.getQueryParameter(\"pageType\")?:return null");
                    return new ArticleRoute(id, pageType, uri.getQueryParameter("channelType"), uri.getQueryParameter("isAnchorComment"), uri.getQueryParameter("auditStatus"));
                }
                return null;
            }
            // type, title and jsonString are all required, and a missing one gives null.
            // jsonString is passed on as a raw string and is not parsed here.
            case "/nativewithjson": {
                String type = uri.getQueryParameter("type");
                if (type != null) {
                    Intrinsics.checkNotNullExpressionValue(type, "url.getQueryParameter(\"type\")?:return null");
                    String title = uri.getQueryParameter("title");
                    if (title != null) {
                        Intrinsics.checkNotNullExpressionValue(title, "url.getQueryParameter(\"title\")?:return null");
                        String jsonString = uri.getQueryParameter("jsonString");
                        if (jsonString != null) {
                            Intrinsics.checkNotNullExpressionValue(jsonString, "url.getQueryParameter(\"jsonString\")?:return null");
                            return new NodeInfoListRoute(type, title, jsonString);
                        }
                    }
                }
                return null;
            }
            case "/templateChannel": {
                // selectedTagName is optional and may reach the route as null.
                String selectedTagName = uri.getQueryParameter("selectedTagName");
                String selectedCategoryIndex = uri.getQueryParameter("selectedCategoryIndex");
                String channelCode = uri.getQueryParameter("channelCode");
                // Without channelCode the link is not routed.
                if (channelCode == null) {
                    return null;
                }
                Intrinsics.checkNotNull(channelCode);
                // A missing selectedCategoryIndex means 0; a non-numeric one is not routed.
                int categoryIndex = 0;
                if (selectedCategoryIndex != null) {
                    try {
                        categoryIndex = Integer.parseInt(selectedCategoryIndex);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                // Example: "?channelCode=c" gives ChannelModelRoute("c", null, 0), while
                // "?channelCode=c&selectedCategoryIndex=x" gives null.
                return new ChannelModelRoute(channelCode, selectedTagName, categoryIndex);
            }
            // Both nodeId and nodeType are required.
            case "/nodeDetail": {
                String nodeId = uri.getQueryParameter("nodeId");
                if (nodeId != null) {
                    Intrinsics.checkNotNullExpressionValue(nodeId, "url.getQueryParameter(\"nodeId\")?:return null");
                    String nodeType = uri.getQueryParameter("nodeType");
                    if (nodeType != null) {
                        Intrinsics.checkNotNullExpressionValue(nodeType, "url.getQueryParameter(\"nodeType\")?:return null");
                        return new NodeRoute(nodeId, nodeType);
                    }
                }
                return null;
            }
            case "/customRemindDetail":
                // Recognised but not routed.
                return null;
            case "/empty":
                // No parameters are read; any query is ignored.
                return new EmptyRoute(null, 1);
            // userId is required.
            case "/mainPage": {
                String queryParameter = uri.getQueryParameter("userId");
                if (queryParameter != null) {
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "url.getQueryParameter(\"userId\")?:return null");
                    return new PersonalPageRoute(queryParameter);
                }
                return null;
            }
            // commentId, socialId and socialType are all required; the nested checks return null
            // at the first one missing.
            case "/commentDetail": {
                String commentId = uri.getQueryParameter("commentId");
                if (commentId != null) {
                    Intrinsics.checkNotNullExpressionValue(commentId, "url.getQueryParameter(\"commentId\")?:return null");
                    String socialId = uri.getQueryParameter("socialId");
                    if (socialId != null) {
                        Intrinsics.checkNotNullExpressionValue(socialId, "url.getQueryParameter(\"socialId\")?:return null");
                        String socialType = uri.getQueryParameter("socialType");
                        if (socialType != null) {
                            Intrinsics.checkNotNullExpressionValue(socialType, "url.getQueryParameter(\"socialType\")?:return null");
                            return new CommentDetailRoute(commentId, socialId, socialType);
                        }
                    }
                }
                return null;
            }
            case "/tagDetail": {
                String tagId = uri.getQueryParameter("tagId");
                if (tagId != null) {
                    Intrinsics.checkNotNullExpressionValue(tagId, "url.getQueryParameter(\"tagId\")?:return null");
                    // TextUtils.equals accepts null, so a missing switch gives 0. The match is
                    // case-sensitive, so "switch=Circle" also gives 0.
                    if (TextUtils.equals(uri.getQueryParameter("switch"), "circle")) {
                        return new ChannelNodeRoute(tagId, 1);
                    }
                    return new ChannelNodeRoute(tagId, 0);
                }
                return null;
            }
            // Like /empty, this reads no parameters.
            case "/editInfo":
                return new EditRoute(null, 1);
            // userMsgId is required; type is optional and may be null.
            case "/likeUsersList": {
                String userMsgId = uri.getQueryParameter("userMsgId");
                if (userMsgId != null) {
                    Intrinsics.checkNotNullExpressionValue(userMsgId, "url.getQueryParameter(\"userMsgId\")?:return null");
                    return new LikeUserRoute(userMsgId, uri.getQueryParameter("type"));
                }
                return null;
            }
            // Example: "/categoryPage?categoryId=5&selectedTabTagId=" gives CategoryFeedRoute(5,
            // -1, -1).
            case "/categoryPage": {
                String filterTagId = uri.getQueryParameter("selectedFilterTagId");
                String tabTagId = uri.getQueryParameter("selectedTabTagId");
                String categoryId = uri.getQueryParameter("categoryId");
                // A non-numeric categoryId makes parseLong throw NumberFormatException. A missing
                // one leaves null, which the next check rejects by throwing instead of returning
                // null.
                Long categoryValue = categoryId != null ? Long.valueOf(Long.parseLong(categoryId)) : null;
                Intrinsics.checkNotNull(categoryValue);
                long longValue = categoryValue.longValue();
                // An absent or empty tag id becomes -1; any other value must parse as a long or
                // this throws.
                long tabValue = (tabTagId == null || tabTagId.length() == 0) ? -1 : Long.parseLong(tabTagId);
                return new CategoryFeedRoute(longValue, tabValue, (filterTagId == null || filterTagId.length() == 0) ? -1 : Long.parseLong(filterTagId));
            }
            // index defaults to "0"; parseInt throws on a non-numeric value. Example:
            // "/mainTab?index=2" gives FutureRoute(2, false, 2).
            case "/mainTab": {
                String queryParameter = uri.getQueryParameter("index");
                String index = "0";
                if (queryParameter != null) {
                    index = queryParameter;
                }
                Intrinsics.checkNotNullExpressionValue(index, "url.getQueryParameter(\"index\")?:\"0\"");
                return new FutureRoute(Integer.parseInt(index), false, 2);
            }
            case "/gotoPlan":
                // Uses the two-argument FutureRoute constructor and reads no parameters.
                return new FutureRoute(0, true);
            default:
                // Unrecognised paths give null.
                return null;
        }
    }
}
