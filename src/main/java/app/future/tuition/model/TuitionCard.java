/*
 * Plain data for one card: three images stored as int values, a display name and a list of tag
 * ids. Each is reachable both as a public field and through a getter and setter.
 */
package app.future.tuition.model;

import java.util.List;

public class TuitionCard {

	public int topImage;

	public int topRightImage;

	public int contentImage;

	public String name;

	/**
	 * Stored and returned as the same list reference that was passed in. It stays null until it is
	 * set.
	 */
	public List<Long> tagIds;

	public int getTopImage() {
		return topImage;
	}

	public void setTopImage(int topImage) {
		this.topImage = topImage;
	}

	public int getTopRightImage() {
		return topRightImage;
	}

	public void setTopRightImage(int topRightImage) {
		this.topRightImage = topRightImage;
	}

	public int getContentImage() {
		return contentImage;
	}

	public void setContentImage(int contentImage) {
		this.contentImage = contentImage;
	}

	public List<Long> getTagIds() {
		return tagIds;
	}

	public void setTagIds(List<Long> tagIds) {
		this.tagIds = tagIds;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
