/*
 * User profile data mapped by fastjson to JSON keys, serializable and cloneable. equals compares
 * only the profile fields: name, image, address, occupation, nation code, phone, background,
 * signature, gender, birthday, WeChat name, fan and focus counts, award and the edited flag. It
 * ignores userId, totalPoints, status, the two WeiXin ids and wanmeiSynced. hashCode uses a subset
 * of those compared fields, so equal objects always hash alike. clone is a shallow copy.
 */
package com.brimemex.future.marble.moudle.user.model.bean;

import app.main.base.core.module.user.info.model.UserLevel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserInfo implements Cloneable, Serializable {

	/**
	 * Fixed so that serialized forms stay readable. Changing it makes data serialized earlier fail
	 * to deserialize.
	 */
	public static final long serialVersionUID = 1705433785374732056L;

	@JSONField(name = "userId")
	public String userId;

	@JSONField(name = "name")
	public String name;

	@JSONField(name = "image")
	public String image;

	@JSONField(name = "address")
	public String address;

	@JSONField(name = "occupation")
	public String occupation;

	@JSONField(name = "nationCode")
	public String nationCode;

	@JSONField(name = "phone")
	public String phone;

	@JSONField(name = "gender")
	public String gender;

	@JSONField(name = "birthday")
	public String birthday;

	@JSONField(name = "weixinName")
	public String weixinName;

	@JSONField(name = "background")
	public String background;

	@JSONField(name = "signature")
	public String signature;

	@JSONField(name = "fansNum")
	public int fansNum;

	@JSONField(name = "focusNum")
	public int focusNum;
	/**
	 * equals compares award by reference, not with UserLevel.equals.
	 */
	@JSONField(name = "award")
	public UserLevel award;
	@JSONField(name = "totalPoints")
	public int totalPoints;
	@JSONField(name = "infoEdited")
	public boolean infoEdited;

	/**
	 * These four fields carry no JSONField annotation.
	 */
	public String weiXinOpenId;
	public String weiXinUnionId;
	public boolean wanmeiSynced;
	public String status;

	public UserInfo() {
	}

	/**
	 * Two users with different userIds but identical profile fields count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof UserInfo))
			return false;

		UserInfo info = (UserInfo) obj;
		// Each string check is null-safe, and a field that is null on both sides counts as equal.
		return ((getName() != null ? getName().equals(info.getName()) : info.getName() == null)
				&& (getImage() != null ? getImage().equals(info.getImage()) : info.getImage() == null)
				&& (getAddress() != null ? getAddress().equals(info.getAddress()) : info.getAddress() == null)
				&& (getOccupation() != null ? getOccupation().equals(info.getOccupation()) : info.getOccupation() == null)
				&& (getNationCode() != null ? getNationCode().equals(info.getNationCode()) : info.getNationCode() == null)
				&& (getPhone() != null ? getPhone().equals(info.getPhone()) : info.getPhone() == null)
				&& (getBackground() != null ? getBackground().equals(info.getBackground()) : info.getBackground() == null)
				&& (getSignature() != null ? getSignature().equals(info.getSignature()) : info.getSignature() == null)
				&& (getGender() != null ? getGender().equals(info.getGender()) : info.getGender() == null)
				&& (getBirthday() != null ? getBirthday().equals(info.getBirthday()) : info.getBirthday() == null)
				&& (getFansNum() == info.getFansNum())
				&& (getFocusNum() == info.getFocusNum())
				&& getAward() == info.getAward()
				&& (isInfoEdited() == info.isInfoEdited())
				&& (getWeixinName() != null ? getWeixinName().equals(info.getWeixinName()) : info.getWeixinName() == null));
	}

	public String getAddress() {
		return address;
	}

	public UserLevel getAward() {
		return award;
	}

	public String getBackground() {
		return background;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getFansNum() {
		return fansNum;
	}

	public int getFocusNum() {
		return focusNum;
	}

	public String getGender() {
		return gender;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getNationCode() {
		return nationCode;
	}

	public String getOccupation() {
		return occupation;
	}

	public String getPhone() {
		return phone;
	}

	public String getSignature() {
		return signature;
	}

	public String getStatus() {
		return status;
	}

	public int getTotalPoints() {
		return totalPoints;
	}

	public String getUserId() {
		return userId;
	}

	public String getWeiXinOpenId() {
		return weiXinOpenId;
	}

	public String getWeiXinUnionId() {
		return weiXinUnionId;
	}

	public String getWeixinName() {
		return weixinName;
	}

	/**
	 * Combines eight of the fields compared by equals, multiplying by 31 at each step. A null
	 * field contributes 0, so a user with all eight fields null hashes to 0.
	 */
	@Override
	public int hashCode() {
		int result = getName() != null ? getName().hashCode() : 0;
		result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
		result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
		result = 31 * result + (getOccupation() != null ? getOccupation().hashCode() : 0);
		result = 31 * result + (getNationCode() != null ? getNationCode().hashCode() : 0);
		result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
		result = 31 * result + (getWeixinName() != null ? getWeixinName().hashCode() : 0);
		// Using award's hashCode agrees with the reference comparison in equals, because the same
		// instance always gives the same hash.
		result = 31 * result + (getAward() != null ? getAward().hashCode() : 0);
		return result;
	}

	public boolean isInfoEdited() {
		return infoEdited;
	}

	public boolean isWanmeiSynced() {
		return wanmeiSynced;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAward(UserLevel award) {
		this.award = award;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public void setFocusNum(int focusNum) {
		this.focusNum = focusNum;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfoEdited(boolean infoEdited) {
		this.infoEdited = infoEdited;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNationCode(String nationCode) {
		this.nationCode = nationCode;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalPoints(int totalPoints) {
		this.totalPoints = totalPoints;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWanmeiSynced(boolean wanmeiSynced) {
		this.wanmeiSynced = wanmeiSynced;
	}

	public void setWeiXinOpenId(String weiXinOpenId) {
		this.weiXinOpenId = weiXinOpenId;
	}

	public void setWeiXinUnionId(String weiXinUnionId) {
		this.weiXinUnionId = weiXinUnionId;
	}

	public void setWeixinName(String weixinName) {
		this.weixinName = weixinName;
	}

	/**
	 * Only userId, name and phone appear in the text.
	 */
	@Override
	public String toString() {
		return "UserInfo{userId='"
				+ this.userId
				+ '\''
				+ ", name='"
				+ this.name
				+ '\''
				+ ", phone='"
				+ this.phone
				+ '\'' + '}';
	}

	/**
	 * Object.clone copies each field, so the copy shares award and the other references with the
	 * original. The catch returns null rather than throwing.
	 */
	@Override
	public UserInfo clone() {
		try {
			return (UserInfo) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
