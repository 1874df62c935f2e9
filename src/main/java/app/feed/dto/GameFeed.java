/*
 * Holds one page of game feed results: the item list plus page number, page size, a timestamp,
 * total counts and a history flag, each a public field with matching accessors.
 * getGameFeedWithoutData builds a fresh GameFeed carrying only some paging counters and no list.
 * The nested GameFeedItem, which implements the FeedItem2 marker, models one game entry through
 * its own nested value types for activity time, badge, board, cover image, cover media and tags.
 * Those nested types shadow similarly named imported types used by GameDetail. The click listeners
 * in the delegate package hold a GameFeedItem and pass it on to delegate callbacks.
 */
package app.feed.dto;

import java.util.List;

public class GameFeed {

  /**
   * Null until set; in a copy made by getGameFeedWithoutData it is always null.
   */
  public List<GameFeedItem> list;

  /**
   * Nothing here checks page against totalPages, and page is an int while totalPages is a long.
   */
  public int page;
  public int size;
  public long timestamp;
  public long totalElements;
  public long totalPages;
  public boolean history;

  /**
   * Copy holding only the paging counters, without the item list.
   */
  public GameFeed getGameFeedWithoutData() {
    // Fields not copied below keep Java defaults in the new instance. For a source with page 2,
    // size 20, totalPages 5, totalElements 93 and history true, the copy has page 2, totalPages 5
    // and totalElements 93, but size 0, timestamp 0, history false and list null.
    GameFeed feed = new GameFeed();

    feed.setPage(getPage());
    feed.setTotalPages(getTotalPages());
    feed.setTotalElements(getTotalElements());

    return feed;
  }

  public List<GameFeedItem> getList() {
    return list;
  }

  public int getPage() {
    return page;
  }

