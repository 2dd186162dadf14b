/*
 * Touch handler for the search box. When a finger lifts near the right edge, where the clear icon
 * sits, and the text is usable, it clears the text; otherwise the view handles the touch as usual.
 * Only the lift (ACTION_UP, value 1) is examined; any other action returns false.
 */
package com.jalmetix.ads;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class SearchClearTouchListener implements View.OnTouchListener {
    private JZADSearchActivity activity;

    public SearchClearTouchListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = true;
        switch (motionEvent.getAction()) {
            case 1:
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;
                // a tap on the clear icon at the right edge empties the input
                if (((int) motionEvent.getX()) <= view.getWidth() - 38 || !StringUtils.isUsable(autoCompleteTextView.getText().toString())) {
                    // Example: with a width of 400, only lifts at x above 362 clear the box;
                    // anything further left, or an empty box, falls through to the view.
                    handled = false;
                } else {
                    autoCompleteTextView.setText("");
                    int inputType = autoCompleteTextView.getInputType();
                    // With input type 0 (TYPE_NULL), the view handles this lift without acting as
                    // a text input. The saved type is put back right after, so typing works again.
                    autoCompleteTextView.setInputType(0);
                    autoCompleteTextView.onTouchEvent(motionEvent);
                    autoCompleteTextView.setInputType(inputType);
                }
                return handled;
            default:
                return false;
        }
    }
}
