/*
 * Plain data holder for one promotional message, with each field reachable both directly and
 * through a getter and setter. Two messages count as equal when their id and timestamp match,
 * whatever their other fields hold.
 */
package app.promo.model;

import java.util.Objects;

public class PromoMessage {
  public int id;
  public String imgUrl;
  public String title;
  public int showType;
  public int countDown;
  public String action;
  public long startTime;
  public long endTime;
  public long timestamp;
  public int shownTimes;

  public String getAction() {
    return action;
  }

  public int getCountDown() {
    return countDown;
  }

  public long getEndTime() {
    return endTime;
  }

  public int getId() {
    return id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public int getShowType() {
    return showType;
  }

  public int getShownTimes() {
    return shownTimes;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getTitle() {
    return title;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setCountDown(int countDown) {
    this.countDown = countDown;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setShowType(int showType) {
    this.showType = showType;
  }

  public void setShownTimes(int shownTimes) {
    this.shownTimes = shownTimes;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Only id and timestamp decide equality, so a copy with a different title or shownTimes still
   * matches. The exact class check means an instance of a subclass is never equal to a
   * PromoMessage.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || PromoMessage.class != o.getClass()) {
      return false;
    }
    PromoMessage that = (PromoMessage) o;
    return id == that.id && timestamp == that.timestamp;
  }

  /**
   * Hashes the same two fields that equals compares, so equal messages land in the same bucket
   * when used in sets or as map keys.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, timestamp);
  }
}
