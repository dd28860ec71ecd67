/*
 * Turns gyroscope rotation speeds into a tilt pair x, y within -1..1, which ParallaxRenderer reads
 * each frame. Each event is integrated over the time since the previous one, pulled toward 0 and
 * clamped. register resets the timestamp, so the first event after a resume only sets the time
 * base.
 */
package common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorListener implements SensorEventListener {
    public static final float GAIN = 2f;
    public static final float RECENTER = 0.2f;
    public SensorManager sensorManager;
    public String tag = "SensorListener";
    public volatile float x;
    public volatile float y;
    public long lastTimestamp;

    public SensorListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public boolean register() {
        Sensor gyroscope = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        lastTimestamp = 0;
        // Returns false when there is no sensor manager or gyroscope, or when registration fails.
        return gyroscope != null && sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregister() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    // Integrates the rotation speeds (rad/s) over dt seconds: rotation about the y axis moves x,
    // about the x axis moves y. A slow pull back to 0 cancels gyroscope drift.
    public void accumulate(float rotX, float rotY, float dt) {
        // For example, with events 0.02 s apart, keep = 0.996, and a rotation of 1 rad/s adds 1 *
        // 0.02 * 2 = 0.04 to the tilt per event. A gap of 5 s or more makes keep 0 and drops the
        // old value.
        float keep = Math.max(0f, 1f - dt * RECENTER);
        x = clamp(x * keep + rotY * dt * GAIN);
        y = clamp(y * keep + rotX * dt * GAIN);
    }

    public static float clamp(float v) {
        return Math.max(-1f, Math.min(1f, v));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            // Event timestamps are in nanoseconds, so 1e-9 turns the gap into seconds. values[0]
            // and values[1] are the rotation speeds about the x and y axes.
            accumulate(event.values[0], event.values[1], (event.timestamp - lastTimestamp) * 1e-9f);
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
