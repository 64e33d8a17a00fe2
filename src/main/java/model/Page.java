/*
 * Data holder for the user's name, chosen prize and its score, and last backup time.
 */
package model;

/** The user row of the Users table. */
public class Page {
    /**
     * The constructor leaves id and lastBackUpTime at 0.
     */
    public int id;
    public String userName;
    public String prizeName;
    public int prizeScore;
    public long lastBackUpTime;

    public Page(String userName, String prizeName, int prizeScore) {
        this.userName = userName;
        this.prizeName = prizeName;
        this.prizeScore = prizeScore;
    }
}
