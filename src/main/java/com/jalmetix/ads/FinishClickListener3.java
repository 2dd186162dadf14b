/*
 * Click handler that closes the activity belonging to the given UpdatePage.
 */
package com.jalmetix.ads;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {

    private UpdatePage host;

    FinishClickListener3(UpdatePage host) {
        this.host = host;
    }

    public final void onClick(View view) {
        this.host.activity.finish();
    }
}
