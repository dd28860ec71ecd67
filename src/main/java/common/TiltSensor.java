package common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class TiltSensor {
    // True when the device has the gyroscope the parallax uses.
    public static boolean isAvailable(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Same lookup as SensorListener.register, so true means it can find the gyroscope.
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
