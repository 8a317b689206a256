package com.star.thanos.ui.widget.calendar;

/**
 * A system-calendar event with one reminder. Times in milliseconds; advanceTime in minutes before
 * the start (see AdvanceTime); rRule an optional RFC 5545 repeat rule.
 */
public class CalendarEvent {
    public final String title;
    public final String description;
    public final String location;
    public final long start;
    public final long end;
    public final int advanceTime;
    public final String rRule;

    public CalendarEvent(String title, String description, String location, long start, long end, int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }
}
