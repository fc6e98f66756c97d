/*
 * Click handler for a dialog button that only closes the given AlertDialog, leaving every
 * compression setting as it was.
 */
package com.evnonex.videocompressor;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final CompressOperation compressOperation;
	final AlertDialog alertDialog;

	CancelDialogClickListener(CompressOperation compressOperation,
			AlertDialog alertDialog) {
		this.compressOperation = compressOperation;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View arg0) {

		alertDialog.dismiss();
	}

}
