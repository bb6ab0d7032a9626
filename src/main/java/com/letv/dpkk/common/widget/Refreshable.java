/*
 * Declares one no-argument refresh operation for implementers to supply.
 */
package com.letv.dpkk.common.widget;

public interface Refreshable {

    public void refresh();

}
