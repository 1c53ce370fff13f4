/*
 * Links a scene to a controller by their string ids and adds an int style, as a mutable bean that
 * implements IJsonable. The fields are package-private, so classes in this package can read or set
 * them without the accessors.
 */
package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

public final class SceneController implements IJsonable {

    String id;
    String scene_id;
    String controller_id;
    int    style;

    public String getController_id() {
        return controller_id;
    }

    public void setController_id(String controller_id) {
        this.controller_id = controller_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
