/*
 * Contract for a showable, dismissible view carrying a title, subtitle, JSON parameters and a
 * duration.
 */
package app.article;

public interface ArticleView {
	CharSequence getTitle();
	void setSubtitle(CharSequence text);

	void setParams(com.alibaba.fastjson.JSONObject param);

	void setDuration(long duration);

	void show();

	void dismiss();
}
