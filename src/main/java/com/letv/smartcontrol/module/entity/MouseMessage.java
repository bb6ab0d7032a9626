/*
 * Holds one pointer message with its touch position and turns it into JSON text.
 */
package com.letv.smartcontrol.module.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MouseMessage {

    public String fromId;
    public String toId;
    public String sequence;
    public String action;
    public String command;
    public TouchPoint position;

    public String extra = "";

    /**
     * Uses the same short keys as ControlMessage, but value is a nested object with x and y taken
     * from position, for example {"x":"10","y":"20"}; extra is left out. position must be
     * non-null, or a NullPointerException is thrown. A JSONException gives an empty string.
     */
    public String toJson() {
        JSONObject param = new JSONObject();
        String json = "";
        try {
            param.put("seq", sequence);
            param.put("act", action);
            param.put("fromid", fromId);
            param.put("toid", toId);
            param.put("cmd", command);
            JSONObject obj = new JSONObject();
            obj.put("x", position.getPosX());
            obj.put("y", position.getPosY());
            param.put("value", obj);
            json = param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json;
    }

}
