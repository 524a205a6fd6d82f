package com.talvetor.txrealtimelocation.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the background location service; it is started, not bound.
 */
public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
