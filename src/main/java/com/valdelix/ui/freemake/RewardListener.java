package com.valdelix.ui.freemake;

import com.evlarel.aadddtn0217.c;
import com.valdelix.app.net.background.GiveMoneyTask;

/**
 * Credits the reward received from the ad SDK.
 */
final class RewardListener implements c {
 private MakeCoinActivity activity;
	
	/**
	 * Instantiates a new reward listener.
	 */
	RewardListener(MakeCoinActivity activity) {
		this.activity=activity;
	}
	
	/* (non-Javadoc)
	 * @see com.evlarel.aadddtn0217.c#a(java.lang.String, float)
	 */
	@Override
	public final void a(String adType, float rewardCent) {
		String money = "大头鸟 GetReceiveResponse ----奖励 " + adType + String.valueOf(rewardCent);
		new GiveMoneyTask(activity.context,activity.handler).execute(new String[]{"C25",String.valueOf(rewardCent)});
	}
}
