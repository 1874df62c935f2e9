// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves: the text of a post.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
    public String actionUrl;
}
