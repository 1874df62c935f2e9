package app.lifecycle;

/**
 * 切换后台事件
 */

public class BackgroundEvent {
}
