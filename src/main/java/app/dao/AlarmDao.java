package app.dao;

import androidx.lifecycle.LiveData;

import model.Alarm;

import java.util.List;

/**
 * The interface Alarm dao.
 */
public interface AlarmDao {
    /**
     * Insert alarm long.
     *
     * @param alarm the alarm
     * @return the long
     */
    long insertAlarm(Alarm alarm);

    /**
     * Delete alarm.
     *
     * @param alarmId the alarm id
     */
    void deleteAlarm(int alarmId);

    /**
     * Gets all alarms.
     *
     * @return the all alarms
     */
    LiveData<List<Alarm>> getAllAlarms();

    /**
     * Get alarm live data.
     *
     * @param alarmId the alarm id
     * @return the live data
     */
    LiveData<Alarm> getAlarm(int alarmId);

    /**
     * Update alarm.
     *
     * @param alarm the alarm
     */
    void updateAlarm(Alarm alarm);
}
