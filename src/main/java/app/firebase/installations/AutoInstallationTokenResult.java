/*
 * Immutable value holding an installation token string with its expiration and creation
 * timestamps, exposed through the InstallationTokenResult getters and compared on all three
 * fields.
 */
package app.firebase.installations;

import androidx.annotation.NonNull;

public final class AutoInstallationTokenResult extends InstallationTokenResult {

  @NonNull public final String token;
  public final long tokenExpirationTimestamp;
  public final long tokenCreationTimestamp;

  public AutoInstallationTokenResult(
      @NonNull String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.tokenCreationTimestamp = tokenCreationTimestamp;
  }

  @NonNull
  @Override
  public String getToken() {
    return token;
  }

  @Override
  public long getTokenCreationTimestamp() {
    return tokenCreationTimestamp;
  }

  @Override
  public long getTokenExpirationTimestamp() {
    return tokenExpirationTimestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InstallationTokenResult can compare equal, since the other side is read through its
    // getters.
    if (o instanceof InstallationTokenResult) {
      InstallationTokenResult that = (InstallationTokenResult) o;
      return this.token.equals(that.getToken())
          && this.tokenExpirationTimestamp == that.getTokenExpirationTimestamp()
          && this.tokenCreationTimestamp == that.getTokenCreationTimestamp();
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor over each field with 1000003; each long is folded by xoring its high 32
    // bits into the low ones, and the compound ^= keeps only the low 32 bits of the result.
    int h = 1;
    h *= 1000003;
    h ^= token.hashCode();
    h *= 1000003;
    h ^= (tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp;
    h *= 1000003;
    h ^= (tokenCreationTimestamp >>> 32) ^ tokenCreationTimestamp;
    return h;
  }

  @Override
  public String toString() {
    // The label reads InstallationTokenResult rather than this class's name.
    return "InstallationTokenResult{"
        + "token="
        + token
        + ", tokenExpirationTimestamp="
        + tokenExpirationTimestamp
        + ", tokenCreationTimestamp="
        + tokenCreationTimestamp
        + "}";
  }
}
