package com.cyvedor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.cyvedor.vr_game.R;

/**
 * Tip dialog from the dialog_tip layout. The close text of the last created dialog is kept in
 * txtclose, so the caller sets its click listener.
 */
public class TipDialog {

	public static TextView txtclose;

	public static AlertDialog creatRequestDialog(Activity context, String msg,
			String closeStr) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_tip);
		TextView txtTip = (TextView) window.findViewById(R.id.txt_tip);
		txtTip.setText(msg);
		txtclose = (TextView) window.findViewById(R.id.txt_close);
		txtclose.setText(closeStr);
		return dialog;
	}
}
