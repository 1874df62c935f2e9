/*
 * Serializable upgrade offer returned by the server and saved in preferences, so the next check
 * can compare against it.
 */
package app.upgrade.bean;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
  /**
   * Compared as a string with the saved offer; any difference counts as a new offer.
   */
  public String createTime;
  public String desc;
  public String title;
  public String message;
  public String url;
  /**
   * Dotted version such as 2.1.0, compared part by part as ints against the saved offer.
   */
  public String targetVersion;
  /**
   * When set, the upgrade screen opens every time, without consulting the saved offer or the
   * ignore flag.
   */
  public boolean force;
  /**
   * For an offer that is not forced, decides whether the upgrade screen opens at all.
   */
  public boolean window;
  public boolean badge;
  public String[] flavor;

  public String getCreateTime() {
    return createTime;
  }

  public String getDesc() {
    return desc;
  }

  public String[] getFlavor() {
    return flavor;
  }

  public String getMessage() {
    return message;
  }

  public String getTargetVersion() {
    return targetVersion;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public boolean isBadge() {
    return badge;
  }

  public boolean isForce() {
    return force;
  }

  public boolean isWindow() {
    return window;
  }

  public void setBadge(boolean badge) {
    this.badge = badge;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setFlavor(String[] flavor) {
    this.flavor = flavor;
  }

  public void setForce(boolean force) {
    this.force = force;
  }

  public void setMessage(final String message) {
    this.message = message;
  }

  public void setTargetVersion(String targetVersion) {
    this.targetVersion = targetVersion;
  }

  public void setTitle(final String title) {
    this.title = title;
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  public void setWindow(boolean window) {
    this.window = window;
  }
}
