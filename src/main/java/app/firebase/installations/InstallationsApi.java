/*
 * Declares a String id lookup and an InstallationTokenResult lookup that can force a refresh.
 */
package app.firebase.installations;

import androidx.annotation.NonNull;

public interface InstallationsApi {

  @NonNull
  k6.i_2<String> getId();

  
  @NonNull
  k6.i_2<InstallationTokenResult> getAuthToken(boolean forceRefresh);

}
