package app.article;

/**
 * Exposes getTitle. The setters configure subtitle, param and duration, and show and dismiss
 * control visibility.
 */
public interface ArticleView {
	String getTitle();
	void setSubtitle(CharSequence text);

	void setParam(com.alibaba.fastjson.JSONObject param);

	void setDuration(long duration);

	void show();

	void dismiss();
}
