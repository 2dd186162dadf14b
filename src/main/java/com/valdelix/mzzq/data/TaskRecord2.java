/*
 * Plain holder for one task record's text fields, status, type, sender, time range and count, with
 * only getters and setters and no checks.
 */
package com.valdelix.mzzq.data;

public final class TaskRecord2 {


    private String content;
    private String remark;
    private String extra;

    /**
     * status, type and count are boxed, so they read as null until set, and unboxing an unset one
     * into int throws NullPointerException.
     */
    private Integer status;
    private String sender;
    private String title;

    private Integer type;

    /**
     * The two times are set independently; nothing here keeps endTime after startTime.
     */
    private Long startTime;
    private Long endTime;


    private Integer count;


    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
    public String getTitle() {
        return title;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getSender() {
        return sender;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getCount() {
        return count;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }



    public Integer getType() {
        return type;
    }
    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }



}
