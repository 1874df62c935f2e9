/*
 * Holds one country entry: its code, display name, pinyin spelling and dialing code. fastjson
 * fills the public fields from the JSON keys named in each @JSONField when NationCodeActivity
 * parses its asset array, and the activity shows the name beside the dialing code with a plus sign
 * in front. A field stays null when its key is absent.
 */
package com.brimemex.future.marble.moudle.auth.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class NationCode {
    @JSONField(name = "countryCode")
    public String countryCode;

    @JSONField(name = "countryName")
    public String countryName;

    @JSONField(name = "countryPinyin")
    public String countryPinyin;

    @JSONField(name = "phoneCode")
    public String phoneCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryPinyin() {
        return countryPinyin;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryPinyin(String countryPinyin) {
        this.countryPinyin = countryPinyin;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
