/*
 * Background thread that reruns the interest page's load by calling showLoading on the retry
 * listener's page.
 */
package com.jalmetix.ads;

final class RefreshThread3 extends Thread
{
    private RetryClickListener6 owner;

    RefreshThread3(RetryClickListener6 paramRetryClickListener6)
    {
        this.owner = paramRetryClickListener6;
    }

    public final void run()
    {
    	owner.owner.showLoading();
    }
}
