/*
 * Value object with a title, width and height. It is filled only through the nested Builder, whose
 * build() copies the three fields into a new instance.
 */
package wechat.login.bridge;

public class AuthParams {
	public String title;
	public int width;
	public int height;
	
	public static class Builder {
		public String title;
		public int width;
		public int height;

		public AuthParams build() {
			return new AuthParams(this);
		}
	}
	
	private AuthParams(Builder builder) {
		title = builder.title;
		width = builder.width;
		height = builder.height;
	}
}
