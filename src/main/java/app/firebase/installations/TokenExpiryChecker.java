/*
 * Decides from the system clock whether a persisted auth token needs refreshing; one shared
 * instance comes from getInstance.
 */
package app.firebase.installations;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {
  public static final long ONE_HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);

  /**
   * Matches exactly 39 characters: a leading A followed by 38 letters, digits, underscores or
   * hyphens.
   */
  public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public static TokenExpiryChecker instance;

  public final qa.b_2 storage;

  public TokenExpiryChecker(qa.b_2 storage) {
    this.storage = storage;
  }

  /**
   * Creates qa.b_2.b and the singleton lazily on the first call and returns the same instance
   * afterwards.
   */
  public static TokenExpiryChecker getInstance() {
    if (qa.b_2.b == null) qa.b_2.b = new qa.b_2(4);
    qa.b_2 storage = qa.b_2.b;

    if (instance == null) {
      instance = new TokenExpiryChecker(storage);
    }
    return instance;
  }

  public long getCurrentTimeMillis() {
    Objects.requireNonNull(this.storage);
    return System.currentTimeMillis();
  }

  public long getCurrentTimeSeconds() {
	  return TimeUnit.MILLISECONDS.toSeconds(getCurrentTimeMillis());
  }

  public boolean isExpired(@NonNull ha.d_2 persistedAuthToken) {

    if (TextUtils.isEmpty(persistedAuthToken.a())) {
      return true;
    }

	long expiresInSecs = persistedAuthToken.g();
	long creationTimeInSecs = persistedAuthToken.b();

    // A token counts as expired an hour early: created at 1000 s with a 7200 s lifetime it ends at
    // 8200, and at 5000 s now plus 3600 is 8600, so the result is true.
    return creationTimeInSecs + expiresInSecs
        < getCurrentTimeSeconds() + ONE_HOUR_IN_SECONDS;
  }
}
