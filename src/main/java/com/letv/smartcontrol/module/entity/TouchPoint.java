/*
 * A pointer position kept as two strings, with conversion to JSON text.
 */
package com.letv.smartcontrol.module.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class TouchPoint {

    private String posX;
    private String posY;

    /**
     * Writes the strings as given, so "10" and "20" give {"x":"10","y":"20"}. A null coordinate is
     * left out, and a JSONException gives an empty string.
     */
    public String toJson() {
        JSONObject param = new JSONObject();
        String value = "";
        try {
            param.put("x", posX);
            param.put("y", posY);
            value = param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    
    public void setPosX(String posX) {
        this.posX = posX;
    }
    public String getPosX() {
        return posX;
    }
    public void setPosY(String posY) {
        this.posY = posY;
    }
    public String getPosY() {
        return posY;
    }
}
