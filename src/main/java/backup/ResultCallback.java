package backup;

/** Told how a backup ended: success, and a message for the user. */
public interface ResultCallback {
    void onResult(boolean success, String error);
}
