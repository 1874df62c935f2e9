/*
 * Pairs one reminder alert choice with an on/off flag that starts false.
 */
package app.remind;

public class RemindSetting {
    public boolean enabled;
    public RemindAlert remindAlert;

    public RemindSetting(RemindAlert alert) {
        this.remindAlert = alert;
    }
}
