package ui.link.text;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示的文本及其中的链接范围
 */
public class LinkContent {
    /**
     * 需要显示的文本
     */
    public String text;
    /**
     * 文本中各个链接的范围
     */
    public List<LinkRange> links = new ArrayList<>();
}
