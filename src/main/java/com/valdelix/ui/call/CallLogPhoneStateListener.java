/*
 * Reacts to call state changes for CallLogDetailActivity, using the activity's unused flag to
 * record that a call went off hook. When the phone returns to idle after that, the flag is cleared
 * and CallLogDetailActivity is launched anew while the current instance finishes. The ringing
 * branch only builds a local string.
 */
package com.valdelix.ui.call;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.valdelix.mzzq.util.UiTools;

final class CallLogPhoneStateListener extends PhoneStateListener {
    CallLogPhoneStateListener(CallLogDetailActivity callLogDetailActivity) {
        activity = callLogDetailActivity;
    }

    private CallLogDetailActivity activity;

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
        case TelephonyManager.CALL_STATE_RINGING: {
            // 当前手机属于响铃状态(即属于来电铃声响后而且被挂断前)
            String s = "  手机铃声响了，来电号码:" + incomingNumber;
        }
            break;
        case TelephonyManager.CALL_STATE_IDLE: {
            // 当前手机属于空闲状态，通话结束后重新打开详情页
            if(activity.unused) {
                activity.unused = false;
              UiTools.launchActivityAndFinish(activity, CallLogDetailActivity.class, null, false);
            }
        }
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK: {
            // 当前手机属于通话状态
            activity.unused = true;
        }
            break;
        }
    }
}
