/*
 * Holds static settings shared across the process: a list of three remind types, two integer
 * codes, an on/off flag and two in-app page URLs. Every field is public, and all but the list
 * reference are non-final, so any caller can reassign them.
 */
package app.config2;

import app.allfuture.common.paging.RemindType;

import java.util.ArrayList;
import java.util.List;

/**
 * 放一些配置属性
 */
public class AppConfig {

    public static final List<RemindType> types = new ArrayList<>();

    static {
        // The static block runs once, when the class is initialized, so the list holds codes 1, 2
        // and 3 in that order before any reader sees it.
        RemindType remindType = new RemindType(1, "提醒");
        RemindType birthdayType = new RemindType(2, "生日");
        RemindType anniversaryType = new RemindType(3, "纪念日");
        types.add(remindType);
        types.add(birthdayType);
        types.add(anniversaryType);
    }

    public static int firstCode = 123;

    public static int secondCode = 321;

    public static boolean enabled = false;

    public static String redPacketIncomeUrl = "allfuture:///webSite?pageType=redPacketIncome";

    public static String redPacketUrl = "allfuture:///webSite?pageType=redPacket";

}
