/*
 * Keeps the service sticky, so Android recreates it after killing it and calls onStartCommand
 * again.
 */
import android.content.Intent;

import com.talvetor.txrealtimelocation.services.NotificationService;

public class LocationService extends NotificationService {



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
