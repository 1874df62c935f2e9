/*
 * Loads channel feed pages, a separate special-follow feed and category boards through
 * ChannelModel, and publishes each result or error on its own LiveData. The parse methods turn a
 * PageData page into a TemplateFeedWrapper list, tagging wrappers with types: 1 for one feed item,
 * 4 for the overflow card of special-follow items, 8 for a group of overflow same-month or
 * same-year items, and 10 for the recommendation card. Special-follow items are state shared
 * across pages: parseSpecialData stores them, and consumeSpecialFeedData inserts them into one
 * page and sets collapseItemsConsumed. A successful refresh resets both, so the next first page
 * starts over.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.FeedChannelRecommendCategory;
import com.brimemex.future.marble.moudle.allFuture.template.base.FeedChannelRecommendManager;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBoardBean;

import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.TimeInfo;
import app.allfuture.common.paging.HomeRequest;
import app.calendar.reminder.DateUtils;
import app.city.location.LocationManager2;
import app.mine.UserManager;
import app.net.request.BaseDialogFragment;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ChannelFeedViewModel extends ViewModel {
    /**
     * Performs the requests; each callback below writes its result to one of the LiveData fields.
     */
    public ChannelModel channelModel;
    public MutableLiveData<PageData<FeedItem>> feedLiveDataRefresh;
    public MutableLiveData<PageData<FeedItem>> feedLiveData;
    public MutableLiveData<PageData<FeedItem>> feedLiveDataHistory;
    /**
     * Carries ERROR_REFRESH, ERROR_HISTORY or ERROR_MORE, telling which kind of getChannelFeed
     * request failed.
     */
    public MutableLiveData<Integer> errorLiveData;
    public static final int ERROR_REFRESH = 0;
    public static final int ERROR_HISTORY = 1;
    public static final int ERROR_MORE = 2;
    public MutableLiveData<PageData<FeedItem>> feedSpecialLiveData;
    public MutableLiveData<String> errorSpecialLiveData;
    //是否已经添加过特别关注
    public List<TemplateFeedWrapper<FeedItem>> specialItems;
    /**
     * Set once specialItems have been placed into a result list; while true, parseSpecialData and
     * consumeSpecialFeedData do nothing. Only a successful refresh in getChannelFeed resets it.
     */
    public boolean collapseItemsConsumed;
    public MutableLiveData<CategoryBoardBean> categoryBoardBeanMutableLiveData;
    public MutableLiveData<String> categoryBoardBeanErrorMutableLiveData;

    public ChannelFeedViewModel() {
        channelModel = new ChannelModel();
        feedLiveDataRefresh = new MutableLiveData<>();
        feedLiveData = new MutableLiveData<>();
        feedLiveDataHistory = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        feedSpecialLiveData = new MutableLiveData<>();
        errorSpecialLiveData = new MutableLiveData<>();
        categoryBoardBeanMutableLiveData = new MutableLiveData<>();
        categoryBoardBeanErrorMutableLiveData = new MutableLiveData<>();
    }

    /**
     * Routes one feed page to one of three LiveData by request kind; isRefresh wins when both
     * flags are set, and neither flag means a next page.
     */
    public void getChannelFeed(String channelId, HomeRequest request, boolean isRefresh, boolean isHistory) {
        channelModel.getChannelFeed(channelId, request, new BaseDialogFragment.Callback<PageData<FeedItem>>() {
            @Override
            public void onSuccess(PageData<FeedItem> feedItemPageData) {
                if (isRefresh) {
                    // 对新的Feed刷新结果，清空特关逻辑
                    collapseItemsConsumed = false;
                    // Dropping the pending items together with the flag lets parseSpecialData
                    // accept the special list of the new first page.
                    specialItems = null;

                    // setValue, not postValue, is used, which LiveData allows only on the main
                    // thread.
                    feedLiveDataRefresh.setValue(feedItemPageData);
                } else if (isHistory) {
                    feedLiveDataHistory.setValue(feedItemPageData);
                } else {

                    feedLiveData.setValue(feedItemPageData);
                }
            }

            @Override
            public void onError(String message) {
                // Example: isRefresh false and isHistory true publishes ERROR_HISTORY (1); both
                // false publishes ERROR_MORE (2).
                errorLiveData.setValue(isRefresh ? ERROR_REFRESH : isHistory ? ERROR_HISTORY : ERROR_MORE);
            }
        });
    }

    /**
     * Uses the same channel request as getChannelFeed but publishes to separate LiveData and
     * leaves the special-item state untouched.
     */
    public void getChannelSpecialFeed(String channelId, HomeRequest request) {
        channelModel.getChannelFeed(channelId, request, new BaseDialogFragment.Callback<PageData<FeedItem>>() {
            @Override
            public void onSuccess(PageData<FeedItem> feedItemPageData) {
                feedSpecialLiveData.setValue(feedItemPageData);
            }

            @Override
            public void onError(String message) {
                errorSpecialLiveData.setValue(message);
            }
        });
    }

    public void getCategoryBoard(final long id) {
        // The city id comes from LocationManager2's default city, not from a parameter.
        channelModel.getCategoryBoard(id, LocationManager2.getInstance().getDefaultCity().getId(), new BaseDialogFragment.Callback<CategoryBoardBean>() {
            @Override
            public void onSuccess(CategoryBoardBean categoryBoardBeans) {
                // The requested id is written onto the result so observers can tell which category
                // a board belongs to.
                categoryBoardBeans.setCategoryId(id);
                categoryBoardBeanMutableLiveData.setValue(categoryBoardBeans);
            }

            @Override
            public void onError(String message) {
                categoryBoardBeanErrorMutableLiveData.setValue(message);
            }
        });
    }

    /**
     * Wraps each item of a page as type 1 with its time shown, adding no banner, tags or special
     * items; a null or empty list gives an empty result.
     */
    public List<TemplateFeedWrapper<FeedItem>> parseCollapseFeedItemMore(PageData<FeedItem> data) {
        List<TemplateFeedWrapper<FeedItem>> feedItems = new ArrayList<>();

        // Parse Normal Feed
        if (data.getList() != null && data.getList().size() > 0) {
            for (FeedItem item : data.getList()) {
                TemplateFeedWrapper<FeedItem> feedItemWrapper = new TemplateFeedWrapper<>(1, item);
                feedItemWrapper.setHideTime(false);
                feedItems.add(feedItemWrapper);
            }
        }

        return feedItems;
    }

    /**
     * Builds a page as the banner wrapper (if any), then the recommend-tag wrapper when
     * showTagRecommend is set, then one type-1 wrapper per feed item.
     */
    public List<TemplateFeedWrapper<FeedItem>> parseFeedItem(PageData<FeedItem> data, boolean showTagRecommend) {
        List<TemplateFeedWrapper<FeedItem>> feedItems = new ArrayList<>();

        // Parse Banner
        if (data.getBanners() != null && data.getBanners().size() > 0) {
            // 无需展示banner
            boolean hideBanner;
            // With fewer than three banners and a style present, the banner is hidden when
            // Convention.isBannerBoard accepts the style's layout. Example: two banners with such
            // a layout add nothing; two banners with no style are shown with a default
            // BannerStyle.
            if (data.getBanners().size()<3 && data.getBannerStyle()!=null) {
                String layout = data.getBannerStyle().getStyle().getLayout();
                hideBanner = Convention.isBannerBoard(layout);
            }
            else {
                hideBanner = false;
            }
            if (!hideBanner) {
                TemplateFeedWrapper<FeedItem> bannerFeedItems = new TemplateFeedWrapper<>(data.getBanners());
                // Only three or more banners keep the page's own style; otherwise a new default
                // BannerStyle is set.
                if (data.getBannerStyle()!=null && data.getBanners().size()>=3) {
                    bannerFeedItems.setBannerStyle(data.getBannerStyle().getStyle());
                }
                else {
                    bannerFeedItems.setBannerStyle(new BannerInfo.BannerStyle());
                }
                bannerFeedItems.setBoardCollectionAction(data.getBoardCollectionAction());
                feedItems.add(bannerFeedItems);
            }
        }
        if (showTagRecommend) {
            // Added whenever showTagRecommend is true, even if getRecommendTags() is null or
            // empty.
            feedItems.add(new TemplateFeedWrapper<FeedItem>(data.getRecommendTags(), true));
        }
        // Parse Normal Feed
        if (data.getList() != null && data.getList().size() > 0) {
            for (FeedItem item : data.getList()) {
                TemplateFeedWrapper<FeedItem> feedItemWrapper = new TemplateFeedWrapper<>(1, item);
                feedItems.add(feedItemWrapper);
            }
        }
        return feedItems;
    }

    /**
     * 在已有列表中插入特别关注的列表
     *
     * @param resultList 已有列表
     * @param data       提供插入位置所需的时间戳与页码
     */
    public List<TemplateFeedWrapper<FeedItem>> consumeSpecialFeedData(List<TemplateFeedWrapper<FeedItem>> resultList, PageData<FeedItem> data) {
        // Nothing to insert when the items were already placed or parseSpecialData found none; the
        // list is returned unchanged.
        if (collapseItemsConsumed || specialItems == null || specialItems.size() == 0) {
            return resultList;
        }
        // An empty page takes all special items at once.
        if (resultList.size() == 0) {
            resultList.addAll(specialItems);
            collapseItemsConsumed = true;
            return resultList;
        }
        // offset grows on every pass, so it equals index, and the items are inserted before the
        // first matching feed item.
        int offset = 0;
        for (int index = 0; index < resultList.size(); index++) {
            TemplateFeedWrapper<FeedItem> item = resultList.get(index);
            if (item.getItemType() == 1) {
                // Only type-1 items are tested, by DateUtils.isStartOnLaterDay with the item's
                // activity time and the page timestamp. Example: for [banner, A, B] where only B
                // passes, the special items land at index 2, between A and B.
                if (DateUtils.isStartOnLaterDay(item.getItem().getActivityTime(), data.getTimestamp())) {
                    // 找到当前活动时间晚于特别关注的地方，把该offset处插入该特别关注列表
                    resultList.addAll(offset, specialItems);
                    collapseItemsConsumed = true;
                    break;
                }
            }
            offset = offset + 1;
        }
        // 已到最后一页，特别关注仍然未被插入，把关注列表放到Feed末尾
        if (!collapseItemsConsumed && data.getPage() >= data.getTotalPages()) {
            resultList.addAll(specialItems);
            collapseItemsConsumed = true;
        }
        // If nothing was inserted and more pages remain, specialItems is kept for the next page's
        // call.
        if (collapseItemsConsumed) {
            // 已合并，释放资源
            specialItems = null;
        }
        return resultList;
    }

    /**
     * Runs parseFeedItem, then parseSpecialData, then the special-item insertion; the order
     * matters because consumeSpecialFeedData reads what parseSpecialData stored. noResultHasRnd is
     * unboxed as showTagRecommend, so it must not be null.
     */
    public List<TemplateFeedWrapper<FeedItem>> parseCollapseFeedItem(PageData<FeedItem> data, Boolean noResultHasRnd, boolean largePage) {
        List<TemplateFeedWrapper<FeedItem>> feedItems = parseFeedItem(data, noResultHasRnd);

        // Parse Special Feed
        parseSpecialData(data, largePage);

        feedItems = consumeSpecialFeedData(feedItems, data);

        return feedItems;
    }

    /**
     * Same as the five-argument form with showTagRecommend false.
     */
    public List<TemplateFeedWrapper<FeedItem>> parseCollapseFeedAutoLoad(List<TemplateFeedWrapper<FeedItem>> excludeFeeds, PageData<FeedItem> data, boolean largePage, boolean enableTags) {
        return parseCollapseFeedAutoLoad(excludeFeeds, data, largePage, enableTags,false);
    }

    /**
     * Builds a page to append after excludeFeeds, the items already shown: banner, tag wrappers,
     * continuation of a month/year run left open by the previous page, grouping within this page,
     * special items, then the recommendation card. data.getList() is read without a null check, so
     * it must be non-null.
     */
    public List<TemplateFeedWrapper<FeedItem>> parseCollapseFeedAutoLoad(List<TemplateFeedWrapper<FeedItem>> excludeFeeds, PageData<FeedItem> data, boolean largePage, boolean enableTags,boolean showTagRecommend) {
        // Parse Special Feed
        parseSpecialData(data, largePage);

        List<TemplateFeedWrapper<FeedItem>> possFeedItems = new ArrayList<>();

        // Parse Banner
        if (data.getBanners() != null && data.getBanners().size() > 0 && (data.getList().size() > 0 || (data.getSpecialList() != null && data.getSpecialList().size() > 0))) {
            // 无需展示banner
            boolean hideBanner;
            // Banner rules match parseFeedItem, but here the banner is added only when the page
            // has normal items or special items.
            if (data.getBanners().size()<3 && data.getBannerStyle()!=null) {
                String layout = data.getBannerStyle().getStyle().getLayout();
                hideBanner = Convention.isBannerBoard(layout);
            }
            else {
                hideBanner = false;
            }
            if (!hideBanner) {
                TemplateFeedWrapper<FeedItem> bannerFeedItems = new TemplateFeedWrapper<>(data.getBanners());
                if (data.getBannerStyle()!=null && data.getBanners().size()>=3) {
                    bannerFeedItems.setBannerStyle(data.getBannerStyle().getStyle());
                }
                else {
                    bannerFeedItems.setBannerStyle(new BannerInfo.BannerStyle());
                }
                bannerFeedItems.setBoardCollectionAction(data.getBoardCollectionAction());
                possFeedItems.add(bannerFeedItems);
            }
        }

        //章节推荐情况
        if (data.getRecommendTags() != null && data.getRecommendTags().size() > 0 && !enableTags) {
            // Recommend tags are used only when enableTags is off and the list is non-empty.
            possFeedItems.add(new TemplateFeedWrapper<FeedItem>(data.getRecommendTags(), true));
        }
        if (enableTags //开启了多章节
                && (data.getFollowTags() != null && data.getFollowTags().size() > 0) //有关注的情况下
                && (data.getList().size() > 0) //有普通Feed的情况下
        ) {
            possFeedItems.add(new TemplateFeedWrapper<>(data.getFollowTags(), true,true));
        }

        // Parse Normal Feed
        int startIndex = 0;
        // startIndex skips items already merged into the previous page's group; cardCount counts
        // visible items of the current month/year run, which specialTime and specialAccuracy
        // identify.
        int cardCount = 0;
        String specialTime = null;
        String specialAccuracy = null;
        if (excludeFeeds != null && excludeFeeds.size() > 0
                && excludeFeeds.get(excludeFeeds.size() - 1).getItemType()==8) {
            //处理活动,年合月合的特殊情况->判断上一页最后是否存在一条月/年合体, 需要和本页第一条数据进行比对
            List<TemplateFeedWrapper<FeedItem>> excludeCollectionFeeds =
                    excludeFeeds.get(excludeFeeds.size() - 1).getCollapseItems();
            // The last item of the previous page's type-8 group gives the time that leading items
            // of this page must equal to join that group.
            FeedItem collectionLastFeed =  excludeCollectionFeeds.get(excludeCollectionFeeds.size() - 1).getItem();
            TimeInfo collectionLastFeedTime =  collectionLastFeed.getActivityTime();
            for (int i = 0; i < data.getList().size(); i++) {
                FeedItem feedTemp = data.getList().get(i);
                if (feedTemp.getActivityTime() == null) {
                    continue;
                }
                // Matching items are appended to the previous group with their time hidden, and
                // startIndex moves past them; items with a null time are passed over without
                // ending the scan.
                if(feedTemp.getActivityTime().equals(collectionLastFeedTime)){
                    TemplateFeedWrapper<FeedItem> wrapperItem = new TemplateFeedWrapper<>(1, feedTemp);
                    wrapperItem.setHideTime(true);
                    excludeCollectionFeeds.add(wrapperItem);
                    startIndex = i + 1;
                }else {
                    // 一旦遇到否不等于相同的情况就跳出来,追加到前面
                    break;
                }
            }
        } else if (excludeFeeds != null && excludeFeeds.size() > 0
                && excludeFeeds.get(excludeFeeds.size() - 1).getItemType()==1) {

            // The previous page ended on a single item; when its time is not exact, its run is
            // resumed so this page does not restart counting at one.
            FeedItem lastItem = excludeFeeds.get(excludeFeeds.size() - 1).getItem();
            if (lastItem.getActivityTime().notExact()) {
                specialTime = lastItem.getActivityTime().getStartTime();
                specialAccuracy = lastItem.getActivityTime().getAccuracy();
                cardCount = 1;
                // 上一页最后几条是不完整的月/年合体，这里一起复用查询，把所有与该item相同的条目都计算进来
                for (int offset = excludeFeeds.size() - 2; offset >= 0; offset--) {
                    // Counts backwards over trailing type-1 items with the same activity time.
                    // Example: three such items at the end give cardCount 3, so only two more from
                    // this page are shown before the rest are grouped.
                    TemplateFeedWrapper<FeedItem> item = excludeFeeds.get(offset);
                    if (item.getItemType() == 1
                            && item.getItem().getActivityTime().equals(excludeFeeds.get(excludeFeeds.size() - 1).getItem().getActivityTime())) {
                        cardCount = cardCount + 1;
                    } else {
                        break;
                    }
                }
            }
        }

        List<TemplateFeedWrapper<FeedItem>> collapseItems = null;
        for (int index = startIndex; index < data.getList().size(); index++) {
            FeedItem item = data.getList().get(index);
            TimeInfo timeInfo = item.getActivityTime();
            // Items without an activity time are left out of the page entirely.
            if (timeInfo == null) {
                continue;
            }
            boolean flushCollection = false;
            boolean skipAdd = false;
            boolean hideTime = false;
            // Only MONTH or YEAR accuracy forms runs; any other accuracy closes the current run
            // and resets the counters.
            if (timeInfo.getAccuracy().equals("MONTH") || timeInfo.getAccuracy().equals("YEAR")) {
                if (specialAccuracy == null) {
                    specialAccuracy = timeInfo.getAccuracy();
                    specialTime = timeInfo.getStartTime();
                    cardCount = 1;
                } else if (specialAccuracy.equals(timeInfo.getAccuracy()) && specialTime.equals(timeInfo.getStartTime())) {
                    // The first five items of a run are shown, all after the first with time
                    // hidden; from the sixth on they go into collapseItems. Example: six items
                    // with the same MONTH start give item 1 shown, items 2 to 5 shown without
                    // time, and item 6 held in collapseItems.
                    if (cardCount < 5) {
                        // save to group items
                        cardCount = cardCount + 1;
                        hideTime = true;
                    } else {
                        // save to next
                        TemplateFeedWrapper<FeedItem> wrapperItem = new TemplateFeedWrapper<>(1, item);
                        wrapperItem.setHideTime(true);
                        if (collapseItems == null) {
                            collapseItems = new ArrayList<>();
                        }
                        collapseItems.add(wrapperItem);
                        skipAdd = true;
                    }
                } else {
                    // 合体模板结束，开始下一轮计算
                    flushCollection = collapseItems != null;
                    specialAccuracy = timeInfo.getAccuracy();
                    specialTime = timeInfo.getStartTime();
                    cardCount = 1;
                }
            } else {
                flushCollection = collapseItems != null;
                specialAccuracy = null;
                specialTime = null;
                cardCount = 0;
            }
            // The pending group is emitted as a type-8 wrapper before the current item, so it
            // follows the visible items of its run.
            if (flushCollection) {
                TemplateFeedWrapper<FeedItem> wrapper = new TemplateFeedWrapper<>(8, collapseItems);
                possFeedItems.add(wrapper);
                collapseItems = null;
            }
            if (!skipAdd) {
                TemplateFeedWrapper<FeedItem> feedItemWrapper = new TemplateFeedWrapper<>(1, item);
                feedItemWrapper.setHideTime(hideTime);
                possFeedItems.add(feedItemWrapper);
            }
        }
        // A group still open at the end ends the list as a type-8 item, the case the continuation
        // check above handles on the next page.
        if (collapseItems != null) {
            TemplateFeedWrapper<FeedItem> wrapper = new TemplateFeedWrapper<>(8, collapseItems);
            possFeedItems.add(wrapper);
        }

        // 处理特别关注
        possFeedItems = consumeSpecialFeedData(possFeedItems, data);
        // The recommendation card is inserted after special items are placed, and never into an
        // empty page.
        if (showTagRecommend&&!possFeedItems.isEmpty()) {
            insertRecommendCards(possFeedItems);
        }
        return possFeedItems;
    }

    private void insertRecommendCards(List<TemplateFeedWrapper<FeedItem>> possFeedItems) {
        String sex;
        String identity;
        // Without user info, gender and identity default to MALE and PARENT for the category
        // lookup.
        if (UserManager.getInstance().getUserInfo() != null) {
            sex = UserManager.getInstance().getUserInfo().getGender();
            identity = UserManager.getInstance().getUserInfo().firstIdentity();
        }else{
            sex = "MALE";
            identity = "PARENT";
        }
        List<FeedChannelRecommendCategory> feedChannelRecommendCategories = FeedChannelRecommendManager.INSTANCE.getRecommendCategories(sex,identity);
        if (feedChannelRecommendCategories != null && feedChannelRecommendCategories.size() != 0) {
            TemplateFeedWrapper<FeedItem> feedChannelRecommendWrapper = new TemplateFeedWrapper<>(10);
            feedChannelRecommendWrapper.setSupportData(feedChannelRecommendCategories);
            int interval = 6;
            // With six or fewer items the card goes at the end; otherwise it goes at index 6, or 7
            // when the item at 6 has type 4 or 8. Example: ten items with a type-8 wrapper at
            // index 6 put the card at index 7, after that wrapper.
            if (possFeedItems.size()<(interval+1)) {
                possFeedItems.add(feedChannelRecommendWrapper);
            }
            else {
                int index = interval;
                int type = possFeedItems.get(interval).getType();
                if (type==4 || type==8) {
                    index++;
                }
                possFeedItems.add(index, feedChannelRecommendWrapper);
            }
        }
    }

    public void parseSpecialData(PageData<FeedItem> data, boolean isLargeSize) {
        // Once special items were placed, later pages' special lists are ignored until a refresh
        // resets the flag.
        if (collapseItemsConsumed) {
            return;
        }

        List<FeedItem> specialFeed = data.getSpecialList();
        // Each page with a non-empty special list replaces specialItems; a page without one keeps
        // the earlier items.
        if (specialFeed != null && specialFeed.size() > 0) {
            specialItems = new ArrayList<>();
            List<TemplateFeedWrapper<FeedItem>> collapseItems = new ArrayList<>();
            for (int i = 0; i < specialFeed.size(); i++) {
                FeedItem item = specialFeed.get(i);
                TemplateFeedWrapper<FeedItem> collapseItemWrapper = new TemplateFeedWrapper<>(1, item);
                // The first 10 items (isLargeSize) or 5 items are shown directly; the rest are
                // gathered for the type-4 card. Example: seven items with isLargeSize false give
                // five type-1 wrappers and a card holding two.
                if (i < (isLargeSize ? 10 : 5)) {
                    specialItems.add(collapseItemWrapper);
                } else {
                    collapseItems.add(collapseItemWrapper);
                }
            }
            // The card is also added when more special pages exist, even if it then holds no
            // items.
            if (collapseItems.size() > 0 || data.getSpecialTotalPages() > 1) {
                TemplateFeedWrapper<FeedItem> wrapper = new TemplateFeedWrapper<>(4, collapseItems);
                wrapper.setSpecialTitle(parseCollapseSpecialTitle(data));
                specialItems.add(wrapper);
            }
        }
    }

    private String parseCollapseSpecialTitle(PageData<FeedItem> data) {
        // The string resource is a format pattern filled with DateUtils' relative day label for
        // the page timestamp.
        String title = ResourceUtils.getString(R.string.collpase_card_title);
        return String.format(title, DateUtils.getRelativeDayLabel(data.getTimestamp()));
    }

    public void getFilterBusinessAreas(int cityId, BaseDialogFragment.Callback callback) {
        // Passes straight through to ChannelModel; the callback is a raw type, so its result type
        // is not checked here.
        channelModel.getCityBusinessAreas(cityId, callback);
    }
}
