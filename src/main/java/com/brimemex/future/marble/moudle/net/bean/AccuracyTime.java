/*
 * Holds seven strings that fastjson maps to JSON keys of the same names: a start time, an end
 * time, an accuracy and a note for each end, and a description. Every value stays a string; no
 * getter or setter parses or checks it.
 */
package com.brimemex.future.marble.moudle.net.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AccuracyTime implements Serializable {

	/**
	 * The field and its key share a name, so the annotation only fixes the JSON key if the field
	 * is renamed.
	 */
	@JSONField(name = "endAccuracy")
	public String endAccuracy;

	@JSONField(name = "endNote")
	public String endNote;

	@JSONField(name = "endTime")
	public String endTime;

	@JSONField(name = "startAccuracy")
	public String startAccuracy;

	@JSONField(name = "startNote")
	public String startNote;

	@JSONField(name = "startTime")
	public String startTime;

	@JSONField(name = "timeDesc")
	public String timeDesc;

	public String getEndAccuracy() {
		return endAccuracy;
	}

	public String getEndNote() {
		return endNote;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartAccuracy() {
		return startAccuracy;
	}

	public String getStartNote() {
		return startNote;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public void setEndAccuracy(String endAccuracy) {
		this.endAccuracy = endAccuracy;
	}

	public void setEndNote(String endNote) {
		this.endNote = endNote;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStartAccuracy(String startAccuracy) {
		this.startAccuracy = startAccuracy;
	}

	public void setStartNote(String startNote) {
		this.startNote = startNote;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}
	
}
