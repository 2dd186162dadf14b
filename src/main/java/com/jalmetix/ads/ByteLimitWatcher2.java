/*
 * Keeps the panel's content field within a length limit. After each edit it reads the caret range
 * and trims text just before the caret until CommentPanel.getTextLength reports 200 or less. It
 * then puts the caret back at the trimmed position, re-registers the panel's watcher and refreshes
 * the panel's counter.
 */
package com.jalmetix.ads;

import android.text.Editable;
import android.text.TextWatcher;

final class ByteLimitWatcher2 implements TextWatcher {
  private CommentPanel owner;

  private int selectionStart;
  private int selectionEnd;
  
  ByteLimitWatcher2(CommentPanel panel){
	  
	  this.owner = panel;
  }
  
  
@Override
public final void afterTextChanged(Editable editable) {
	
	selectionStart = owner.contentEdit.getSelectionStart();
    selectionEnd = owner.contentEdit.getSelectionEnd();
    //先去掉监听器，否则会出现栈溢出
    owner.contentEdit.removeTextChangedListener(owner.textWatcher);
    
    while (CommentPanel.getTextLength(editable.toString()) > 200L){// 当输入字符个数超过限制的大小时，进行截断操作
        
    	// Each pass deletes the selection plus the one character before it, then shifts both ends
    	// left by one. For example, a caret at 205 in text measuring 201 deletes index 204 and
    	// leaves the caret at 204.
    	editable.delete(selectionStart - 1, selectionEnd);
        selectionStart--;
        selectionEnd--;
    }
    owner.contentEdit.setSelection(selectionStart);
    //恢复监听器
    owner.contentEdit.addTextChangedListener(owner.textWatcher);
    
    CommentPanel.updateCountText(owner);
}

@Override
public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}


@Override
public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
