/*
 * Supplies the rows of a home-screen widget collection from two parallel string resource arrays,
 * one of display names and one of URLs. The factory loads both arrays on creation and again on
 * every data-set change. Each row shows a name and carries a fill-in intent holding that row's
 * name and URL, which the host merges into the provider's click template so a tap reports the
 * chosen entry.
 */
package com.edu.eduapp.app_widget;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.edu.eduapp.R;

public class MyServiceView extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RemoteViewsFactory() {
            private String[] names, urls;

            @Override
            public void onCreate() {
                onDataSetChanged();
            }

            //刷新时重新读取服务
            @Override
            public void onDataSetChanged() {
                names = getResources().getStringArray(R.array.service_names);
                urls = getResources().getStringArray(R.array.service_urls);
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public int getCount() {
                // The count follows the names array only, so urls needs at least as many entries
                // or getViewAt fails for the extra positions.
                return names.length;
            }

            @Override
            public RemoteViews getViewAt(int position) {
                RemoteViews v = new RemoteViews(getPackageName(), R.layout.app_desktop_item);
                v.setTextViewText(R.id.serviceName, names[position]);
                Intent fillInIntent = new Intent();
                fillInIntent.putExtra(ServiceWidgetProvider.POSITION_NAME, names[position]);
                fillInIntent.putExtra(ServiceWidgetProvider.POSITION_URL, urls[position]);
                v.setOnClickFillInIntent(R.id.serviceName, fillInIntent);
                return v;
            }

            @Override
            public RemoteViews getLoadingView() {
                // Returning null lets the host show its default loading view.
                return null;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean hasStableIds() {
                return true;
            }
        };
    }
}
