package app.lifecycle;

/**
 * 切换前台事件
 */

public class ForegroundEvent {
}
