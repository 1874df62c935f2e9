/*
 * Carries a type string and two lists of module names under JSON keys of the same names. These are
 * the same three keys GetMessageNoticeParam sends, without its page, size and timestamp.
 */
package com.brimemex.future.marble.moudle.user.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReadMessageBean {
  @JSONField(name = "socialModule")
  public List<String> socialModule;
  @JSONField(name = "systemModule")
  public List<String> systemModule;
  @JSONField(name = "type")
  public String type;


  public List<String> getSocialModule() {
    return socialModule;
  }

  public List<String> getSystemModule() {
    return systemModule;
  }

  public String getType() {
    return type;
  }

  public void setSocialModule(
      List<String> socialModule) {
    this.socialModule = socialModule;
  }

  public void setSystemModule(
      List<String> systemModule) {
    this.systemModule = systemModule;
  }

  public void setType(String type) {
    this.type = type;
  }
}
