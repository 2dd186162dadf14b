/*
 * Refreshes the search screen's keyword flow whenever page 0 to 3 is selected. It resets the flow,
 * refills it from the static suggestions and then sets its mode.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

/**
 * 换页侦听器
 */
public final class PageSwitchListener implements PageSelectedListener {
    private JZADSearchActivity activity;

    public PageSwitchListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Even pages use mode 1 and odd pages use mode 2, for example page 2 gives mode 1.
        // Positions above 3 leave the flow untouched.
        switch (position) {
            case 0:
                JZADSearchActivity.getKeywordFlow(this.activity).reset();
                // The suggestions field is static, so every page draws on the same keyword list.
                JZADSearchActivity.showKeywords(
                        JZADSearchActivity.getKeywordFlow(this.activity),
                        JZADSearchActivity.suggestions);
                // In every case the mode is set only after the keywords are shown.
                JZADSearchActivity.getKeywordFlow(this.activity).setMode(1);
                break;
            case 1:
                JZADSearchActivity.getKeywordFlow(this.activity).reset();
                JZADSearchActivity.showKeywords(
                        JZADSearchActivity.getKeywordFlow(this.activity),
                        JZADSearchActivity.suggestions);
                JZADSearchActivity.getKeywordFlow(this.activity).setMode(2);
                break;
            case 2:
                JZADSearchActivity.getKeywordFlow(this.activity).reset();
                JZADSearchActivity.showKeywords(
                        JZADSearchActivity.getKeywordFlow(this.activity),
                        JZADSearchActivity.suggestions);
                JZADSearchActivity.getKeywordFlow(this.activity).setMode(1);
                break;
            case 3:
                JZADSearchActivity.getKeywordFlow(this.activity).reset();
                JZADSearchActivity.showKeywords(
                        JZADSearchActivity.getKeywordFlow(this.activity),
                        JZADSearchActivity.suggestions);
                JZADSearchActivity.getKeywordFlow(this.activity).setMode(2);
                break;
        }
    }
}
