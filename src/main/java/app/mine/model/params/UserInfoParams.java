package app.mine.model.params;

/**
 * Body of the profile update: type names the one field being changed (SIGNATURE, NAME, IMAGE,
 * BIRTHDAY or GENDER) and that field carries the new value.
 */
public class UserInfoParams {
    public String type;
    public String userName;
    public String avatar;
    public String summary;
    public String birthday;
    public String gender;
}
