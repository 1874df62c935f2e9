/*
 * Carries the state of one betting round as read from JSON: amount staked, participant count,
 * status code, options, result, whether the user joined, and the end time as a string.
 * getEndTimeLong parses that string into epoch milliseconds on first use and caches the value in a
 * field that is never serialized. setEndTime clears the cache so the next read reparses. The
 * endTime field is public, and assigning it directly does not clear the cache, so change it
 * through setEndTime.
 */
package com.brimemex.future.marble.moudle.allFuture.common.bean;

import app.allfuture.common.paging.GuessOption;
import com.brimemex.future.marble.moudle.allFuture.common.model.VoteResult;
import app.calendar.reminder.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VoteInfo implements Serializable {
    /**
     * These four values are the codes betStatus holds; compare against the constants rather than
     * raw numbers.
     */
    public static final int STATUS_NOT_FINISH = 1;

    public static final int STATUS_WAIT_REVEAL = 2;

    public static final int STATUS_REVEALED = 3;

    public static final int STATUS_INVALID = 4;



    //是否开奖完成

    public boolean success;

    //是否有更多选项

    public boolean hasMoreOption;

    //已投金额

    public int amount;

    //投注人数

    public int headcount;

    //当前状态 1未开奖/投注中 2等待开奖 3已开奖 4无效争议

    public int betStatus;

    //开奖状态文本描述

    public String statusText;

    //投注选项

    public List<GuessOption> options;

    //投注结果

    public VoteResult result;

    //是否已加入投注

    public boolean hasParticipated;

    //投注结束时间

    public String endTime;

    /**
     * Excluded from JSON output so only the string form is written. When endTime cannot be parsed,
     * this stays null and every later call to getEndTimeLong tries the parse again.
     */
    @JSONField(serialize = false)
    private Long endTimeLong;

    public int getAmount() {
        return amount;
    }

    public int getBetStatus() {
        return betStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getEndTimeLong() {
        // The cache is filled once, with DateUtils.fullSdf. Any exception from the parse is
        // printed and swallowed, and null is returned, so callers must handle a null result.
        if (endTimeLong == null) {
            try {
                endTimeLong = DateUtils.fullSdf.parse(endTime).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return endTimeLong;
    }

    public int getHeadcount() {
        return headcount;
    }

    public List<GuessOption> getOptions() {
        return options;
    }

    public VoteResult getResult() {
        return result;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isHasMoreOption() {
        return hasMoreOption;
    }

    public boolean isHasParticipated() {
        return hasParticipated;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBetStatus(int betStatus) {
        this.betStatus = betStatus;
    }

    public void setEndTime(String endTime) {
        // The cached milliseconds are dropped first, so getEndTimeLong parses the new string
        // instead of returning the old value.
        endTimeLong = null;
        this.endTime = endTime;
    }

    public void setHasMoreOption(boolean hasMoreOption) {
        this.hasMoreOption = hasMoreOption;
    }

    public void setHasParticipated(boolean hasParticipated) {
        this.hasParticipated = hasParticipated;
    }

    public void setHeadcount(int headcount) {
        this.headcount = headcount;
    }

    public void setOptions(List<GuessOption> options) {
        this.options = options;
    }

    public void setResult(VoteResult result) {
        this.result = result;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
