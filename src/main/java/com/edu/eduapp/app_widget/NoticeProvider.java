/*
 * Drives a home-screen widget that shows one line of notice text. The platform's update broadcasts
 * and the custom refresh broadcast both reach onUpdate, which rebuilds every instance through
 * updateAppWidget. A custom click broadcast opens WebViewActivity with the name and url it
 * carries. The provider keeps no state of its own, so each rebuild draws the widget from scratch.
 */
package com.edu.eduapp.app_widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.edu.eduapp.R;
import com.edu.eduapp.function.other.WebViewActivity;

public class NoticeProvider extends AppWidgetProvider {

    /**
     * Same action strings as ServiceWidgetProvider; onReceive tells the two custom actions apart
     * only by these values.
     */
    public final static String VIEW_ACTION_CLICK = "com.edu.cqkjzyxy.VIEW_ACTION_CLICK";
    public final static String POSITION_NAME = "name";
    public final static String POSITION_URL = "url";
    public final static String VIEW_ACTION_REFRESH = "com.edu.cqkjzyxy.VIEW_ACTION_REFRESH";

    //updatePeriodMillis到时间后就调用这个方法
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.e("TestWidgetProvider", "onReceive action:" + intent.getAction());
        // super.onReceive has already routed the standard widget broadcasts to the lifecycle
        // methods, so only the custom actions are handled here. Name and url are copied across
        // unchanged, so a missing extra arrives as null.
        if (NoticeProvider.VIEW_ACTION_CLICK.equals(intent.getAction())) {
            Intent webintent = new Intent(context, WebViewActivity.class);
            webintent.putExtra("name", intent.getStringExtra("name"));
            webintent.putExtra("url", intent.getStringExtra("url"));
            // A receiver context has no task to start an activity in, so NEW_TASK is required
            // here.
            webintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webintent);
        } else if (NoticeProvider.VIEW_ACTION_REFRESH.equals(intent.getAction())) {//手动刷新
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Refresh rebuilds every placed instance of this provider, not just the one that sent
            // it; with none placed the array is empty and onUpdate does nothing.
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, NoticeProvider.class));
            onUpdate(context, manager, ids);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        //删除一个组件调用一次此方法
        super.onDeleted(context, appWidgetIds);

        Log.e("TestWidgetProvider", "onDeleted");

    }

    //在最后一个Widget实例被删除时调用
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.e("TestWidgetProvider", "onDisabled");

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.e("TestWidgetProvider", "onEnabled");

    }

    //widget从备份中恢复之后调用这个方法
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Builds a fresh RemoteViews and hands it over as a full update, so anything not set here goes
     * back to the layout's defaults; the notice text is a fixed literal.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        RemoteViews v;

        //通知
        v = new RemoteViews(context.getPackageName(), R.layout.app_desktop_2);
        v.setTextViewText(R.id.noticeContent, "zhang2131231231231231");

        appWidgetManager.updateAppWidget(appWidgetId, v);
    }

}
