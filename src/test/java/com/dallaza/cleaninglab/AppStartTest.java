package com.dallaza.cleaninglab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.StatsRepository;
import app.data.SystemState;

import org.junit.Test;

public class AppStartTest extends AppTestCase {

    @Test
    public void startOpensBundledStatsAndLeavesAttributionReadyAndOrganic() {
        StatsRepository repository = StatsRepository.getInstance();
        assertTrue(repository.dbHelper.databaseFile.exists());
        assertEquals("320", repository.getValue("memory_occupied"));
        assertEquals("1024", repository.getValue("ram_free"));
        assertEquals("600", repository.getValue("full_battery_minutes"));
        assertEquals("425", repository.getValue("cpu_temperature"));
        assertTrue(repository.hoursSince("cpu_temperature", "Updated") > 0);
        assertTrue(SystemState.ready);
        assertTrue(SystemState.organic);
        assertEquals("", SystemState.campaign);
    }
}
