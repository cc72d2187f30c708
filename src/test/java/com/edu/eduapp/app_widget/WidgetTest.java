/*
 * Robolectric tests for the widgets. They check the notice provider's text after creation and
 * after a refresh broadcast, the service factory's cells and fill-in extras, and the click
 * template launching the web page activity. The shared shadow widget manager creates the widgets
 * and renders their views.
 */
package com.edu.eduapp.app_widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.edu.eduapp.R;
import com.edu.eduapp.function.other.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Reads the notice text from the view the shadow manager holds for that widget id.
     */
    private TextView notice(int id) {
        return widgets.getViewFor(id).findViewById(R.id.noticeContent);
    }

    @Test
    public void noticeShownAndRefreshedInEveryWidget() {
        int[] ids = widgets.createWidgets(NoticeProvider.class, R.layout.app_desktop_2, 2);
        assertEquals("zhang2131231231231231", notice(ids[0]).getText().toString());
        // Blanking both texts first proves that the values checked later come from the refresh,
        // not the initial update.
        notice(ids[0]).setText("");
        notice(ids[1]).setText("");
        app.sendBroadcast(new Intent(app, NoticeProvider.class).setAction(NoticeProvider.VIEW_ACTION_REFRESH));
        // The broadcast is handled on the main looper, so the looper must be idled before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zhang2131231231231231", notice(ids[0]).getText().toString());
        assertEquals("zhang2131231231231231", notice(ids[1]).getText().toString());
    }

    @Test
    public void serviceCellsCarryNameAndUrl() {
        // A null intent is acceptable here because the factory never reads it.
        var factory = Robolectric.setupService(MyServiceView.class).onGetViewFactory(null);
        factory.onCreate();
        String[] names = app.getResources().getStringArray(R.array.service_names);
        String[] urls = app.getResources().getStringArray(R.array.service_urls);
        assertEquals(names.length, factory.getCount());
        for (int i = 0; i < names.length; i++) {
            RemoteViews views = factory.getViewAt(i);
            views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);//as the host marks grid cells
            TextView cell = (TextView) views.apply(app, null);
            assertEquals(names[i], cell.getText().toString());
            // The fill-in intent is stored as a tag on the cell, and the first item of the launch
            // options is that intent.
            Intent fillIn = ((RemoteViews.RemoteResponse) cell.getTag(com.android.internal.R.id.fillInIntent)).getLaunchOptions(cell).first;
            assertEquals(names[i], fillIn.getStringExtra(ServiceWidgetProvider.POSITION_NAME));
            assertEquals(urls[i], fillIn.getStringExtra(ServiceWidgetProvider.POSITION_URL));
        }
    }

    @Test
    public void clickOpensPageAndUnknownActionStartsNothing() throws Exception {
        // The grid's click template is stored as a PendingIntent tag, and sending it with name and
        // url extras acts like a tapped cell.
        int id = widgets.createWidget(ServiceWidgetProvider.class, R.layout.app_desktop_1);
        ((PendingIntent) widgets.getViewFor(id).findViewById(R.id.gridView).getTag()).send(app, 0, new Intent().putExtra("name", "Grades").putExtra("url", "https://a.test/"));
        // An unknown action must start nothing, which the null check after the launch confirms.
        app.sendBroadcast(new Intent(app, ServiceWidgetProvider.class).setAction("other"));
        shadowOf(Looper.getMainLooper()).idle();
        var page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Grades", page.getTitle());
        ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is the content frame's only child because the activity sets it as its whole
        // content view.
        assertEquals("https://a.test/", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
