/*
 * Holds one user's level record as public mutable fields with getters and setters, value equality
 * and a shallow copy. equals and hashCode both cover all eight fields, so two records match only
 * when every field agrees. Changing any field after the record is stored in a hash-based
 * collection changes its hash.
 */
package app.main.base.core.module.user.info.model;

import java.io.Serializable;

public class UserLevel implements Cloneable, Serializable {
    /**
     * Must stay unchanged for records serialized earlier to deserialize into this class.
     */
    public static final long serialVersionUID = 1705433785374732066L;
    public boolean available;
    public int dailyRewardState;
    public int exp;
    public int expMax;
    public int historyMoney;
    public int level;
    public String levelName;
    public int signIn;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserLevel)) {
            return false;
        }
        UserLevel userLevel = (UserLevel) obj;
        // levelName is compared null-safely: two null names count as equal, and a null and a
        // non-null name never do.
        return (getLevelName() != null ? getLevelName().equals(userLevel.getLevelName()) : userLevel.getLevelName() == null) && getLevel() == userLevel.getLevel() && getExp() == userLevel.getExp() && getExpMax() == userLevel.getExpMax() && getHistoryMoney() == userLevel.getHistoryMoney() && getDailyRewardState() == userLevel.getDailyRewardState() && isAvailable() == userLevel.isAvailable() && getSignIn() == userLevel.getSignIn();
    }

    public int getDailyRewardState() {
        return this.dailyRewardState;
    }

    public int getExp() {
        return this.exp;
    }

    public int getExpMax() {
        return this.expMax;
    }

    public int getHistoryMoney() {
        return this.historyMoney;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public int getSignIn() {
        return this.signIn;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals checks, multiplying by 31 at each step, so equal
        // records always hash alike even though the field order differs from equals. Int overflow
        // simply wraps, which is harmless for a hash. With every field zero or false and a null
        // name, the result is 0.
        return ((((((((((((((0 + (getLevelName() != null ? getLevelName().hashCode() : 0)) * 31) + getLevel()) * 31) + getExp()) * 31) + getExpMax()) * 31) + getHistoryMoney()) * 31) + getDailyRewardState()) * 31) + getSignIn()) * 31) + (isAvailable() ? 1 : 0);
    }

    public boolean isAvailable() {
        return this.available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDailyRewardState(int dailyRewardState) {
        this.dailyRewardState = dailyRewardState;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setExpMax(int expMax) {
        this.expMax = expMax;
    }

    public void setHistoryMoney(int historyMoney) {
        this.historyMoney = historyMoney;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    @Override
    public UserLevel clone() {
        try {
            // Object.clone makes a shallow field-by-field copy, so the levelName String is shared.
            // The class implements Cloneable, so the catch is not expected to run; if it does, the
            // caller gets null rather than an exception.
            return (UserLevel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
