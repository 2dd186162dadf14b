/*
 * Keeps the feedback input within 200 as counted by FeedbackPage.countChars: after each edit it
 * deletes text before the cursor until the count fits, puts the cursor back, and refreshes the
 * page's counter through FeedbackPage.updateCount.
 */
package com.jalmetix.ads;

import android.text.Editable;
import android.text.TextWatcher;

final class ByteLimitWatcher implements TextWatcher {

	private FeedbackPage owner;
	private int selectionStart;
	private int selectionEnd;

	ByteLimitWatcher(FeedbackPage parent) {
		this.owner = parent;
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.selectionStart = this.owner.suggestionInput.getSelectionStart();
		this.selectionEnd = this.owner.suggestionInput.getSelectionEnd();
		// The page's watcher is detached while deleting so these edits are not reported to it
		// again, and reattached after.
		this.owner.suggestionInput.removeTextChangedListener(this.owner.textWatcher);

		while (FeedbackPage.countChars(s.toString()) > 200L) // 基于计算的字数
		{
			// With a collapsed cursor each pass removes the one character just before it.
			s.delete(this.selectionStart - 1, this.selectionEnd);
			this.selectionStart--;
			this.selectionEnd--;
		}

		this.owner.suggestionInput.setSelection(this.selectionStart);
		this.owner.suggestionInput.addTextChangedListener(this.owner.textWatcher);
		FeedbackPage.updateCount(this.owner);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
