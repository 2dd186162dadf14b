/*
 * Holds the user values that UserDao.queryUser reads from t_user: phone number, member id and
 * code, nickname, password and the two VOS login fields. Each stays null until set.
 */
package com.valdelix.mzzq.data;

public final class UserRecord {
    private String phoneNumber;// 手机号码
    private String nickname;// 用户昵称
    private String password;// 用户密码
    private String vosName;//VOS号码
    private String vosPwd;//VOS号码密码

    public String getVosName() {
        return vosName;
    }

    public void setVosName(String vosName) {
        this.vosName = vosName;
    }

    public String getVosPwd() {
        return vosPwd;
    }

    public void setVosPwd(String vosPwd) {
        this.vosPwd = vosPwd;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberCd() {
        return memberCd;
    }

    public void setMemberCd(String memberCd) {
        this.memberCd = memberCd;
    }

    public String getImsi() {
        return imsi;
    }

    /**
     * Filled from the member_id column.
     */
    private String memberId;
    /**
     * Filled from the member_cd column, which insertUser writes from its code parameter.
     */
    private String memberCd;
    private String imsi;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * queryUser fills this from the ninkname column.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;

    }

    public String getNickname() {
        return nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
