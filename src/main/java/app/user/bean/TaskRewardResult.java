/*
 * Holds the amount changed and the remaining balance returned by UserApi.submitRewardTask, both
 * stored as int, unlike the long fields of RewardResult.
 */
package app.user.bean;

public class TaskRewardResult {
        /**
         * 赏金变更数量
         */
        public int change;

        /**
         * 账户剩余赏金
         */
        public int money;

        public int getChange() {
                return change;
        }

        public int getMoney() {
                return money;
        }

        public void setChange(int change) {
                this.change = change;
        }

        public void setMoney(int money) {
                this.money = money;
        }
}
