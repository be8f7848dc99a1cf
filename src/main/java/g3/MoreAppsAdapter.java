/*
 * Binds one row per MoreAppItem constant, in enum order, into the platform's two-line list item.
 * Each bind installs a click listener that logs an analytics event carrying the app's package
 * suffix and then opens a market URI built from that suffix. No state is kept besides the activity
 * and analytics handles.
 */
package g3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import items.MoreAppItem;

/**
 * The list of the older more-apps screen: one row per other app (title and description); a tap
 * logs "more_apps_click" and opens the app's store page. The list has no ad rows, so isAds
 * (false for premium and ad-free users) changes nothing here.
 */
public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;

        public Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            description = view.findViewById(android.R.id.text2);
        }
    }

    public final Activity activity;
    public final FirebaseAnalytics analytics;
    /**
     * values() returns a fresh array, taken once per adapter; both the item count and the
     * positions index into it.
     */
    public final MoreAppItem[] apps = MoreAppItem.values();

    public MoreAppsAdapter(Activity activity, boolean isAds, FirebaseAnalytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    @Override
    public int getItemCount() {
        return apps.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_2 provides the text1 and text2 views that Holder looks
        // up.
        return new Holder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoreAppItem app = apps[position];
        holder.title.setText(app.titleRes);
        holder.description.setText(app.descriptionRes);
        // The listener is set again on every bind, so a recycled row always opens the app now at
        // its position.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("app", app.packageSuffix);
            analytics.logEvent("more_apps_click", bundle);
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.sampledev." + app.packageSuffix)));
        });
    }
}
