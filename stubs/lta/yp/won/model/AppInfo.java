/*
 * Stand-in for lta.yp.won.model.AppInfo of an app-wall (app recommendation) SDK (not served on
 * Maven Central): an offered app; the app reads only its name.
 */
package lta.yp.won.model;

public class AppInfo {

    private String name;

    public AppInfo() {
    }

    public String getName() {
        return name;
    }
}
