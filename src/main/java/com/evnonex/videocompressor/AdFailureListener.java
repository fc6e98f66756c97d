/*
 * Ad listener tied to a CompressOperation whose load-failure callback takes no action, leaving the
 * screen as it was.
 */
package com.evnonex.videocompressor;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {

	final CompressOperation compressOperation;

	AdFailureListener(CompressOperation compressOperation) {
		this.compressOperation = compressOperation;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

}
