package com.ixrelix.dev.firebasemessaging;

import android.content.Intent;
import android.net.Uri;

public class OpenUrlTask implements Runnable {
    private final MyFirebaseMessagingService service;
    private final String url;

    public OpenUrlTask(MyFirebaseMessagingService service, String url)
    {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run()
    {
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.getApplicationContext().startActivity(i);
    }
}
