// Stand-in for the Audience Network SDK's AdChoicesView: a small "AdChoices" label.
// See README, "stubs/".
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

	public AdChoicesView(Context context, NativeAd ad) {
		this(context, ad, false);
	}

	public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
		super(context);
		setText("AdChoices");
		setTextSize(10);
	}
}
