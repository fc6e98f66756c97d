/*
 * Binds a list of promoted apps to RecyclerView rows. Each row is inflated from promo_app_item,
 * and its ViewHolder finds the icon and name views once. Binding then only sets the name text and
 * starts a Picasso load of the icon url, which shows a progress drawable meanwhile and an error
 * drawable if the load fails.
 */
package com.evnonex.videocompressor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each promoted app's icon, loaded by Picasso from its icon url, and its name.
 */
public class PromoDialogAdapter extends RecyclerView.Adapter<PromoDialogAdapter.ViewHolder> {

	final Context context;
	/**
	 * The list is kept by reference, not copied, and getItemCount reads its size on each call, so
	 * changes to it show only after the adapter is notified.
	 */
	final ArrayList<PromoAppInfo> apps;

	public PromoDialogAdapter(Context context, ArrayList<PromoAppInfo> apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With attachToRoot false the RecyclerView adds the row itself, while parent still
		// supplies the layout parameters the row is inflated with.
		return new ViewHolder(LayoutInflater.from(context).inflate(
				R.layout.promo_app_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		PromoAppInfo app = apps.get(position);
		holder.name.setText(app.getName());
		Picasso.with(context).load(app.getIconUrl())
				.placeholder(R.drawable.progress_animation)
				.error(R.drawable.error).into(holder.icon);
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final TextView name;

		ViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.appIcon);
			name = (TextView) itemView.findViewById(R.id.appName);
		}
	}
}
