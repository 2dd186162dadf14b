// Stand-in for the Alipay SDK's web cashier screen (com.alipay.android.app.sdk.WapPayActivity), the
// outer class of the in-tree WapPayActivity$InJavaScriptLocalObj. Billing is not rebuilt: nothing
// here opens a cashier page, and AliPay never starts this screen.
package com.alipay.android.app.sdk;

import android.app.Activity;

public class WapPayActivity extends Activity {
}
