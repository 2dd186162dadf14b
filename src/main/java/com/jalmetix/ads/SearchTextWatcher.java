/*
 * Keeps the search box's controls in step with its text. After every change it refreshes the
 * keyword adapter. When the text becomes usable, it shows the clear icon and search button and
 * hides the voice button; when the text stops being usable, it reverses all three. The wasEmpty
 * flag limits the show step to the change from empty to non-empty, while the reset step runs on
 * every edit that leaves the text unusable.
 */
package com.jalmetix.ads;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    // true while the input shows no clear icon yet
    private boolean wasEmpty;
    private JZADSearchActivity activity;

    public SearchTextWatcher(JZADSearchActivity activity) {
        this.activity = activity;
        this.wasEmpty = true;
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable editable) {
        // Runs before the usability check, so suggestions refresh on every edit even when the
        // buttons don't change.
        JZADSearchActivity.getKeywordAdapter(this.activity).notifyDataSetChanged();
        if (StringUtils.isUsable(editable.toString())) {
            if (this.wasEmpty) {
                // The icon goes in the right-hand drawable slot, matching the right-edge tap zone
                // that SearchClearTouchListener checks.
                JZADSearchActivity.getSearchInput(this.activity).setCompoundDrawablesWithIntrinsicBounds(null, null, JZADSearchActivity.getClearIcon(this.activity), null);
                JZADSearchActivity.getVoiceButton(this.activity).setVisibility(View.GONE);
                JZADSearchActivity.getSearchButton(this.activity).setVisibility(View.VISIBLE);
                this.wasEmpty = false;
                return;
            }
            return;
        }
        // Not guarded by wasEmpty, so each edit that keeps the text unusable applies the same
        // empty state again.
        JZADSearchActivity.getSearchInput(this.activity).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        JZADSearchActivity.getVoiceButton(this.activity).setVisibility(View.VISIBLE);
        JZADSearchActivity.getSearchButton(this.activity).setVisibility(View.GONE);
        this.wasEmpty = true;
    }
}
