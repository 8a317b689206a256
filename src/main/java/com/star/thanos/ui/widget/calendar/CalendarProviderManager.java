/*
 * addCalendarEvent gets a calendar id from obtainCalendarId, which takes the first row the
 * provider returns or else inserts a local calendar as a sync adapter. It then inserts the event
 * row and a reminder row linked by the new event id. A failed calendar or event insert returns -1,
 * as does any exception thrown along the way. deleteCalendarEvent removes an event by the id that
 * addCalendarEvent returned, with no exception handling of its own.
 */
package com.star.thanos.ui.widget.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes reminder events into the system calendar provider.
 */
public class CalendarProviderManager {
    /**
     * Used as the account name, calendar name, display name and owner of the calendar that is
     * created when none exists.
     */
    private static final String ACCOUNT_NAME = "thanos";

    /**
     * Adds the event with its reminder to the first calendar (creating a local one when there is
     * none). Returns the event id, or -1 on failure.
     */
    public static long addCalendarEvent(Context context, CalendarEvent event) {
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = obtainCalendarId(resolver);
            if (calendarId < 0) {
                return -1;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.title);
            values.put(CalendarContract.Events.DESCRIPTION, event.description);
            values.put(CalendarContract.Events.EVENT_LOCATION, event.location);
            values.put(CalendarContract.Events.DTSTART, event.start);
            values.put(CalendarContract.Events.DTEND, event.end);
            // Stored with the device's default zone id, while start and end stay in epoch
            // milliseconds.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            // Without a rule the event occurs only once.
            if (event.rRule != null) {
                values.put(CalendarContract.Events.RRULE, event.rRule);
            }
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return -1;
            }
            long eventId = ContentUris.parseId(uri);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // MINUTES is the lead time before DTSTART; for example, advanceTime 15 alerts a
            // quarter of an hour before the start.
            reminder.put(CalendarContract.Reminders.MINUTES, event.advanceTime);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return eventId;
        } catch (Exception e) {
            return -1;
        }
    }

    public static void deleteCalendarEvent(Context context, long eventId) {
        context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
    }

    private static long obtainCalendarId(ContentResolver resolver) {
        // try-with-resources closes the cursor before the insert below runs; a null cursor or an
        // empty result falls through to creating a calendar.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Supplying CALLER_IS_SYNCADAPTER together with the account name and type is the form the
        // calendar provider requires before an app may insert a calendar row.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // A refused insert yields -1, which addCalendarEvent treats as failure.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
