package com.brimemex.future.marble.moudle.auth.model.bean;

import d.d.a.n.b;

/**
 * One country entry with its name, pinyin and phone code. Each annotation name repeats its field
 * name, so renaming a field leaves that annotation name unchanged.
 */
public class NationCode {
    @b(name = "countryCode")
    public String countryCode;

    @b(name = "countryName")
    public String countryName;

    @b(name = "countryPinyin")
    public String countryPinyin;

    @b(name = "phoneCode")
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
