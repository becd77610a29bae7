/*
 * Runs a countdown on a daemon Timer thread, calling onTick with the time left on each fixed-rate
 * run and onFinish once the total has elapsed. pause cancels the task; a later start builds a new
 * task and counts the full time again.
 */
package app.core;

import java.util.Timer;
import java.util.TimerTask;

public abstract class PreciseCountdown extends Timer {

    public TimerTask task;

    public long delay;

    public long period;

    public long totalTime;

    public long lastTick = -1; // -1 = not started

    public boolean paused = false;

    public boolean stopped = false;

    public boolean started = false;

    public PreciseCountdown(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, 0);
    }

    public PreciseCountdown(long millisInFuture, long countDownInterval, final long delay) {
        super("PreciseCountdown", true);
        this.delay = delay;
        this.period = countDownInterval;
        this.totalTime = millisInFuture;
        task = createTask(millisInFuture);
    }

    private TimerTask createTask(final long millisInFuture) {
        return new TimerTask() {
            @Override
            public void run() {
                long timeRemaining;
                // A first run, or the run after start set paused, records its scheduled time as
                // the new origin and reports the full time, restarting the count.
                if (lastTick < 0 || paused) {
                    lastTick = scheduledExecutionTime();
                    timeRemaining = millisInFuture;
                    paused = false;
                } else {
                    // With 10000 ms total and a 1000 ms period, the run scheduled 3000 ms after
                    // the origin reports 7000, and the one at 10000 cancels and calls onFinish.
                    timeRemaining = millisInFuture - (scheduledExecutionTime() - lastTick);
                    if (timeRemaining <= 0) {
                        cancel();
                        lastTick = -1;
                        onFinish();
                        return;
                    }
                }
                onTick(timeRemaining);
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void stopAndPurge() {
        cancel();
        purge();
    }

    public void start() {
        if (!started) {
            startSchedule();
        } else {
            if (stopped) {
                stopped = false;
                lastTick = -1;
                // A cancelled TimerTask cannot be scheduled again, so resuming needs a fresh task.
                task = createTask(totalTime);
                startSchedule();
            } else {
                paused = true;
            }
        }
    }

    public void startSchedule() {
        started = true;
        scheduleAtFixedRate(task, delay, period);
    }

    public void pause() {
        stopped = true;
        task.cancel();
    }
}
