/*
 * Holds a single app link, set only through the constructor and read through its getter.
 */
package com.rennero.felengaz.lists;

import androidx.annotation.Keep;

@Keep
public class UpdateApp {
    private String appLink;


    public UpdateApp() {


    }

    public UpdateApp(String appLink) {
        this.appLink = appLink;
    }


    public String getAppLink() {
        return appLink;
    }


}
