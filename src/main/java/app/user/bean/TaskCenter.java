/*
 * Holds the task center state returned by UserApi.getTaskCenter: the user's reward balance, the
 * sign-in reward, the sign-in state code, the sign-in count and the list of tasks, each with a
 * plain getter and setter.
 */
package app.user.bean;

import java.util.List;

public class TaskCenter {
        /**
         * 用户赏金数量
         */
        public long money;
        /**
         * 签到赏金
         */
        public int signInMoney;
        /**
         * 签到状态
         */
        public int signInState;
        /**
         * 签到次数
         */
        public int signInTimes;
        /**
         * 任务列表
         */
        public List<TaskItem> taskList;

        /**
         * The balance is long while signInMoney is int, so assigning the balance to an int needs
         * an explicit narrowing cast.
         */
        public long getMoney() {
                return money;
        }

        public int getSignInMoney() {
                return signInMoney;
        }

        public int getSignInState() {
                return signInState;
        }

        public int getSignInTimes() {
                return signInTimes;
        }

        /**
         * Returns the stored list itself, so the result is null until a list is set, and edits the
         * caller makes show through this object.
         */
        public List<TaskItem> getTaskList() {
                return taskList;
        }

        public void setMoney(long money) {
                this.money = money;
        }

        public void setSignInMoney(int signInMoney) {
                this.signInMoney = signInMoney;
        }

        public void setSignInState(int signInState) {
                this.signInState = signInState;
        }

        public void setSignInTimes(int signInTimes) {
                this.signInTimes = signInTimes;
        }

        public void setTaskList(List<TaskItem> taskList) {
                this.taskList = taskList;
        }
}
