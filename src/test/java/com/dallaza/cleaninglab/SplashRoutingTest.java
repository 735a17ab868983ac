package com.dallaza.cleaninglab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SplashRoutingTest extends AppTestCase {

    static final String CAMPAIGN = "http://localhost:8080/offer";

    static void attribute(String status, String campaign) {
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", status);
        if (campaign != null) data.put("campaign", campaign);
        AppsFlyerLib.getInstance().listener.onConversionDataSuccess(data);
    }

    @Test
    public void organicInstallOpensScan() {
        Activity splash = launch();
        assertTrue(next(splash) instanceof ScanActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nonOrganicWithoutCampaignOpensScan() {
        attribute("Non-organic", null);
        assertTrue(next(launch()) instanceof ScanActivity);
    }

    @Test
    public void nonOrganicCampaignOpensWebScreenThatHandlesLinksAndErrors() {
        attribute("Non-organic", CAMPAIGN);
        Activity web = next(launch());
        assertTrue(web instanceof WebActivity);
        WebView view = web.findViewById(R.id.wvMain);
        assertEquals(CAMPAIGN, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());

        WebViewClient client = shadowOf(view).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(view, "http://localhost:8080/next"));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(view, "SMS:+15550100?body=hi"));
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("SMS:+15550100?body=hi", sms.getDataString());
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "sms:+15550100"));

        client.onReceivedError(view, -2, "host lookup", CAMPAIGN);
        assertEquals("Connection failed", ShadowToast.getTextOfLatestToast());
    }
}