  public int getSize() {
    return size;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public long getTotalElements() {
    return totalElements;
  }

  public long getTotalPages() {
    return totalPages;
  }

  public boolean isHistory() {
    return history;
  }

  public void setHistory(boolean history) {
    this.history = history;
  }

  public void setList(List<GameFeedItem> list) {
    this.list = list;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setTotalElements(long totalElements) {
    this.totalElements = totalElements;
  }

  public void setTotalPages(long totalPages) {
    this.totalPages = totalPages;
  }

  /**
   * Game entry shaped differently from GameDetail: its id is long, price is double, regionId is
   * int and aliases is a list.
   */
  public static class GameFeedItem implements FeedItem2 {

    public ActivityTime activityTime;

    public List<String> aliases;
    /**
     * Badge data exists only on the feed item; GameDetail has no badge field.
     */
    public BadgeInfo badge;

    public String bgColor;
    /**
     * Resolves to the nested GameFeedItem.BoardInfo declared below, because a member class takes
     * precedence over same-named types in the package or imports.
     */
    public BoardInfo board;

    /**
     * Elements are untyped Object, so each reader must check or cast them; the same holds for
     * subChannels.
     */
    public List<Object> categories;
    public CoverImage cover;
    public CoverMedia coverMedia;
    public String developers;
    public String enName;
    public String gameWebSite;
    public long id;
    public int importance;
    public int mediaNum;
    public double price;
    public String publisher;
    public int regionId;
    public String regionName;
    /**
     * Named relateId here but relatedId in GameDetail.
     */
    public long relateId;
    public long siteId;
    public String siteName;
    public List<Object> subChannels;
    public String subTitle;
    public String summary;
    /**
     * GameTag elements, each an int id and a name, while GameDetail stores its tags as
     * GameCategory.
     */
    public List<GameTag> tags;
    public String title;

    /**
     * Accessors return and store field references directly, with no copies or validation.
     */
    public ActivityTime getActivityTime() {
      return activityTime;
    }

    public List<String> getAliases() {
      return aliases;
    }

    public BadgeInfo getBadge() {
      return badge;
    }

    public String getBgColor() {
      return bgColor;
    }

    public BoardInfo getBoard() {
      return board;
    }

    public List<Object> getCategories() {
      return categories;
    }

    public CoverImage getCover() {
      return cover;
    }

    public CoverMedia getCoverMedia() {
      return coverMedia;
    }

    public String getDevelopers() {
      return developers;
    }

    public String getEnName() {
      return enName;
    }

    public String getGameWebSite() {
      return gameWebSite;
    }

    public long getId() {
      return id;
    }

    public int getImportance() {
      return importance;
    }

    public int getMediaNum() {
      return mediaNum;
    }

    public double getPrice() {
      return price;
    }

    public String getPublisher() {
      return publisher;
    }

    public int getRegionId() {
      return regionId;
    }

    public String getRegionName() {
      return regionName;
    }

    public long getRelateId() {
      return relateId;
    }

    public long getSiteId() {
      return siteId;
    }

    public String getSiteName() {
      return siteName;
    }

    public List<Object> getSubChannels() {
      return subChannels;
    }

    public String getSubTitle() {
      return subTitle;
    }

    public String getSummary() {
      return summary;
    }

    public List<GameTag> getTags() {
      return tags;
    }

    public String getTitle() {
      return title;
    }

    public void setActivityTime(ActivityTime activityTime) {
      this.activityTime = activityTime;
    }

    public void setAliases(List<String> aliases) {
      this.aliases = aliases;
    }

    public void setBadge(BadgeInfo badge) {
      this.badge = badge;
    }

    public void setBgColor(String bgColor) {
      this.bgColor = bgColor;
    }

    public void setBoard(BoardInfo board) {
      this.board = board;
    }

    public void setCategories(List<Object> categories) {
      this.categories = categories;
    }

    public void setCover(CoverImage cover) {
      this.cover = cover;
    }

    public void setCoverMedia(CoverMedia coverMedia) {
      this.coverMedia = coverMedia;
    }

    public void setDevelopers(String developers) {
      this.developers = developers;
    }

    public void setEnName(String enName) {
      this.enName = enName;
    }

    public void setGameWebSite(String gameWebSite) {
      this.gameWebSite = gameWebSite;
    }

    public void setId(long id) {
      this.id = id;
    }

    public void setImportance(int importance) {
      this.importance = importance;
    }

    public void setMediaNum(int mediaNum) {
      this.mediaNum = mediaNum;
    }

    public void setPrice(double price) {
      this.price = price;
    }

    public void setPublisher(String publisher) {
      this.publisher = publisher;
    }

    public void setRegionId(int regionId) {
      this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
      this.regionName = regionName;
    }

    public void setRelateId(long relateId) {
      this.relateId = relateId;
    }

    public void setSiteId(long siteId) {
      this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
      this.siteName = siteName;
    }

    public void setSubChannels(List<Object> subChannels) {
      this.subChannels = subChannels;
    }

    public void setSubTitle(String subTitle) {
      this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
      this.summary = summary;
    }

    public void setTags(List<GameTag> tags) {
      this.tags = tags;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    /**
     * Times are plain strings; nothing here parses them or checks that startTime comes before
     * endTime.
     */
    public static class ActivityTime {

      public String accuracy;
      public String endTime;
      public String startTime;
      public List<String> timeList;
      public boolean weekend;

      public String getAccuracy() {
        return accuracy;
      }

      public String getEndTime() {
        return endTime;
      }

      public String getStartTime() {
        return startTime;
      }

      public List<String> getTimeList() {
        return timeList;
      }

      public boolean isWeekend() {
        return weekend;
      }

      public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
      }

      public void setEndTime(String endTime) {
        this.endTime = endTime;
      }

      public void setStartTime(String startTime) {
        this.startTime = startTime;
      }

      public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
      }

      public void setWeekend(boolean weekend) {
        this.weekend = weekend;
      }
    }

    /**
     * Holds one font style and one shape, whereas GameLabels.Badge keeps a list of font styles.
     */
    public static class BadgeInfo {

      public String badgeName;

      public BadgeFont fontStyle;
      public BadgeShape shapeStyle;

      public String getBadgeName() {
        return badgeName;
      }

      public BadgeFont getFontStyle() {
        return fontStyle;
      }

      public BadgeShape getShapeStyle() {
        return shapeStyle;
      }

      public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
      }

      public void setFontStyle(BadgeFont fontStyle) {
        this.fontStyle = fontStyle;
      }

      public void setShapeStyle(BadgeShape shapeStyle) {
        this.shapeStyle = shapeStyle;
      }

      /**
       * bgOpacity is an int stored without any range check.
       */
      public static class BadgeFont {

        public String bgColor;
        public int bgOpacity;
        public String borderColor;
        public String fontColor;
        public int sourceId;

        public String getBgColor() {
          return bgColor;
        }

        public int getBgOpacity() {
          return bgOpacity;
        }

        public String getBorderColor() {
          return borderColor;
        }

        public String getFontColor() {
          return fontColor;
        }

        public int getSourceId() {
          return sourceId;
        }

        public void setBgColor(String bgColor) {
          this.bgColor = bgColor;
        }

        public void setBgOpacity(int bgOpacity) {
          this.bgOpacity = bgOpacity;
        }

        public void setBorderColor(String borderColor) {
          this.borderColor = borderColor;
        }

        public void setFontColor(String fontColor) {
          this.fontColor = fontColor;
        }

        public void setSourceId(int sourceId) {
          this.sourceId = sourceId;
        }
      }

      /**
       * Same two fields as GameLabels.Badge.ShapeStyle, but a separate class, so instances of the
       * two are not interchangeable.
       */
      public static class BadgeShape {

        public int borderRadius;
        public String name;

        public int getBorderRadius() {
          return borderRadius;
        }

        public String getName() {
          return name;
        }

        public void setBorderRadius(int borderRadius) {
          this.borderRadius = borderRadius;
        }

        public void setName(String name) {
          this.name = name;
        }
      }
    }

    public static class BoardInfo {

      public long boardId;
      public int boardRanking;
      public String boardTitle;

      public long getBoardId() {
        return boardId;
      }

      public int getBoardRanking() {
        return boardRanking;
      }

      public String getBoardTitle() {
        return boardTitle;
      }

      public void setBoardId(long boardId) {
        this.boardId = boardId;
      }

      public void setBoardRanking(int boardRanking) {
        this.boardRanking = boardRanking;
      }

      public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
      }
    }

