package com.evlarel.aadddtn0217;

/**
 * Stand-in for the offer-wall SDK's missing class (see README). 奖励回调: the offer wall tells the app of a reward (ad type, reward in cents).
 */
public interface c {
    void a(String adType, float rewardCent);
}
