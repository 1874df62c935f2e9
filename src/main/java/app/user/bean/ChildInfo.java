package app.user.bean;

/**
 * A child's information as the child-info endpoints read and write it: gender ("MALE" or
 * "FEMALE") and birthday ("yyyy-MM-dd").
 */
public class ChildInfo {
    private String gender;
    private String birthday;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
