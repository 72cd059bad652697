/*
 * Inflates a PIN entry row made of a text field, a visibility toggle and a save button, and
 * attaches to both buttons a click listener that gets this view and a mode index: 1 for the
 * toggle, 0 for save. pinValid and onPinSaved are public fields anyone holding the view can set.
 * getPin and setPin read and write the field's text directly.
 */
package com.alvario.mako.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvario.mako.R;

import kotlin.jvm.functions.Function1;

import unnamed.PinClickListener;

// implementation details in layout/wd_pin_field.xml
public final class WdPinField extends FrameLayout {
	public final EditText pinField;
	public final ImageView toggleVisibilityImage;
	public boolean pinValid;
	public Function1 onPinSaved;
	
	public WdPinField( Context context, AttributeSet attrs ) {
		super(context, attrs, 0);
		// attachToRoot is true, so the layout's children become children of this FrameLayout, and
		// the findViewById calls below depend on this running first.
		LayoutInflater.from(context).inflate(R.layout.wd_pin_field, this, true);
		pinField = findViewById(R.id.pin_field);
		FrameLayout toggle = findViewById(R.id.toggle_visibility);
		toggleVisibilityImage = findViewById(R.id.toggle_visibility_img);
		FrameLayout saveChanges = findViewById(R.id.save_changes);
		
		// View state is saved and restored by id, so turning off saving and giving the field a
		// fresh id stops several instances from restoring each other's text.
		pinField.setSaveEnabled(false);
		pinField.setId(View.generateViewId());
		toggle.setOnClickListener(new PinClickListener(this, 1));
		saveChanges.setOnClickListener(new PinClickListener(this, 0));
	}
	
	public Function1 getOnPinSaved() { return onPinSaved; }
	public String getPin() { return pinField.getText().toString(); }
	public void setOnPinSaved( Function1 onPinSaved ) { this.onPinSaved = onPinSaved; }
	public void setPin( String pin ) { pinField.setText(pin); }
}
