/*
 * Runs an AuthTask's blocking sign-in on whatever thread executes it, then posts the returned
 * Intent, which may be null, to onAuthResult on the activity's UI thread.
 */
package com.ixrelix.dev.user;

import android.content.Intent;

public class AuthRunnable implements Runnable {
  
  public final LoginActivity.AuthTask task;

  public AuthRunnable(LoginActivity.AuthTask task) {
    this.task = task;
  }

  @Override
  public void run() {
  
    // Blocking call; it runs here so the network wait happens off the UI thread.
    final Intent intent = task.performAuth(task.username, task.password);
    task.activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          task.onAuthResult(intent);
        }
      });
      
  }
}
