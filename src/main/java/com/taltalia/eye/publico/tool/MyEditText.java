/*
 * Text field whose caret is held at the end of the text and which consumes an ACTION_DOWN arriving
 * less than 500 ms after the previous one.
 */
package com.taltalia.eye.publico.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

	public MyEditText(Context context) {
		super(context);
	}
	
	public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		 super.onSelectionChanged(selStart, selEnd);
		 // Any selection change, including a user tap, is reset to the end, so the user cannot
		 // place the caret or select inside the text.
		 setSelection(getText().length());
	}
	
	private long lastTime = 0;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			long currentTime = System.currentTimeMillis();
			// lastTime is updated even for a consumed press, so downs at 0, 300 and 700 ms consume
			// both later ones (300 and 400 ms gaps).
			if(currentTime - lastTime < 500){
				lastTime = currentTime;
				return true;
			}
			lastTime = currentTime;
		}
		return super.onTouchEvent(event);
	}
	

}
