package com.pelmeno.lideo.db;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Lets Room store a Date as its milliseconds since the epoch.
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
