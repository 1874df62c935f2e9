/*
 * Holds the outcome that UserApi.submitRewardAction returns: the reward amount changed by the
 * action, the balance left afterwards and the running sign-in count.
 */
package app.user.bean;

public class RewardResult
{
        /**
         * 变更数量
         */
        public long change;

        /**
         * 账户剩余赏金数量
         */
        public long money;

        /**
         * 累计签到次数
         */
        public int signInTimes;

        /**
         * The amounts here are long, while TaskRewardResult holds the same two values as int.
         */
        public long getChange()
        {
                return change;
        }

        public long getMoney()
        {
                return money;
        }

        public int getSignInTimes()
        {
                return signInTimes;
        }

        public void setChange(long change)
        {
                this.change = change;
        }

        public void setMoney(long money)
        {
                this.money = money;
        }

        public void setSignInTimes(int signInTimes)
        {
                this.signInTimes = signInTimes;
        }
}
