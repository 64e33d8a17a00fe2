/*
 * Carries one feedback report: a description, the Android version string, the app version code and
 * name, and a Firebase Timestamp. Each field has a getter and a setter, and there is a public
 * no-argument constructor, which is the shape reflection-based mappers need to build it from
 * stored data.
 */
package com.rennero.felengaz.lists;

import androidx.annotation.Keep;

import com.google.firebase.Timestamp;

@Keep
public class FeedBack {
    private String description , androidVersion;
    private int versionCode;
    private String versionName;
    private Timestamp time;

    public FeedBack() {}

    /**
     * Stores the arguments as given and checks none of them, so a null time stays null.
     */
    public FeedBack(String description, String androidVersion, int versionCode, String versionName, Timestamp time) {
        this.description = description;
        this.androidVersion = androidVersion;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.time = time;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getDescription() {
        return description;
    }

    public Timestamp getTime() {
        return time;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
