/*
 * Builds a titleless dialog layout in code: a progress spinner, then an optional message beside
 * it, all inside 16dp padding.
 */
package com.norvivel.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal dialog with a spinner and an optional message.
 */
public class WaitDialog extends Dialog {

	public WaitDialog(Context context, String message) {
		super(context);
		// requestWindowFeature has to run before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		// Converts 16dp to pixels with the display density, 32px at density 2; the int cast
		// truncates.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		if (message != null) {
			TextView text = new TextView(context);
			text.setText(message);
			text.setPadding(padding, 0, 0, 0);
			text.setGravity(android.view.Gravity.CENTER_VERTICAL);
			layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		setContentView(layout);
		// Touching outside does not dismiss the dialog, but the back key can still cancel it
		// because setCancelable is left at Dialog's default.
		setCanceledOnTouchOutside(false);
	}
}
