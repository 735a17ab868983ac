package com.dallaza.cleaninglab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.data.PathGenerator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScanActivityTest extends AppTestCase {

    @Test
    public void scanRunsToDashboardAndClosesWhenItReturns() {
        ScanActivity scan = (ScanActivity) next(launch());
        ArrayList<View> buttons = new ArrayList<>();
        scan.getWindow().getDecorView().findViewsWithText(buttons, "Scan", View.FIND_VIEWS_WITH_TEXT);
        buttons.stream().filter(view -> view instanceof Button).findFirst().get().performClick();
        assertTrue(scan.scanning);
        assertEquals(scan.getString(R.string.app_status_scanning), scan.statusText.getText().toString());

        scan.onBackPressed();
        assertFalse(scan.isFinishing());

        List<Integer> progress = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            progress.add(scan.progressBar.getProgress());
            paths.add(scan.pathText.getText().toString());
            return (started[0] = shadowOf(scan).getNextStartedActivity()) != null;
        });
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
        assertTrue(progress.stream().distinct().count() > 20);
        assertTrue(paths.stream().distinct().count() > 10);
        assertEquals(100, scan.progressBar.getProgress());
        assertEquals("100%", scan.percentText.getText().toString());
        assertFalse(scan.scanning);
        assertEquals(View.VISIBLE, scan.completeIcon.getVisibility());
        // Each 20% dropped a root folder, down to the last one, which the path now starts with.
        assertEquals(1, scan.scanner.rootFolders.size());
        assertTrue(scan.pathText.getText().toString().startsWith(scan.scanner.rootFolders.get(0)));

        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        Activity dashboard = start(started[0]);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.cvFragment1).getVisibility());
        long until = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(scan).getNextStartedActivity());

        shadowOf(scan).receiveResult(started[0], Activity.RESULT_CANCELED, null);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void generatorOffsetsRiseThroughEveryPercentAndRootsAdvanceByFifths() {
        for (int run = 0; run < 50; run++) {
            PathGenerator generator = new PathGenerator();
            assertTrue(generator.offsets[0] > 0);
            for (int i = 1; i < 100; i++) {
                assertTrue(generator.offsets[i] > generator.offsets[i - 1]);
            }
            assertEquals(20, generator.nextRootPercent);
            assertTrue(generator.rootFolders.contains(generator.rootDir));
            generator.pickRoot();
            assertEquals(40, generator.nextRootPercent);
        }
    }
}
