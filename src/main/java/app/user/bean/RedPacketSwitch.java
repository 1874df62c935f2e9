/*
 * Holds two display flags and a scheme string for red packets as a mutable bean with pass-through
 * accessors.
 */
package app.user.bean;

public class RedPacketSwitch {
    /**
     * Both flags default to false, and the scheme string stays null until set.
     */
    public boolean homePageShowSwitch;
    public String redPacketHomePageScheme;
    public boolean showSwitch;

    public String getRedPacketHomePageScheme() {
        return redPacketHomePageScheme;
    }

    public boolean isHomePageShowSwitch() {
        return homePageShowSwitch;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public void setHomePageShowSwitch(boolean homePageShowSwitch) {
        this.homePageShowSwitch = homePageShowSwitch;
    }

    public void setRedPacketHomePageScheme(String redPacketHomePageScheme) {
        this.redPacketHomePageScheme = redPacketHomePageScheme;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }
}
