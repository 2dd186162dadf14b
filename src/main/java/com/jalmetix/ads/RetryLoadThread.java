/*
 * Background thread that reruns the interest page's load by calling showLoading on the reload
 * listener's page.
 */
package com.jalmetix.ads;

final class RetryLoadThread extends Thread
{
    private ReloadClickListener4 owner;

    RetryLoadThread(ReloadClickListener4 paramReloadClickListener4)
    {
        this.owner = paramReloadClickListener4;
    }

    public final void run()
    {
    	owner.owner.showLoading();
    }
}
