/*
 * Holds an int type code, an untyped value and a label; the fields are public and also exposed
 * through getters and setters.
 */
package com.letv.smartcontrol.module.entity;

public class ValueHolder {
    public int type;
    public Object value;
    public String label;

    /**
     * Callers cast the result, since nothing here ties the value to the type code.
     */
    public Object getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

}
