/*
 * State listener that, when the received entry's f() is UNREGISTERED or its j() or h() is true,
 * passes its c() to taskCompletionSource.b and returns true; otherwise, and on any exception, it
 * returns false.
 */
package app.firebase.installations;

import androidx.annotation.NonNull;

public class IdCompletionListener implements StateListener {

  public final k6.j_2<String> taskCompletionSource;

  public IdCompletionListener(k6.j_2<String> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public boolean onStateReceived(@NonNull ha.d_2 persistedInstallationEntry) {
    if (persistedInstallationEntry.f() == ha.c_2.a_2.UNREGISTERED
        || persistedInstallationEntry.j()
        || persistedInstallationEntry.h()) {
      taskCompletionSource.b(persistedInstallationEntry.c());
      return true;
    }

    return false;
  }

  @Override
  public boolean onException(Exception e) {
    return false;
  }
}
