/*
 * Dialog button handler that sets the CompressOperation's target length back to 15 seconds, the
 * same value as the first quality option, and then closes the dialog.
 */
package com.evnonex.videocompressor;

import android.app.AlertDialog;
import android.view.View;

class DefaultLengthClickListener implements View.OnClickListener {

	final CompressOperation compressOperation;
	final AlertDialog alertDialog;

	DefaultLengthClickListener(CompressOperation compressOperation,
			AlertDialog alertDialog) {
		this.compressOperation = compressOperation;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View arg0) {
		compressOperation.defaultDurationSeconds = 15;
		alertDialog.dismiss();
	}
}
