package com.welmelor.lib.input;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmelor.lib.YoActivity;

import unnamed.InputCallback;
import unnamed.TextLabel;

/**
 * The text input screen. The caller sets it up through the static setters, then starts it; OK hands
 * the typed text to the listener on the engine's update thread and closes it. Back closes it with
 * nothing handed on.
 */
public class YoInputWindow extends Activity {
	private static String hint = "";
	private static String text = "";
	private static int maxLength = Integer.MAX_VALUE;
	private static InputCallback listener;

	private EditText input;

	/** The hint shown above the input; the label is the game's text that the input is for. */
	public static void setHint(String hintText, TextLabel label) {
		hint = hintText;
	}

	public static void setText(String initial, int maxChars) {
		text = initial;
		maxLength = maxChars;
	}

	public static void setListener(InputCallback callback) {
		listener = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView hintView = new TextView(this);
		hintView.setText(hint);
		input = new EditText(this);
		input.setSingleLine();
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		input.setText(text);
		Button ok = new Button(this);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		layout.addView(hintView);
		layout.addView(input);
		layout.addView(ok);
		setContentView(layout);
	}

	private void submit() {
		final String typed = input.getText().toString();
		final InputCallback callback = listener;
		if (callback != null) {
			YoActivity.getInstance().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					callback.onInput(typed);
				}
			});
		}
		finish();
	}
}
