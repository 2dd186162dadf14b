package com.valdelix.ui.call;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valdelix.app.R;

/**
 * Side index of "#" and A to Z. The letter set with setid is drawn highlighted.
 */
public class ContactLetter extends TextView
{
    public static final String[] letters = { "#","A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z" };
    private float fontHeight;
    private String text = null;

    public ContactLetter(Context context)
    {
        super(context);
    }

    public ContactLetter(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public float getFontHeight()
    {
        return fontHeight;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        // 15 px at the bottom is left empty. For example, a height of 555 gives 540 / 27 = 20 px
        // per letter and a text size of 13.
        int height = getHeight() - 15;
        Paint paint = new Paint();

        paint.setAntiAlias(true);

        paint.setColor(isPressed() ? Color.WHITE : getResources().getColor(
                R.color.magazine_color));

        fontHeight = ((float) height / letters.length);
        paint.setTextSize(fontHeight - 7);

        for ( int i = 0; i < letters.length; i++)
        {
            int measureWidth = (int) paint.measureText(letters[i]);
            int x = (width - measureWidth) / 2;
            
            // A null text never matches a letter, so then no letter is highlighted.
            int color = letters[i].equalsIgnoreCase(text) ? getResources()
                    .getColor(R.color.bula_orange) : ( isPressed() ? Color.WHITE  : getResources().getColor(R.color.magazine_color) );
            
            paint.setColor(color);
            // The baseline is placed at the bottom of each letter's slot, so letter i sits inside
            // the i-th slot.
            canvas.drawText(letters[i], x, (i + 1) * fontHeight, paint);
        }
    }
    public void setid(String letter){
        this.text = letter;
    }
}
