/*
 * Shows one row with an icon, a name and an action button. Built in code, it inflates
 * invite_mc_list_item into itself and binds the three children at once. Inflated from XML, it
 * binds them in onFinishInflate, after its children exist. Each setter does nothing when its child
 * was not found.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.app.R;

public class InviteMakeCoinItemView extends RelativeLayout {
	
	private ImageView icon;
	private TextView  nameText;
	private Button    actionButton;
	private boolean initialized = false;
	
	private Context context;
	
	/**
	 * Inflates nothing; the children come from the XML that declares this view and are bound in
	 * onFinishInflate.
	 */
	public InviteMakeCoinItemView(Context context, AttributeSet attributeSet) {
		
		 super(context, attributeSet);
		 this.context = context;
	}
	
	
	public InviteMakeCoinItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.invite_mc_list_item,this, true);
		bindViews();
	}
	
	
	private void bindViews()
	{
		icon = (ImageView)findViewById(R.id.text_icon);
		nameText = (TextView)findViewById(R.id.item_text);
		actionButton = (Button)findViewById(R.id.action_btn);
	}
	
	
	 @Override
	    protected void onFinishInflate()
	    {
	        super.onFinishInflate();
	        bindViews();
	    }

	 /**
	  * This and the other setters are skipped while their child is null, so calling them before
	  * binding has no effect.
	  */
	 public void setBtnOnClickListener(View.OnClickListener listener)
	 {
		 if(actionButton != null)
		 {
			 actionButton.setOnClickListener(listener);
		 }
	 }
	 
	 public void setBtnTag(Object obj)
	 {
		 if(actionButton != null)
		 {
			 actionButton.setTag(obj);
		 }
	 }
	 
	 public void setIcon(Bitmap obj)
	 {
		 if(icon != null)
		 {
			 icon.setImageBitmap(obj);
		 }
	 }
	 
	  public void setName(String obj)
	 {
		 if(nameText != null)
		 {
			 nameText.setText(obj);
		 }
	 }

}
