/*
 * Keeps a session id across foreground and background visits. onBackground marks a pending new
 * session and records the pause time; checkTimeout then keeps that mark only if the pause lasted
 * over 30 seconds. The next onForeground creates the first session, or renews the id when a new
 * session is pending, 30 minutes have passed since the last visit, or the calendar day changed;
 * otherwise it keeps the id.
 */
package com.huawei.hianalytics.session;

import java.util.Calendar;
import java.util.UUID;

import com.huawei.hianalytics.log.HiLog;

import app.telemetry.StringDecryptor;

public class SessionTracker {

    /**
     * Volatile because it is written in synchronized methods and by the inner session, but read in
     * onForeground's path without a lock.
     */
    private volatile boolean pendingNewSession = false;

    private volatile long pauseTime = 0;

    /**
     * Null until the first onForeground and again after reset.
     */
    private Session2 currentSession = null;

    class Session2 {
        // 当前的会话ID
        String sessionId = UUID.randomUUID().toString().replace(StringDecryptor.decrypt(""), "");

        // 记录会话的发起时间
        private long startTime;

        // 是否全新的会话
        boolean newSession;

        /**
         * 
         * @param startTime 启动时间
         */
        Session2(final long startTime) {
            // The id is the UUID text with some characters removed, then a separator and the start
            // time.
            sessionId = sessionId + StringDecryptor.decrypt("") + startTime;
            this.startTime = startTime;
            newSession = true;
            // Creating a session consumes any pending request for a new one.
            pendingNewSession = false;
        }

        private boolean isDifferentDay(final long startTime, final long currTime) {
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(startTime);

            Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(currTime);

            // Compares year and day of year in the default time zone; 23:59 and 00:01 the next day
            // count as different days though only two minutes apart.
            boolean b = startCal.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR) || startCal.get(Calendar.DAY_OF_YEAR) != currentCal.get(Calendar.DAY_OF_YEAR);

            return b;
        }

        private void renewSession(final long currTime) {
            HiLog.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            // 生成新的会话ID
            String deviceToken = UUID.randomUUID().toString();
            sessionId = deviceToken.replace(StringDecryptor.decrypt(""), "");
            sessionId = sessionId + StringDecryptor.decrypt("") + currTime;

            this.startTime = currTime;
            newSession = true;
        }

        private boolean isTimedOut(final long startTime, final long currTime) {
            // 30 minutes is 1,800,000 ms; a start of 0 and a current time of 1,800,000 count as
            // timed out because the test is >=.
            return (currTime - startTime >= 30 * 60 * 1000);
        }

        void update(final long currTime) {
            // A pending request renews the session at once, before any timeout or day check.
            if (pendingNewSession) {
                pendingNewSession = false;
                renewSession(currTime);
                return;
            }
            boolean timedOut = isTimedOut(this.startTime, currTime);

            // 如果是过了一天，也需要重新生成会话ID
            if (timedOut || isDifferentDay(this.startTime, currTime)) {
                renewSession(currTime);
            } else {
                // startTime moves to each visit, so the 30-minute limit measures the gap between
                // visits, not the session's total length.
                this.startTime = currTime;
                newSession = false;
            }
        }

    }

    public String getSessionId() {
        if (currentSession == null) {
            HiLog.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return "";
        }
        return currentSession.sessionId;
    }

    void onForeground(final long visitTime) {
        if (currentSession == null) {
            HiLog.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            currentSession = new Session2(visitTime);
        } else {
            currentSession.update(visitTime);
        }
    }

    /**
     * Synchronized with checkTimeout so the flag and pause time change together.
     */
    public synchronized void onBackground(final long visitTime) {
        pendingNewSession = true;
        pauseTime = visitTime;
    }

    /**
     * True right after creation or renewal, false after a visit that kept the same id.
     */
    public boolean isNewSession() {
        if (currentSession == null) {
            HiLog.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        }
        return currentSession.newSession;
    }

    public void reset() {
        currentSession = null;
        pauseTime = 0;
        pendingNewSession = false;
    }

    /**
     * 根据后台停留时长决定下次是否开启新会话
     * 
     * @param currTime <P>
     */
    public synchronized void checkTimeout(final long currTime) {
        // With no pause recorded, as after reset, nothing changes and the pending flag keeps its
        // value.
        if (pauseTime == 0) {
            HiLog.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }
        // A pause at 100,000 checked at 130,000 is exactly 30,000, not greater, so the session
        // continues; at 130,001 the next foreground starts a new one.
        pendingNewSession = currTime - pauseTime > 30 * 1000L;

        pauseTime = 0;
    }

}
