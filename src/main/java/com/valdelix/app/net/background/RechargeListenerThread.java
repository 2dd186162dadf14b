/*
 * Polls an order's state after a recharge and tells the user the outcome through a system message
 * and a notification. It queries up to 10 times, sleeping 10 seconds before each query, so it
 * gives up after about 100 seconds plus request time.
 */
package com.valdelix.app.net.background;

import android.content.Context;

import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

/**
 * 充值监听线程
 */
public final class RechargeListenerThread extends Thread {
	private String orderCd;
	private String extra; // 保留参数
	private Context context;
	private String defaultMessage = null;

	public RechargeListenerThread(Context context, String orderCd, String extra) {
		this.context = context;
		this.orderCd = orderCd;
		this.extra = extra;
	}

	private void showToast(String msg) {
		CommonUtils.insertSystemMessage(context, msg);
	}

	@Override
	public final void run() {
		String message = "您的充值失败";
		try {
			OrderStateQuery query = new OrderStateQuery(context);
			int num = 10;
			for (int i = 0; i < num; i++) {
				Thread.sleep(10 * 1000);
				String orderState = "OrderListenerThread======>查询订单状态次数：" + (i + 1);
				int state = query.queryState(orderCd);
				// State 0 means success; setting message to "OK" keeps the finally block from
				// posting the failure notice.
				if (state == 0) {
					message = "OK";
					String noticeMessage = "恭喜您充值淘币成功，又可以打电话咯，别忘了还可以兑换Q币、提现现金喔。";
					showToast(noticeMessage);
					String message0 = defaultMessage == null ? noticeMessage : defaultMessage;
					UiTools.showNotification(context, message0);
					return;
				} else {
					// State 1 stops polling at once, and because message is not "OK", the finally
					// block still posts the failure notice.
					if (state == 1) {
						return;
					}
				}
			}
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		} finally {
			// Reached when all attempts are used up, after state 1, or after an exception such as
			// an interrupted sleep.
			if (!"OK".equals(message)) {
				String noticeMessage = "抱歉，您充值淘币失败，请重新充值。首次充值100元将额外获得100淘币。";
				showToast(noticeMessage);
				String message0 = defaultMessage == null ? "充值失败!" : defaultMessage;
				UiTools.showNotification(context, message0);
			}
		}
	}
}