    /**
     * Same three fields as CoverMedia.ImageInfo, yet a distinct type; moving an image between them
     * means copying height, url and width.
     */
    public static class CoverImage {

      public int height;
      public String url;
      public int width;

      public int getHeight() {
        return height;
      }

      public String getUrl() {
        return url;
      }

      public int getWidth() {
        return width;
      }

      public void setHeight(int height) {
        this.height = height;
      }

      public void setUrl(String url) {
        this.url = url;
      }

      public void setWidth(int width) {
        this.width = width;
      }
    }

    /**
     * Mirrors GameMedia's shape, but with a long id, its own nested ImageInfo and VideoInfo, and
     * no isImage helper, so callers test type themselves.
     */
    public static class CoverMedia {

      public long id;

      public ImageInfo image;
      public String type;
      public VideoInfo video;

      public long getId() {
        return id;
      }

      public ImageInfo getImage() {
        return image;
      }

      public String getType() {
        return type;
      }

      public VideoInfo getVideo() {
        return video;
      }

      public void setId(long id) {
        this.id = id;
      }

      public void setImage(ImageInfo image) {
        this.image = image;
      }

      public void setType(String type) {
        this.type = type;
      }

      public void setVideo(VideoInfo video) {
        this.video = video;
      }

      /**
       * Nested ImageInfo, distinct from the paging-package ImageInfo that GameMedia and GameDetail
       * import.
       */
      public static class ImageInfo {

        public int height;
        public String url;
        public int width;

        public int getHeight() {
          return height;
        }

        public String getUrl() {
          return url;
        }

        public int getWidth() {
          return width;
        }

        public void setHeight(int height) {
          this.height = height;
        }

        public void setUrl(String url) {
          this.url = url;
        }

        public void setWidth(int width) {
          this.width = width;
        }
      }

      /**
       * Keeps a thumb URL next to the video url; duration is a double, the only fractional field
       * among these media types.
       */
      public static class VideoInfo {

        public double duration;
        public int height;
        public String thumb;
        public String url;
        public int width;

        public double getDuration() {
          return duration;
        }

        public int getHeight() {
          return height;
        }

        public String getThumb() {
          return thumb;
        }

        public String getUrl() {
          return url;
        }

        public int getWidth() {
          return width;
        }

        public void setDuration(double duration) {
          this.duration = duration;
        }

        public void setHeight(int height) {
          this.height = height;
        }

        public void setThumb(String thumb) {
          this.thumb = thumb;
        }

        public void setUrl(String url) {
          this.url = url;
        }

        public void setWidth(int width) {
          this.width = width;
        }
      }
    }

    /**
     * Same id and name fields as GameLabels.Tag, but the two classes are unrelated types.
     */
    public static class GameTag {

      public int id;
      public String name;

      public int getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public void setId(int id) {
        this.id = id;
      }

      public void setName(String name) {
        this.name = name;
      }
    }
  }
}
