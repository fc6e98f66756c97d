/*
 * Click handler that closes the AlertDialog passed in at construction, leaving the
 * CompressOperation's fields as they were.
 */
package com.evnonex.videocompressor;

import android.app.AlertDialog;
import android.view.View;

class CompressDialogDismissListenerAlt implements View.OnClickListener {

	final CompressOperation compressOperation;
	final AlertDialog alertDialog;

	CompressDialogDismissListenerAlt(CompressOperation compressOperation,
			AlertDialog alertDialog) {
		this.compressOperation = compressOperation;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View view) {

		alertDialog.dismiss();
	}
}
